/*
 * Builds request parameters for goods and shop searches and sends them through
 * app.search.repository.SearchRepository. Each caller's callback is wrapped in a proxy that
 * delivers the reply on the main thread. Both methods do nothing when dataSource is null, and each
 * request asks for 20 rows per page. The context given at construction is passed along with every
 * request.
 */
package search.goods.list;

import android.content.Context;
import android.text.TextUtils;

import app.net.callback.StringCallback;
import app.search.source.DataSource2;
import app.text.TextHelper;

import java.util.HashMap;

public class SearchRepository {
    public String lastKeyword;
    public Context context;
    /**
     * Declared as DataSource2 but created as the concrete app.search.repository.SearchRepository,
     * whose search methods are reached through a cast below.
     */
    public DataSource2 dataSource;

    public SearchRepository(Context context) {
        this.context = context;
        this.dataSource = new app.search.repository.SearchRepository();
    }

    /**
     * 搜索商品
     */
    public void searchGoods(String keyword, String sort, String order, int page, String minPrice, String maxPrice, String classtreeCode, String memCode, Boolean promotionFlag, final StringCallback callback) {
        if (null != this.dataSource) {
            HashMap<String, Object> params = new HashMap<>();
            // memberCode is sent only when non-empty, so a search with no store code carries no
            // store filter.
            if (!TextUtils.isEmpty(memCode)) {
                params.put("memberCode", memCode);
            }
            params.put("searchParam", keyword);
            params.put("sortField", sort);
            params.put("order", order);
            params.put("bizType", "goods");
            params.put("page", page);
            // The goods type filter is the fixed string "00,20" for every goods search.
            params.put("goodsType", "00,20");
            params.put("promotionFlag", promotionFlag);
            // classtreeCode, minPrice and maxPrice go into the map even when null or empty, unlike
            // memberCode.
            params.put("classtreeCode", classtreeCode);
            params.put("minPrice", minPrice);
            params.put("maxPrice", maxPrice);
            // rows is sent as the string "20", while page goes in as an int.
            params.put("rows", "20");
            ((app.search.repository.SearchRepository) this.dataSource).searchGoods(context, params, new GoodsCallbackProxy(this, callback));
        }
    }

    /**
     * 搜索店铺
     */
    public void searchShops(String keyword, String shopLevel, String orderField, String orderSort, int page, String storeType, final StringCallback callback) {
        if (null != this.dataSource) {
            // Keyword and level are mapped to shopdeName and shopdeLevel by TextHelper.pairMap;
            // the other filters are then added to the same map.
            HashMap<String, Object> params = TextHelper.pairMap(
                    "shopdeName", keyword,
                    "shopdeLevel", shopLevel
            );
            params.put("orderField", orderField);
            params.put("orderSort", orderSort);
            params.put("shopdeType", storeType);
            params.put("page", page);
            params.put("rows", "20");
            ((app.search.repository.SearchRepository) this.dataSource).searchShops(context, params, new ShopCallbackProxy(this, callback));
        }
    }
}
