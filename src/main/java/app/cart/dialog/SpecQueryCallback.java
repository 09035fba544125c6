/*
 * Turns the reply to the SKU-info lookup sent from parseSpecs into a match-hint type and passes it
 * to the dialog.
 */
package app.cart.dialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import app.net.callback.StringCallback;

public class SpecQueryCallback implements StringCallback {
    public final SpecChangeDialog dialog;

    public SpecQueryCallback(SpecChangeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(String response) {
        JSONObject result = (JSONObject) JSON.parse(response);
        boolean isSuccess = result.getBoolean("success");
        // When success is false or dataObj is missing, the hint text is left unchanged.
        if (isSuccess) {
            JSONObject data = result.getJSONObject("dataObj");
            if (data != null) {
                int code = data.getIntValue("extRecode");
                JSONArray rows = data.getJSONArray("rows");

                //有匹配记录时显示适用提示，否则使用返回的提示类型
                int type;
                // Any matching rows force type 1. With no rows, extRecode decides; for example, 2
                // gives type 2 and 0 falls to the third message.
                if (rows == null || rows.size() <= 0)
                    type = code;
                else
                    type = 1;

                SpecChangeDialog.updateMatchingHint(dialog, type);
            }
        }
    }

    /**
     * Errors leave the hint text as it was.
     */
    @Override
    public void onError(String errorMsg, int errorType) {

    }
}
