/*
 * Handles the reply to the goods-count request sent by SearchRepository.loadGoodsCounts. On
 * success it copies userGoodsCount and userGoodsType from dataObj, keyed by each row's goods code,
 * into the Rows objects, which belong to the PageData held here. It then posts ResultRunnable. On
 * error it posts FallbackRunnable instead, so in both cases the caller receives onSuccess with a
 * search result.
 */
package app.search.repository;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selbelia.comp.module.search.bean.PageData;
import com.selbelia.comp.module.search.bean.Rows;

import app.net.callback.StringCallback;
import e.o.a.c.o.upgrade.MainHandlerHolder;

import java.util.List;

public class GoodsCountCallback implements StringCallback {
    public GoodsCountCallback(SearchRepository repository, List<Rows> rows, StringCallback callback, PageData data, String searchResult) {
        this.rows = rows;
        this.callback = callback;
        this.data = data;
        this.searchResult = searchResult;
    }

    @Override
    public void onError(String error, int code) {
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new FallbackRunnable(this));
    }

    final List<Rows> rows;
    final StringCallback callback;
    final PageData data;
    final String searchResult;

    @Override
    public void onSuccess(String result2) {
        JSONObject jobj = JSON.parseObject(result2);
        // A sysRecode other than "success", or a missing dataObj, leaves every row unchanged, but
        // the flow still falls through and posts ResultRunnable.
        String sysRecode = jobj.getString("sysRecode");
        if ("success".equals(sysRecode)) {
            JSONObject dataObj = jobj.getJSONObject("dataObj");
            if (dataObj != null) {
                for (int i = 0; i < rows.size(); i++) {
                    Rows row = rows.get(i);
                    // A row whose goods code has no entry in dataObj keeps the values it had when
                    // the search result was parsed.
                    if (dataObj.getJSONObject(row.getGoodsCode()) != null) {
                        row.setUserGoodsCount(dataObj.getJSONObject(row.getGoodsCode()).
                                getInteger("userGoodsCount"));
                        row.setUserGoodsType(dataObj.getJSONObject(row.getGoodsCode()).
                                getInteger("userGoodsType"));
                    }
                }
            }
        }
        MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new ResultRunnable(this));
    }
}
