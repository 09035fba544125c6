/*
 * Fills the recommended-goods list of a MineHomeView from a nested reply. It walks
 * list[0].cmsContlistReDomainList[0].goodsDomainList, parses that string into GoodsDomainList
 * objects and stores them in owner.goodsList. Then, on the UI thread, it shows the recommend label
 * and replaces the adapter's items. An empty level, an empty result or a thrown exception hides
 * the recommend tag instead, and network errors do nothing.
 */
package app.device.ui;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.ThreadUtils;
import com.selbelia.comp.module.ui.bean.GoodsDomainList;

import app.net.callback.StringCallback;
import app.util.CollectionUtils;

import java.util.List;

public class GoodsListCallback implements StringCallback {
    public final MineHomeView owner;

    public GoodsListCallback(MineHomeView owner) {
        this.owner = owner;
    }

    @Override
    public void onError(String msg, int errorCode) {

    }

    @Override
    public void onSuccess(String reply) {
        try {
            JSONArray listJSONArray = JSON.parseObject(reply).getJSONArray("list");
            if (listJSONArray == null || listJSONArray.size() == 0) {
                owner.hideRecommendTag();
                return;
            }
            // Only the first entry at each level is read; any later entries are ignored.
            JSONArray cmsContlistReDomainList = listJSONArray
                    .getJSONObject(0)
                    .getJSONArray("cmsContlistReDomainList");
            if (cmsContlistReDomainList == null || cmsContlistReDomainList.size() == 0) {
                owner.hideRecommendTag();
                return;
            }
            String goodsDomainList = cmsContlistReDomainList
                    .getJSONObject(0)
                    .getString("goodsDomainList");
            List<GoodsDomainList> goods = JSON.parseArray(goodsDomainList, GoodsDomainList.class);
            if (CollectionUtils.isEmpty(goods)) {
                owner.hideRecommendTag();
                return;
            }

            owner.goodsList = goods;
            // ThreadUtils.runOnUiThread moves the view and adapter updates onto the main thread,
            // which Android requires for touching views.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    owner.recommendText.setVisibility(View.VISIBLE);
                    // items is cleared first so it mirrors goods exactly, and the adapter is told
                    // only after the change is complete.
                    owner.items.clear();
                    owner.items.addAll(goods);
                    owner.recommendAdapter.notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
            owner.hideRecommendTag();
            e.printStackTrace();
        }
    }
}
