/*
 * Lazily created singleton that holds one bill code and opens the pay-success web page with it as
 * the contractBillcode parameter. The full URL comes from Gateway and the jump goes through
 * SchemeJumpimp. billCode is read when the page opens, so callers set it first.
 */
package com.selbelia.comp.module.pay.utils;

import android.content.Context;

import com.selbelia.comp.module.framework.scheme.SchemeJumpimp;
import com.selbelia.comp.module.network.config.Gateway;

import java.util.HashMap;
import java.util.Map;

public class JumpManager {
    public static volatile JumpManager instance = null;

    public String billCode;

    /**
     * Double-checked locking: the volatile field lets threads that skip the lock still see a fully
     * built instance.
     */
    public static JumpManager getInstance() {
        if (instance == null) {
            synchronized (JumpManager.class) {
                if (instance == null) {
                    instance = new JumpManager();
                }
            }
        }
        return instance;
    }

    public void openPaySuccessPage(Context context) {
        // A null context opens nothing and leaves billCode as it is.
        if(context!=null){
            Map<String, String> params = new HashMap<>();
            params.put("contractBillcode",billCode);
            String url= "/paas/bbc-cli-mobile-syzz/index.html#/pages/paySuccess/paySuccess";
            String urlNew = Gateway.appendParams(url, params);
            SchemeJumpimp.InstanceHolder.INSTANCE
                    .jump(context,
                            Gateway.getFullUrl(urlNew),1);
        }
    }
}
