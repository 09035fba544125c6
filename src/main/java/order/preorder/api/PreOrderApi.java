/*
 * Builds and sends pre-order and order requests. Each public method fills a new RequestParams with
 * a channelSource header of COMP_MALL, a one- or two-entry body, the request type, the context and
 * an ApiUrls endpoint, then hands it to the NetworkRequesterImpl singleton. Every request gets its
 * own wrapper callback, which posts the outcome to the shared mainHandler before calling the
 * caller's StringCallback, so results arrive on that handler's thread. The class holds no fields,
 * so the methods can be called in any order. If the caller passes a null callback, the wrapper
 * drops the result.
 */
package order.preorder.api;

import android.content.Context;

import app.net.callback.StringCallback;
import app.net.client.NetworkRequesterImpl;
import app.net.client.RequestParams;
import app.net.api.ApiUrls;
import app.text.TextHelper;

import java.util.HashMap;

/**
 * 预约单 接口
 */

public class PreOrderApi {

    /**
     * 查询预约单可改约的时间范围
     */
    public void queryReserveTimeRange(Context context, String preOrderNo, final StringCallback callback) {
        // A new RequestParams for each call, so two requests in flight never share one parameter
        // object.
        RequestParams params = new RequestParams();
        HashMap heads = TextHelper.singletonMap("channelSource", "COMP_MALL");
        // The body has a single key, preOrderNo, holding the caller's number unchanged.
        HashMap bodys = TextHelper.singletonMap("preOrderNo", preOrderNo);
        // 初始化参数
        params.heads = heads;
        params.bodys = bodys;
        // Sent as a plain get; only changeReserveTime and cancelOrder set jsonPost and use
        // post.
        params.type = "get";
        params.context = context;
        params.url = ApiUrls.QUERY_PRE_ORDER_STATUS;
        // The requester gets the wrapper, not the caller's callback; the wrapper posts the result
        // to mainHandler and then calls the caller's callback with the raw string.
        NetworkRequesterImpl.getInstance().sendRequest(params, new QueryPreOrderStatusCallback(this, callback));
    }

    /**
     * 查询预约单的虚拟号码
     */
    public void queryVirtualNumber(Context context, String preOrderNo, final StringCallback callback) {
        RequestParams params = new RequestParams();
        HashMap heads = TextHelper.singletonMap("channelSource", "COMP_MALL");
        // The body and header match queryReserveTimeRange; only the endpoint and the wrapper class
        // differ.
        HashMap bodys = TextHelper.singletonMap("preOrderNo", preOrderNo);
        // 初始化参数
        params.heads = heads;
        params.bodys = bodys;
        params.type = "get";
        params.context = context;
        params.url = ApiUrls.QUERY_PRE_ORDER_INFO;
        // QueryPreOrderInfoCallback forwards the response string as it is; any parsing is left to
        // the caller.
        NetworkRequesterImpl.getInstance().sendRequest(params, new QueryPreOrderInfoCallback(this, callback));
    }

    /**
     * 修改预约者预约提货时间
     */
    public void changeReserveTime(Context context, String preOrderId, String reserveTime, final StringCallback callback) {
        RequestParams params = new RequestParams();
        HashMap heads = TextHelper.singletonMap("channelSource", "COMP_MALL");
        // Two body entries: preOrderNo takes the preOrderId argument and reserveTime the new time,
        // both passed as the caller gave them.
        HashMap bodys = TextHelper.pairMap("preOrderNo", preOrderId, "reserveTime", reserveTime);
        // 初始化参数
        params.heads = heads;
        // The body goes out as JSON, as in cancelOrder.
        params.isJsonPost = true;
        params.bodys = bodys;
        params.type = "post";
        params.context = context;
        params.url = ApiUrls.CHANGE_RESERVE_TIME;
        // Results come back through ReserveTimeCallback, which posts them to mainHandler before
        // calling the caller's callback.
        NetworkRequesterImpl.getInstance().sendRequest(params, new ReserveTimeCallback(this, callback));
    }

    /**
     * 取消预约单
     */
    public void cancelOrder(Context context, String preOrderNo, String cancelReason, final StringCallback callback) {
        RequestParams params = new RequestParams();
        HashMap heads = TextHelper.singletonMap("channelSource", "COMP_MALL");
        // The cancel reason goes in the JSON body next to preOrderNo.
        HashMap bodys = TextHelper.pairMap("preOrderNo", preOrderNo, "cancelReason", cancelReason);
        // 初始化参数
        params.heads = heads;
        params.bodys = bodys;
        params.isJsonPost = true;
        params.type = "post";
        params.context = context;
        params.url = ApiUrls.CANCEL_PRE_ORDER;
        // CancelPreOrderCallback posts success or failure to mainHandler before calling the
        // caller's callback.
        NetworkRequesterImpl.getInstance().sendRequest(params, new CancelPreOrderCallback(this, callback));
    }

    /**
     * 查询预约单
     */
    public void queryPreOrder(Context context, String preOrderNo, final StringCallback callback) {
        RequestParams params = new RequestParams();
        HashMap heads = TextHelper.singletonMap("channelSource", "COMP_MALL");
        HashMap bodys = TextHelper.singletonMap("preOrderNo", preOrderNo);
        // 初始化参数
        params.heads = heads;
        params.bodys = bodys;
        params.type = "get";
        params.context = context;
        params.url = ApiUrls.QUERY_PRE_ORDER;
        // Same plain get shape as the other pre-order queries, sent to QUERY_PRE_ORDER with
        // QueryPreOrderCallback as the wrapper.
        NetworkRequesterImpl.getInstance().sendRequest(params, new QueryPreOrderCallback(this, callback));
    }

    /**
     * 查询订单评价
     */
    public void queryEvaluate(Context context, String orderNo, final StringCallback callback) {
        RequestParams params = new RequestParams();
        HashMap heads = TextHelper.singletonMap("channelSource", "COMP_MALL");
        // Keyed by orderNo rather than preOrderNo, and sent to QUERY_ORDER instead of a pre-order
        // endpoint.
        HashMap bodys = TextHelper.singletonMap("orderNo", orderNo);
        // 初始化参数
        params.heads = heads;
        params.bodys = bodys;
        params.type = "get";
        params.context = context;
        params.url = ApiUrls.QUERY_ORDER;
        NetworkRequesterImpl.getInstance().sendRequest(params, new QueryOrderCallback(this, callback));
    }
}
