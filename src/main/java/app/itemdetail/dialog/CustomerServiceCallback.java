/*
 * Fills the customer service dialog from the seller contact query. On success the JSON body is
 * parsed into CustomerServiceRows, and each row's phone numbers, service hours and online service
 * URL are copied into the dialog's views and shopUrl.
 */
package app.itemdetail.dialog;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.modlule.itemdetail.bean.customerservicebean.CustomerServiceRows;
import com.selbelia.comp.modlule.itemdetail.bean.customerservicebean.RowsBean;
import com.selbelia.comp.module.itemdetail.R;

import app.net.callback.StringCallback;
import app.shop.analytics.UserTracker;
import app.route.ToastUtils2;
import common.util.CommonUtils;

import java.util.List;

/**
 * 客服信息查询回调
 */
public class CustomerServiceCallback implements StringCallback {
    public final CustomerServiceDialog dialog;

    public CustomerServiceCallback(CustomerServiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onError(String message, int code) {
        // Only a 502 error shows a toast; other failures leave the dialog as it was.
        if (code == 502) {
            Context context = dialog.context;
            ToastUtils2.show(context, context.getString(R.string.module_itemdetail_msgsage));
        }
    }

    @Override
    public void onSuccess(String response) {
        //返回服务器响应成功的数据之后可以在这里解析
        try {
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();

            CustomerServiceRows user = JSON.parseObject(response, CustomerServiceRows.class);
            JSON.toJSONString(user);
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();

            List<RowsBean> rows = user.getRows();
            // Each row writes to the same dialog fields, so with several rows the last one wins.
            for (RowsBean rowsBean : rows) {
                dialog.phoneText.setText(rowsBean.getShopdeLink());
                dialog.shopUrl = rowsBean.shopdeUrl5;
                dialog.phoneTwoText.setText(rowsBean.getShopdeLink2());
                dialog.freeTimeText.setText(rowsBean.getShopdeFreeTime());
                // If either number is empty, the second line is hidden and the title is reset; if
                // both are empty, the title instead says there is no contact method.
                if (CommonUtils.isEmpty(rowsBean.getShopdeLink()) || CommonUtils.isEmpty(rowsBean.getShopdeLink2())) {
                    dialog.phoneLineTwo.setVisibility(View.GONE);
                    dialog.phoneTitleText.setText("客服热线：");
                    if (CommonUtils.isEmpty(rowsBean.getShopdeLink()) && CommonUtils.isEmpty(rowsBean.getShopdeLink2())) {
                        dialog.phoneTitleText.setText("客服热线：暂无联系方式");
                    }
                }
            }

        } catch (Exception e) {
            // Parse errors and a missing rows list end up here and are only logged, so any fields
            // set before the failure stay as they are.
            e.printStackTrace();
        }
    }
}
