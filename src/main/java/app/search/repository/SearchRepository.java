/*
 * Builds search requests for shops and goods from the caller's bizData map and sends them through
 * NetworkRequesterImpl. Only recognised keys are copied. Shop results go straight to the caller.
 * Goods results are enriched in a second step: loadGoodsCounts parses the page, collects each
 * row's goods code and requests per-user counts. It hands the reply to GoodsCountCallback, whose
 * runnables post the final string to mainHandler.
 */
package app.search.repository;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.module.search.bean.PageData;
import com.selbelia.comp.module.search.bean.Rows;

import app.net.callback.StringCallback;
import app.net.client.NetworkRequesterImpl;
import app.net.client.RequestParams;
import app.net.api.ApiUrls;
import app.search.source.DataSource2;
import e.o.a.c.o.upgrade.MainHandlerHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchRepository implements DataSource2 {

    /**
     * 搜索店铺
     *
     * @param context  上下文
     * @param bizData  搜索参数
     * @param callback 结果回调
     */
    public void searchShops(Context context, HashMap<String, Object> bizData, StringCallback callback) {
        RequestParams params = new RequestParams();
        HashMap<String, Object> header = new HashMap<>();
        HashMap<String, Object> body = new HashMap<>();
        // shopdeName, page and rows are always put, even when bizData lacks them, in which case
        // the body holds null for that key. The optional keys below are added only when hasValue
        // finds a non-null entry.
        body.put("shopdeName", bizData.get("shopdeName"));
        if (hasValue(bizData, "shopdeLevel")) {
            body.put("shopdeLevel", bizData.get("shopdeLevel"));
        }
        if (hasValue(bizData, "orderField")) {
            body.put("orderField", bizData.get("orderField"));
        }
        if (hasValue(bizData, "orderSort")) {
            body.put("orderSort", bizData.get("orderSort"));
        }
        body.put("page", bizData.get("page"));
        body.put("rows", bizData.get("rows"));
        if (hasValue(bizData, "shopdeType")) {
            body.put("shopdeType", bizData.get("shopdeType"));
        }
        params.heads = header;
        params.context = context;
        params.bodys = body;
        params.type = "get";
        params.url = ApiUrls.SEARCH_SHOP_URL;
        // Shop results and errors are relayed directly, not posted to mainHandler. callback must
        // be non-null here, because it is called without a check.
        NetworkRequesterImpl.getInstance().sendRequest(params, new StringCallback() {
            @Override
            public void onSuccess(String result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(String error, int code) {
                callback.onError(error, code);
            }
        });
    }

    /**
     * 搜索商品
     *
     * @param context  上下文
     * @param bizData  搜索参数
     * @param callback 结果回调
     */
    public void searchGoods(Context context, HashMap<String, Object> bizData, StringCallback callback) {
        RequestParams params = new RequestParams();
        HashMap<String, Object> header = new HashMap<>();
        HashMap<String, Object> body = new HashMap<>();
        // searchParam, bizType, page and rows are always put, null if absent from bizData; the
        // other keys depend on hasValue.
        body.put("searchParam", bizData.get("searchParam"));
        if (hasValue(bizData, "order")) {
            body.put("order", bizData.get("order"));
        }
        if (hasValue(bizData, "sortField")) {
            body.put("sortField", bizData.get("sortField"));
        }
        body.put("bizType", bizData.get("bizType"));
        body.put("page", bizData.get("page"));
        body.put("rows", bizData.get("rows"));
        if (hasValue(bizData, "goodsType")) {
            body.put("goodsType", bizData.get("goodsType"));
        }
        if (hasValue(bizData, "promotionFlag")) {
            //促销
            body.put("promotionFlag", bizData.get("promotionFlag"));
        }
        if (hasValue(bizData, "classtreeCode")) {
            //分类树编码
            body.put("classtreeCode", bizData.get("classtreeCode"));
        }
        if (hasValue(bizData, "minPrice")) {
            //最低价
            body.put("minPrice", bizData.get("minPrice"));
        }
        if (hasValue(bizData, "maxPrice")) {
            //最高价
            body.put("maxPrice", bizData.get("maxPrice"));
        }
        // This is the only entry that goes into the header map; without memberCode the request is
        // sent with an empty header.
        if (hasValue(bizData, "memberCode")) {
            //会员编码，放在请求头中
            header.put("saas-memberccode", bizData.get("memberCode"));
        }

        params.heads = header;
        params.bodys = body;
        params.context = context;
        params.type = "get";
        params.url = ApiUrls.SEARCH_GOODS_URL;
        NetworkRequesterImpl.getInstance().sendRequest(params, new StringCallback() {
            @Override
            public void onError(String error, int code) {
                // Errors are posted to mainHandler before reaching the caller, and a null callback
                // is skipped.
                MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) callback.onError(error, code);
                    }
                });
            }

            @Override
            public void onSuccess(String result) {
                // A successful response never reaches the caller directly; loadGoodsCounts posts
                // either the raw result or the PageData with counts added.
                loadGoodsCounts(context, result, callback);
            }
        });
    }

    /**
     * 根据搜索结果中的商品编码补充 userGoodsCount 与 userGoodsType
     */
    public final void loadGoodsCounts(Context context, final String searchResult, final StringCallback callback) {
        final PageData data = JSON.parseObject(searchResult, PageData.class);
        // A missing dataObj, null rows or an empty row list skips the count request. For example,
        // a page with 0 rows passes the server's exact response string to the callback.
        if (data.getDataObj() == null || data.getDataObj().getRows() == null
                || data.getDataObj().getRows().size() <= 0) {
            MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSuccess(searchResult);
                    }
                }
            });
            return;
        }
        final List<Rows> rows = data.getDataObj().getRows();
        // Codes are collected in row order and sent as a JSON array string under paramStr; for
        // example, codes A1 and B2 give ["A1","B2"].
        List<String> goodCodeList = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            Rows row = rows.get(i);
            goodCodeList.add(row.getGoodsCode());
        }
        String goodsCodes = JSON.toJSONString(goodCodeList);
        RequestParams params2 = new RequestParams();
        HashMap<String, Object> header2 = new HashMap<>();
        HashMap<String, Object> body2 = new HashMap<>();
        body2.put("paramStr", goodsCodes);
        params2.heads = header2;
        params2.bodys = body2;
        params2.context = context;
        params2.type = "get";
        params2.url = ApiUrls.USER_GOODS_COUNT_URL;

        // rows is the same list that data holds, so counts that GoodsCountCallback writes into
        // rows appear when ResultRunnable serializes data.
        NetworkRequesterImpl.getInstance().sendRequest(params2,
                new GoodsCountCallback(this, rows, callback, data, searchResult));
    }

    /**
     * A key that maps to null counts as absent, so the search methods never put such a key into
     * the request.
     */
    public final boolean hasValue(@NonNull HashMap<String, Object> data, String key) {
        return data.containsKey(key) && data.get(key) != null;
    }

}
