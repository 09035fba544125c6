/*
 * Turns a count reply into text for one slot of a MineHomeView through setCollectCount, with the
 * slot chosen by index. The count comes from dataObj.total. A missing object, an empty total, a
 * parse exception or a network error all report "0" instead.
 */
package app.device.ui;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import app.net.callback.StringCallback;

public class CountCallback implements StringCallback {

    public final MineHomeView owner;
    public final int index;

    public CountCallback(MineHomeView owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onError(String message, int errNo) {
        MineHomeView.setCollectCount(owner, "0", index);
    }

    @Override
    public void onSuccess(String reply) {
        try {
            JSONObject jsonObject = JSON.parseObject(reply).getJSONObject("dataObj");
            final String count;
            // The assignment inside the condition runs only when dataObj exists; for example,
            // {"dataObj":{"total":"12"}} gives "12", while {"dataObj":{}} gives "0".
            if (jsonObject == null || TextUtils.isEmpty((count = jsonObject.getString("total")))) {
                MineHomeView.setCollectCount(owner, "0", index);
            } else {
                MineHomeView.setCollectCount(owner, count, index);
            }
        } catch (Exception e) {
            e.printStackTrace();
            MineHomeView.setCollectCount(owner, "0", index);
        }
    }
}
