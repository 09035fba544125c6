/*
 * Reads two bracketed, comma-separated lists from the fragment's arguments, turns them into
 * parallel name and code lists, and passes them to the fragment as tab navigation data. A later
 * tab change looks up the code at the same index and asks the fragment to load more data for it.
 * An item click opens the goods-detail scheme. contListCodes stays null until initData has parsed
 * a bundle, so navigateTo has no effect before that.
 */
package com.selbelia.comp.shopping.home.controller;

import android.content.Context;
import android.os.Bundle;

import com.selbelia.comp.module.framework.scheme.SchemeJumpimp;
import com.selbelia.comp.module.pay.PayService;
import com.selbelia.comp.module.ui.onclicklistener.CallBack;
import com.selbelia.comp.shopping.home.fragment.ExclusiveFragment;
import com.selbelia.comp.shopping.home.model.HomeModel;
import com.selbelia.comp.shopping.home.widget.inview.IExclusiveNav;
import com.selbelia.comp.shopping.module.log.AppConfig;

import java.util.ArrayList;
import java.util.Arrays;

public class ExclusiveFragmentController implements CallBack, IExclusiveNav {

    public Context context;
    public ExclusiveFragment fragment;
    /**
     * Kept in step with contListCodes: the name at index i belongs to the code at index i.
     */
    public ArrayList<String> contListNames;
    public ArrayList<String> contListCodes;

    public ExclusiveFragmentController(ExclusiveFragment fragment) {
        context = fragment.getContext();
        this.fragment = fragment;
        new HomeModel(context);
    }

    /**
     * 初始化数据
     */
    public void initData() {
        PayService.logDebug("com.selbelia.comp.shopping.home.controller.ExclusiveFragmentController", "initDate");
        Bundle bundle = fragment.getArguments();
        if (bundle == null) {
            PayService.logDebug("com.selbelia.comp.shopping.home.controller.ExclusiveFragmentController", "initDate bundle is null");
            return;
        }
        // The names and the codes come from two separate argument keys.
        String contListNamesStr = bundle.getString("EXTRA_INTENT_PARAM1");
        String contListCodesStr = bundle.getString("EXTRA_INTENT_PARAM2");
        // Both extras must be present once a bundle exists. The text looks like "[a, b]". The
        // whole string is trimmed, and the split also drops the spaces around each comma.
        contListNamesStr = contListNamesStr.trim().replace("[", "").replace("]", "");
        contListCodesStr = contListCodesStr.trim().replace("[", "").replace("]", "");
        // Example: " [a, b ,c] " becomes "a, b ,c" after trimming and bracket removal, and
        // splitting gives ["a", "b", "c"]. A value such as "[]" gives an empty string, and
        // splitting that gives the one-element list [""].
        contListNames = new ArrayList<>(Arrays.asList(contListNamesStr.split("\\s*,\\s*")));
        contListCodes = new ArrayList<>(Arrays.asList(contListCodesStr.split("\\s*,\\s*")));
        PayService.logDebug("com.selbelia.comp.shopping.home.controller.ExclusiveFragmentController", "initDate contListNames= " + contListNames + ", contListCodes= " + contListCodes);
        if (contListNames != null && contListCodes != null && fragment != null) {
            fragment.setNavData(contListNames, contListCodes);
        }
    }

    @Override
    public void onClickPosition(int position) {
        // Every position opens the same scheme with the same argument 2.
        SchemeJumpimp.InstanceHolder.INSTANCE.jump(context, "cpshopping://goods/detail", 2);
    }

    /**
     * 根据位置切换tab内容
     */
    public void navigateTo(int position) {
        if ("dev".equals(AppConfig.InstanceHolder.INSTANCE.getEnv())) {
            PayService.devLog();
        }
        // A position must be below the number of codes. For example, with codes ["x", "y"],
        // position 1 loads "y", and position 2 does nothing.
        if (fragment != null && contListCodes != null && contListCodes.size() > position) {
            fragment.setMoreData(contListCodes.get(position));
        }
    }
}
