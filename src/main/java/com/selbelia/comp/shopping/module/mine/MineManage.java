/*
 * Lazily created singleton that checks login status by loading the profile through MineModel and
 * then routes the user. A response that parses as a successful DataObj sends the user to the
 * callback's url: an in-app scheme jump for cpshopping links, otherwise a web page. Every other
 * outcome opens the login page for the callback's owner. The callback must be a
 * MineControllerFragment.LoginStatusCallback, since every branch casts it.
 */
package com.selbelia.comp.shopping.module.mine;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.module.framework.scheme.SchemeJumpimp;
import com.selbelia.comp.module.network.callback.INetworRequestListener;
import com.selbelia.comp.shopping.module.mine.bean.DataObj;
import com.selbelia.comp.shopping.module.mine.controller.MineControllerFragment;
import com.selbelia.comp.shopping.module.mine.model.MineModel;

public class MineManage {
    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    public static  volatile   MineManage instance;

    public static MineManage getInstance()
    {
        // The first check skips the lock once the instance exists; the second check, inside the
        // lock, stops two racing threads from each creating one.
        if(instance == null)
        {
            synchronized (MineManage.class)
            {
                if(instance == null)
                {
                    instance = new MineManage();
                }
            }
        }
        return  instance;
    }


    public void checkLoginStatus(Context owner, IMineLoginStatusCallback callback)

    {

        MineModel.getInstance().loadProfile(owner, new INetworRequestListener() {
            @Override
            public void onFailure(String response) {
                // The response passed to onFailure is still parsed, and only a DataObj reporting
                // success leads to the url jump.
                try {
                    DataObj dataObj = JSON.parseObject(response, DataObj.class);
                    if (dataObj == null || !dataObj.isSuccess() || callback == null) {
                        // callback 为空时这里抛出异常，由 catch 处理
                        MineControllerFragment.openLoginPageFor(((MineControllerFragment.LoginStatusCallback)callback).owner);
                    } else
                    {
                        MineControllerFragment.LoginStatusCallback statusCallback =((MineControllerFragment.LoginStatusCallback)callback);
                        if(statusCallback.url.startsWith("cpshopping"))
                        {
                            // The fragment is looked up from owner to reach its hosting Activity,
                            // and the fixed value 2 is passed to the scheme jump.
                            SchemeJumpimp.InstanceHolder.INSTANCE.jump(MineControllerFragment.getFragment(statusCallback.owner).getActivity(),statusCallback.url, 2);
                        }else
                        {
                            MineControllerFragment.jumpToWebPage(statusCallback.owner, statusCallback.url, statusCallback.flag);
                        }
                    }

                } catch (Exception exception) {
                    // Any parse or jump exception falls back to the login page, but only when a
                    // callback exists to supply the owner.
                    if(callback != null) {
                        MineControllerFragment.openLoginPageFor(((MineControllerFragment.LoginStatusCallback) callback).owner);
                    }
                }
            }

            @Override
            public void onFailureWithCode(String msg, int Code) {
                if(callback != null) {
                    MineControllerFragment.openLoginPageFor(((MineControllerFragment.LoginStatusCallback) callback).owner);
                }
            }
        });

    }

}
