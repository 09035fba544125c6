/*
 * Reads the recommended goods out of the goods-pool reply, replaces the fragment's recommendation
 * list with them and refreshes its adapter. Only the first element at each nesting level is used.
 */
package app.features.shop.pages.mine.controller.callback;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.selbelia.comp.module.network.callback.INetworRequestListener;
import com.selbelia.comp.module.ui.bean.GoodsDomainList;
import com.selbelia.comp.shopping.module.mine.controller.MineControllerFragment;

import java.util.List;

/**
 * Fills the recommendations from list[0].cmsContlistReDomainList[0].goodsDomainList of the goods
 * pool reply; the title shows only when goods came back.
 */
public class GoodsPoolCallback implements INetworRequestListener {
    public final MineControllerFragment owner;

    public GoodsPoolCallback(MineControllerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(String reply) {
        try {
            JSONArray list = JSON.parseObject(reply).getJSONArray("list");
            // Each level returns early when it is missing or empty, leaving the earlier
            // recommendations and the title's visibility as they were.
            if (list == null || list.size() == 0) {
                return;
            }
            JSONArray contents = list.getJSONObject(0).getJSONArray("cmsContlistReDomainList");
            if (contents == null || contents.size() == 0) {
                return;
            }
            // goodsDomainList is read back as JSON text and parsed a second time into typed items.
            List<GoodsDomainList> goods = JSON.parseArray(contents.getJSONObject(0).getString("goodsDomainList"), GoodsDomainList.class);
            if (goods == null || goods.isEmpty()) {
                return;
            }
            owner.recommendText.setVisibility(View.VISIBLE);
            // Clearing before adding makes the new goods replace, not extend, the list the adapter
            // shows.
            owner.recommendItems.clear();
            owner.recommendItems.addAll(goods);
            owner.recommendAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailureWithCode(String msg, int code) {
    }
}
