/*
 * Handles the item-detail screen's network and analytics work. It reports page, cart, button and
 * card events through BeaconEventReporter; adds, removes and queries the user's collection of a
 * goods item; fetches goods details; and posts a footprint. Collection results are pushed into the
 * activity behind activityCallback, which must be an ItemDetailActivity.CollectCallback:
 * cachedSkuNo holds the code returned by the server and collectionIcon shows the state. Callers
 * set activityCallback before a collection call so the UI updates; with it null, only toasts
 * appear. For the collection and footprint requests, errors show a toast only for status 502.
 */
package app.itemdetail.collect;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.modlule.itemdetail.activity.ItemDetailActivity;
import com.selbelia.comp.module.itemdetail.R;
import com.selbelia.comp.module.ui.bean.BaseBean;
import com.selbelia.comp.module.ui.bean.CollectBean;

import e.o.a.c.o.upgrade.MainHandlerHolder;
import app.api.ApiService;
import app.api.GoodsApi;
import app.api.impl.CollectApiImpl;
import app.api.impl.GoodsApiImpl;
import app.net.callback.StringCallback;
import app.net.client.NetworkRequesterImpl;
import app.net.client.RequestParams;
import app.net.api.ApiUrls;
import app.shop.analytics.BeaconEventReporter;
import app.shop.analytics.UserTracker;
import app.text.TextHelper;
import app.route.ToastUtils2;

import java.util.HashMap;
import java.util.Map;

public class CollectManager {
    public Context context;
    public GoodsApi api;
    /**
     * 用于把请求结果回调给Activity
     */
    public ApiService activityCallback;

    /**
     * Builds a GoodsApiImpl on the given context; that context is also used for every toast and
     * event report.
     */
    public CollectManager(Context context) {
        this.context = context;
        api = new GoodsApiImpl(this.context);
    }

    public static String getTag() {
        return "e.o.a.b.a.c.e";
    }

    /**
     * fitsUserDevice is stored under "goods_is_fit_user_device", while browseDuration fills
     * "browse_duration".
     */
    public void trackGoodsDetailsResult(int browseDuration, String fitsUserDevice, String goodsCode,
                                        String goodsName, String shopName, String goodsPrice) {
        // All values go in as strings; browseDuration is converted with String.valueOf, so 12
        // becomes "12", and page_name is fixed to the detail page label.
        Map<String, String> params = new HashMap<>();
        params.put("browse_duration", String.valueOf(browseDuration));
        params.put("page_name", "商详页");
        params.put("goods_code", goodsCode);
        params.put("goods_name", goodsName);
        params.put("shop_name", shopName);
        params.put("goods_price", goodsPrice);
        params.put("goods_is_fit_user_device", fitsUserDevice);

        BeaconEventReporter.reportEvent(context, "GoodsDetailsResult", params);
    }

    public void trackShoppingCartDetail(String lastPageName) {
        Map<String, String> map = new HashMap<>();
        //上个页面
        map.put("last_page_name", lastPageName);
        // Reported under the event name ShoppingCartDetail, with the previous page name as its
        // only field.
        BeaconEventReporter.reportEvent(context, "ShoppingCartDetail", map);
    }

    public void trackRegularButtonClick(String buttonName, String eventId) {
        Map<String, String> clickEvent
                = new HashMap<>();
        clickEvent.put("page_name", "商详页");//页面名称
        clickEvent.put("button_name", buttonName);//按钮名称
        // The event name is the caller's eventId, so one method serves every plain button; only
        // the page and button names are sent.
        BeaconEventReporter.reportEvent(context, eventId, clickEvent);
    }

    public void trackItemCardClick(String goodsCode, String goodsName, String shopName, String price) {
        Map<String, String> map = new HashMap<>();
        map.put("page_name", "商详页");
        map.put("goods_code", goodsCode);
        map.put("goods_name", goodsName);
        map.put("shop_name", shopName);
        map.put("goods_price", price);
        // module_item marks the card as coming from the shop recommendation block; GoodsAdapter
        // calls this on card taps.
        map.put("module_item", "店铺推荐");
        BeaconEventReporter.reportEvent(context, "GoodsDetailsCardClick", map);
    }

    /**
     * 添加收藏
     */
    public void addCollect(String opcode, String opnum, String opcont, String oppic,
                           String collType) {

        // opnum is sent twice, under collectOpnum and collectOpnum1; pairMap builds the first two
        // pairs and the rest are added after.
        HashMap<String, Object> bodys = TextHelper.pairMap("collectOpcode",
                opcode, "collectOpnum", opnum);
        bodys.put("collectOpnum1", opnum);
        bodys.put("collectOpcont", opcont);
        bodys.put("collectOppic", oppic);
        bodys.put("collectType", collType);
        CollectApiImpl.CollectApiHolder.instance.collectOperations(context, bodys, new StringCallback() {
            @Override
            public void onSuccess(String response) {
                UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                try {
                    CollectBean bean = JSON.parseObject(response, CollectBean.class);
                    // On success, the returned dataObj is stored as the activity's cachedSkuNo and
                    // the icon switches to the collected image; a failed result shows the server's
                    // message.
                    if (bean.isSuccess()) {
                        if (CollectManager.this.activityCallback != null) {
                            String dataObj = bean.getDataObj();
                            ItemDetailActivity.CollectCallback collectCallback = ((ItemDetailActivity.CollectCallback) CollectManager.this.activityCallback);
                            collectCallback.activity.cachedSkuNo = dataObj;
                            collectCallback.activity.collectionIcon.setImageResource(R.mipmap.collectioned);
                        }
                        // Toasts appear even when activityCallback is null, so the user learns the
                        // result without the icon changing.
                        ToastUtils2.showToast(context, "收藏成功");

                    } else {
                        //提示错误
                        ToastUtils2.showToast(context, bean.getMsg());
                    }
                } catch (Exception e) {
                    // Parse errors, or a response that parses to null, end here with a stack trace
                    // and no toast.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error, int response) {
                UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                // Only status 502 shows the generic error string; every other error code passes
                // silently.
                if (502 == response) {
                    ToastUtils2.showToast(context, context.getString(R.string.module_itemdetail_mymsg_eorr));
                }
            }
        });
    }

    /**
     * 取消收藏
     */
    public void removeCollect(String skuNo) {
        // The code is sent as collectCode with collectType "0", the same type queryCollect uses.
        HashMap<String, Object> bodys = TextHelper.pairMap("collectCode", skuNo, "collectType", "0");
        CollectApiImpl.CollectApiHolder.instance.collectCode(context, bodys, new StringCallback() {
            @Override
            public void onSuccess(String response) {
                UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                try {
                    BaseBean bean = JSON.parseObject(response, BaseBean.class);
                    // Success clears cachedSkuNo and restores the uncollected icon, reversing what
                    // addCollect sets.
                    if (bean.isSuccess()) {
                        if (CollectManager.this.activityCallback != null) {
                            ItemDetailActivity.CollectCallback collectCallback = ((ItemDetailActivity.CollectCallback) CollectManager.this.activityCallback);
                            collectCallback.activity.collectionIcon.setImageResource(R.mipmap.collection);
                            collectCallback.activity.cachedSkuNo = null;
                        }
                        ToastUtils2.showToast(context, "取消成功");

                    } else {
                        //提示错误
                        ToastUtils2.showToast(context, bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String error, int response) {
                UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                if (502 == response) {
                    ToastUtils2.showToast(context,
                            context.getString(R.string.module_itemdetail_mymsg_eorr));
                }
            }
        });
    }

    /**
     * 查询是否已经收藏
     */
    public void queryCollect(String skuNo) {

        HashMap<String, Object> headers = TextHelper.pairMap("collectOpcode", skuNo, "collectType", "0");
        CollectApiImpl.CollectApiHolder.instance.getCollectOps(context, headers, new StringCallback() {
            @Override
            public void onSuccess(String response) {
                UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                try {
                    // The response is parsed twice: first as BaseBean for the success flag, then
                    // as CollectBean for dataObj. A null parse returns with no change.
                    BaseBean bean = JSON.parseObject(response, BaseBean.class);
                    if (bean == null) {
                        return;
                    }
                    if (bean.isSuccess()) {
                        CollectBean collectBean = JSON.parseObject(response, CollectBean.class);
                        if (CollectManager.this.activityCallback != null) {
                            String dataObj = collectBean.getDataObj();
                            ItemDetailActivity.CollectCallback collectCallback = ((ItemDetailActivity.CollectCallback) CollectManager.this.activityCallback);
                            // cachedSkuNo is overwritten even with an empty dataObj, but the icon
                            // is only ever switched to collected, never back, so an empty result
                            // leaves the current icon as it is.
                            collectCallback.activity.cachedSkuNo = dataObj;
                            if (!TextUtils.isEmpty(dataObj))
                                collectCallback.activity.collectionIcon.setImageResource(R.mipmap.collectioned);
                        }
                    } else {
                        // An unsuccessful query shows nothing to the user; the message is read but
                        // not displayed.
                        String msg = bean.getMsg();
                        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error, int response) {
                UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                if (502 == response) {
                    ToastUtils2.showToast(context, context.getString(R.string.module_itemdetail_mymsg_eorr));
                }
            }
        });
    }

    /**
     * 请求数据
     */
    public void fetchGoodsDetail(Context context, String skuNo, final StringCallback delegate) {
        // The request is a GET with empty headers and skuNo as its only parameter, sent to
        // ApiUrls.GOODS_DETAIL; the context argument, not the field, goes into the request.
        RequestParams requestParams = new RequestParams();
        HashMap<String, Object> headers = new HashMap<>();
        HashMap<String, Object> bodys = TextHelper.singletonMap("skuNo", skuNo);

        requestParams.heads = headers;
        requestParams.bodys = bodys;
        requestParams.type = "get";
        requestParams.context = context;
        requestParams.url = ApiUrls.GOODS_DETAIL;
        NetworkRequesterImpl.getInstance().sendRequest(requestParams, new StringCallback() {
            @Override
            public void onSuccess(String response) {
                // Both outcomes are posted to the handler held by MainHandlerHolder before
                // reaching delegate, so delegate runs on that handler's thread rather than the
                // network callback's; a null delegate is skipped.
                MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(() -> {
                    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                    if (null != delegate) {
                        delegate.onSuccess(response);
                    }
                });
            }

            @Override
            public void onError(String error, int response) {
                MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(() -> {
                    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();

                    if (null != delegate) {
                        delegate.onError(error, response);
                    }
                });
            }
        });
    }

    public void submitRequest(HashMap<String, Object> bodys) {
        // Posts the given body as a footprint. No result reaches the caller; a null parse or
        // success=false returns early after reading the message.
        CollectApiImpl.CollectApiHolder.instance.postFootprint(context, bodys, new StringCallback() {
            @Override
            public void onSuccess(String response) {
                UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                if (baseBean == null) {
                    return;
                }
                if (!baseBean.isSuccess()) {
                    String msg = baseBean.getMsg();
                    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                    return;
                }
                // The CollectBean parse is wrapped so a malformed body logs a stack trace instead
                // of escaping onSuccess.
                try {
                    CollectBean bean = JSON.parseObject(response, CollectBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error, int response) {
                UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                if (502 == response) {
                    ToastUtils2.showToast(context, context.getString(R.string.module_itemdetail_mymsg_eorr));
                }
            }
        });
    }
}
