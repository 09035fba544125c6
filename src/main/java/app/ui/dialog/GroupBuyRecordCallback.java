/*
 * Turns the group-buy record reply into a list of GroupBuyRecordItem and hands it to the dialog's
 * adapter on the UI thread. An empty reply, a missing or empty dataObj array, a parse failure or a
 * network error all leave the list as it was.
 */
package app.ui.dialog;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ThreadUtils;
import com.selbelia.comp.shopping.norlaro.detail.bean.DeviceDetailInfo;

import app.net.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼团-callback
 */
public class GroupBuyRecordCallback implements StringCallback {

    public final GroupBuyRecordDialog dialog;

    public GroupBuyRecordCallback(GroupBuyRecordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(String result) {
        if (TextUtils.isEmpty(result)) {
            return;
        }
        try {
            JSONObject resultOBJ = JSON.parseObject(result);
            JSONArray dataObj = resultOBJ.getJSONArray("dataObj");
            if (dataObj == null || dataObj.size() == 0) {
                return;
            }
            List<DeviceDetailInfo.GroupBuyRecordItem> items = new ArrayList<>();
            int n = dataObj.size();
            for (int i = 0; i < n; i++) {
                // Each element is read back as a JSON string and parsed into the item class, so
                // fields are mapped by name.
                DeviceDetailInfo.GroupBuyRecordItem item = JSON.parseObject(dataObj.getString(i), DeviceDetailInfo.GroupBuyRecordItem.class);
                items.add(item);
            }
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The update is skipped if the dialog is no longer showing, so a late reply
                    // does not touch a closed dialog.
                    if (dialog.isShowing() && dialog.groupBuyAdapter != null) {
                        dialog.groupBuyAdapter.setItems(items);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String msg, int code) {

    }
}
