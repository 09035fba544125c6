/*
 * Turns a collection reply into a count for the fragment: onFailure receives the reply body and
 * passes its total along with type, while a coded failure passes "0"; totalOf is shared with
 * ChannelCallback.
 */
package app.features.shop.pages.mine.controller.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selbelia.comp.module.network.callback.INetworRequestListener;
import com.selbelia.comp.shopping.module.mine.controller.MineControllerFragment;

/**
 * Shows dataObj.total of the collection reply as the goods (type 0) or store count; "0" when the
 * reply has none or fails.
 */
public class CollectCallback implements INetworRequestListener {
    public final MineControllerFragment owner;
    public final int type;

    public CollectCallback(MineControllerFragment owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void onFailure(String reply) {
        MineControllerFragment.setCollectionCount(owner, totalOf(reply), type);
    }

    @Override
    public void onFailureWithCode(String msg, int code) {
        MineControllerFragment.setCollectionCount(owner, "0", type);
    }

    /**
     * Example: {"dataObj":{"total":12}} gives "12"; a missing dataObj or an empty total gives "0",
     * and a reply that doesn't parse as a JSON object throws inside the try and also gives "0".
     */
    public static String totalOf(String reply) {
        try {
            JSONObject dataObj = JSON.parseObject(reply).getJSONObject("dataObj");
            String total = dataObj == null ? null : dataObj.getString("total");
            return TextUtils.isEmpty(total) ? "0" : total;
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }
}
