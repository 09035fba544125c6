/*
 * Drives the associate fragment. loadData asks the INtDeviceImp singleton for the child classes of
 * parent code "-1". networkListener then turns the reply into either a filtered device class list
 * or an empty state on the fragment. INtDeviceImp posts both listener callbacks to the main
 * handler, so they may touch the fragment directly. Item clicks open the goods detail scheme
 * whatever position is clicked.
 */
package com.selbelia.comp.module.associate.controller;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.module.associate.R;
import com.selbelia.comp.module.associate.bean.AssociatePageData;
import com.selbelia.comp.module.associate.bean.DeviceClassBean;
import com.selbelia.comp.module.associate.fragment.AssociateFragment;
import com.selbelia.comp.module.associate.model.INtDeviceImp;
import com.selbelia.comp.module.framework.scheme.SchemeJumpimp;
import com.selbelia.comp.module.network.callback.INetworRequestListener;
import com.selbelia.comp.module.pay.PayService;
import com.selbelia.comp.module.ui.onclicklistener.CallBack;

import java.util.ArrayList;
import java.util.List;

public class AssociateFragmentController implements CallBack {
    public AssociateFragment fragment;
    public Context context;

    public AssociateFragmentController(AssociateFragment associateFragment) {
        this.context = associateFragment.getContext();
        this.fragment = associateFragment;
    }

    @Override
    public void onClickPosition(int position) {
        // The position is ignored, so every click jumps to the same goods detail scheme with
        // argument 2.
        SchemeJumpimp.InstanceHolder.INSTANCE.jump( context,"cpshopping://goods/detail", 2);
    }


    public void loadData() {
        PayService.logDebug("com.selbelia.comp.module.associate.controller.AssociateFragmentController", "initDate");
        // The reply comes back through networkListener after INtDeviceImp reposts it to the main
        // thread.
        INtDeviceImp.SingletonHolder.instance.requestChildClasses(context, "-1", networkListener);

    }

    public void onResume() {
        PayService.logDebug("com.selbelia.comp.module.associate.controller.AssociateFragmentController", "onResume");

    }

    public INetworRequestListener networkListener = new INetworRequestListener() {
        @Override
        public void onFailureWithCode(String msg, int code) {
            PayService.logInfo("com.selbelia.comp.module.associate.controller.AssociateFragmentController", msg + code);
            // Only 500 and 502 produce a toast, but every coded failure still ends in the empty
            // state when a fragment is set.
            handleErrorCode(code);

            AssociateFragment displayer = fragment;

            if(displayer!=null){
                displayer.showEmptyState();
            }

        }

        @Override
        public void onFailure(String msg) {
            PayService.logInfo("com.selbelia.comp.module.associate.controller.AssociateFragmentController", msg);
            try {
                AssociatePageData pageData = JSON.parseObject(msg, AssociatePageData.class);
                if (pageData != null) {
                    if (pageData.isSuccess()) {
                        if (null != fragment) {
                            fragment.showDeviceList(parseDeviceClasses(pageData));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (null != fragment) {
                    fragment.showEmptyState();
                }
            }

        }

    };

    /**
     * 解析或采取分类数据
     *
     * @param pageData data from remote
     */
    public final List<DeviceClassBean> parseDeviceClasses(AssociatePageData pageData) {
        // Keeps only non-null entries with a non-empty classtree name, in order. For example, [A,
        // null, B with empty name] yields [A] and logs one error for each of the two dropped
        // entries.
        List<DeviceClassBean> newBean = new ArrayList<>();
        List<DeviceClassBean> deviceClasses = pageData.getDataObj();
        for (DeviceClassBean item : deviceClasses) {
            if (item != null && !TextUtils.isEmpty(item.getClasstreeName())) {
                newBean.add(item);
            } else {
                PayService.logError("com.selbelia.comp.module.associate.controller.AssociateFragmentController", "device class is invalid ");
            }
        }
        return newBean;
    }

    public final void handleErrorCode(int code) {
        // Other codes are only logged by the caller; 500 and 502 show the same message string.
        if (code == 500 || code == 502) {
            PayService.showToast(context, context.getString(R.string.module_home_msgsage));
        }
    }
}
