/*
 * Shows a total count in the owner's footprintText. It reads dataObj.total from the reply. A
 * missing dataObj, an empty total, a parse exception or a network error all set the text to "0",
 * so every reply path writes a value.
 */
package app.device.ui;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import app.net.callback.StringCallback;

public class TotalCallback implements StringCallback {

    public final MineHomeView owner;

    public TotalCallback(MineHomeView owner) {
        this.owner = owner;
    }

    @Override
    public void onError(String message, int errNo) {
        owner.footprintText.setText("0");
    }

    @Override
    public void onSuccess(String reply) {
        try {
            JSONObject jsonObject = JSON.parseObject(reply).getJSONObject("dataObj");
            final String count;
            // For example, a total of "7" shows 7, and a total of "" shows 0.
            if (jsonObject == null || TextUtils.isEmpty((count = jsonObject.getString("total")))) {
                owner.footprintText.setText("0");
            } else {
                owner.footprintText.setText(count);
            }
        } catch (Exception e) {
            e.printStackTrace();
            owner.footprintText.setText("0");
        }
    }
}
