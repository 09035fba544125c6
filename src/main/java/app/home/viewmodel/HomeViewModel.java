/*
 * Holds and loads the home screen's state: the device record from DeviceStore, the list of content
 * sections built from the home content response, error flags, and a refresh-time mark.
 * loadHomeContent sends the frequently bought goods request, but only for logged-in users, and
 * then the home content request. The first request only stores its raw JSON in goodsJson through
 * OftenGoodsCallback. parseHomeData reads that field when the second request returns, so the
 * frequently bought section appears only if its response arrived first. Results go out through
 * LiveData postValue, so they may be produced off the main thread.
 */
package app.home.viewmodel;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selbelia.comp.module.ui.bean.GoodsDomainList;
import com.selbelia.comp.shopping.home.R;
import com.selbelia.comp.shopping.home.bean.CmsContlistReDomainList;
import com.selbelia.comp.shopping.home.bean.HomePageData;
import com.selbelia.comp.shopping.home.bean.Rows;
import com.selbelia.comp.shopping.module.domainservice.device.DeviceBean;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import e.o.a.c.o.router.RouterNavigator;
import app.device.store.DeviceStore;
import app.net.api.ApiUrls;
import app.net.callback.StringCallback;
import app.net.client.NetworkRequesterImpl;
import app.net.client.RequestParams;
import app.route.ToastUtils2;
import app.shop.analytics.UserTracker;
import app.text.TextHelper;
import app.thread.MainThreadHandler;
import app.ui.model.ResponseListener;
import app.ui.model.UserApi;
import app.util.AppUtils2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import app.util.CollectionUtils;

public class HomeViewModel extends ViewModel {
    /**
     * Stops loadDevice from starting a second load. It is reset inside the posted task once the
     * device is posted.
     */
    public boolean loading = false;
    public MutableLiveData<DeviceBean> deviceData = new MutableLiveData<>();

    /**
     * The ordered home sections, or null when loading or parsing fails. The list can contain null
     * entries for section types missing from the response.
     */
    public MutableLiveData<List<Rows>> rowsData = new MutableLiveData<>();

    /**
     * Set to true when the content is empty or cannot be parsed. Set to false only for request
     * error codes 1001 and 1002.
     */
    public MutableLiveData<Boolean> errorData = new MutableLiveData<>();
    /**
     * The member code from the slideshow's shop info. It is overwritten on each parse that has
     * shop info and kept otherwise.
     */
    public String storeCode;
    public String classCode; // sent as classtreeCode with the home content request
    /**
     * The raw frequently bought response. It is null before any result and an empty string after
     * an error.
     */
    public String goodsJson;
    /**
     * 0 means no refresh is marked. Any other value is the millisecond time set by
     * markRefreshTime.
     */
    public long lastRefreshTime = 0;
    public String tenantCode;

    /**
     * Requires classCode. Without it, only a log message is written, and no request is sent and no
     * LiveData changes. For example, a logged-in user with classCode set causes two POSTs: a 4-row
     * often goods request and a 20-row home content request.
     */
    public void loadHomeContent(final Context context) {
        if (TextUtils.isEmpty(classCode)) {
            ToastUtils2.INSTANCE.logMessage("Load content failed! class code is empty!");
        } else {
            // Only the often goods request depends on login. The home content request below is
            // sent either way.
            if (ToastUtils2.INSTANCE.isLogin()) {
                RequestParams requestParams = new RequestParams();
                HashMap<String, Object> bodys = new HashMap<>();
                HashMap<String, Object> heads = TextHelper.singletonMap("User-Agent", "CompShopping");
                bodys.put("page", 1);
                bodys.put("rows", 4);
                requestParams.heads = heads;
                requestParams.bodys = bodys;
                requestParams.context = context;
                requestParams.type = "post";
                requestParams.url = ApiUrls.OFTEN_GOODS;
                requestParams.handleRequestError = true;
                NetworkRequesterImpl.getInstance().sendRequest(requestParams, new OftenGoodsCallback(this));
            }

            RequestParams requestParams = new RequestParams();
            HashMap<String, Object> bodys = new HashMap<>();
            HashMap<String, Object> heads = new HashMap<>();
            heads.put("User-Agent", "CompShopping");
            bodys.put("menuOpcode", "index1");
            bodys.put("page", 1);
            bodys.put("rows", 20);
            bodys.put("dataState", 2);
            bodys.put("classtreeCode", classCode);
            requestParams.heads = heads;
            requestParams.bodys = bodys;
            requestParams.context = context;
            requestParams.type = "post";
            requestParams.url = ApiUrls.HOME_CONTENT;
            requestParams.handleRequestError = true;

            // Neither request waits for the other, so parseHomeData may read an earlier goodsJson,
            // an empty one, or none at all.
            NetworkRequesterImpl.getInstance().sendRequest(requestParams, new StringCallback() {
                @Override
                public void onSuccess(String response) {
                    try {
                        parseHomeData(response);
                    } catch (Exception e) {
                        rowsData.postValue(null);
                        errorData.postValue(true);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String errorMsg, int code) {
                    // Every error clears the list. Only codes 1001 and 1002 also post false to
                    // errorData, and other codes leave it unchanged.
                    rowsData.postValue(null);
                    if (code == 1002 || code == 1001) {
                        errorData.postValue(false);
                    }
                }
            });
        }
    }

    /**
     * Turns the home content JSON into an ordered section list. Rows are indexed by type, derived
     * sections are added, and the list is posted in a fixed order: slideshow, store_info, seckill,
     * YJY, selfDevice, then the goods section if shop goods exist, then often if built, then devie
     * and groupgoods. Null or empty input, or a response with no rows, posts null and sets the
     * error flag.
     */
    public final void parseHomeData(String jsonData) {
        if (TextUtils.isEmpty(jsonData)) {
            this.rowsData.postValue(null);
            this.errorData.postValue(true);
        } else {
            HomePageData pageData = JSON.parseObject(jsonData, HomePageData.class);
            if (pageData != null && pageData.getDataObj() != null && !CollectionUtils.isEmpty(pageData.getDataObj().getRows())) {
                int rowSize = pageData.getDataObj().getRows().size();

                int i = 0;
                Rows row;
                ArrayMap<String, Rows> rowsMap;
                // Rows without a type are skipped. If two rows share a type, the later one
                // replaces the earlier.
                for (rowsMap = new ArrayMap(); i < rowSize; ++i) {
                    row = pageData.getDataObj().getRows().get(i);
                    String type = row.getConttitleType();
                    if (!TextUtils.isEmpty(type)) {
                        rowsMap.put(type, row);
                    }
                }

                Rows slideshow = rowsMap.get("slideshow");
                row = rowsMap.get("navigation");
                Rows section;
                // store_info is built only when the slideshow carries shop info. It takes that
                // shop info plus the navigation row's content list, if any, and records the store
                // code.
                if (slideshow != null && slideshow.getShopdeinfo() != null) {
                    section = new Rows();
                    section.setConttitleType("store_info");
                    section.setShopdeinfo(slideshow.getShopdeinfo());
                    this.storeCode = slideshow.getShopdeinfo().getMemberCode();
                    if (row != null && row.getCmsContlistReDomainList() != null) {
                        section.setCmsContlistReDomainList(row.getCmsContlistReDomainList());
                    }

                    rowsMap.put("store_info", section);
                }

                // A placeholder devie section is created only when selfDevice is missing or has no
                // content. The selfDevice row itself is still added below, possibly as null.
                section = rowsMap.get("selfDevice");
                if (section == null || CollectionUtils.isEmpty(section.getCmsContlistReDomainList())) {
                    Rows deviceRows = new Rows();
                    deviceRows.setConttitleType("devie");
                    rowsMap.put("devie", deviceRows);
                }

                // Five entries are added here in a fixed order, with null for any type the
                // response lacked.
                ArrayList sections = new ArrayList();
                sections.add(slideshow);
                sections.add(rowsMap.get("store_info"));
                sections.add(rowsMap.get("seckill"));
                sections.add(rowsMap.get("YJY"));
                sections.add(section);

                // 常购推荐部分
                Rows shopGoods = rowsMap.get("shopGoods");
                row = null;
                int allGoods;
                List items;
                //是否包含常购推荐的数据。
                if (!AppUtils2.isEmpty(this.goodsJson)) {
                    JSONObject jsonObject = JSON.parseObject(this.goodsJson);
                    // A non-numeric total throws NumberFormatException. When this runs from
                    // loadHomeContent, that becomes the error state.
                    if (!AppUtils2.isEmpty(jsonObject.getString("total")) && Integer.parseInt(jsonObject.getString("total")) != 0) {
                        String jsonGoodsTotal = jsonObject.getString("rows");
                        items = JSON.parseArray(jsonGoodsTotal, GoodsDomainList.class);
                        if (!CollectionUtils.isEmpty(items)) {
                            Rows oftenRows = new Rows();
                            oftenRows.setConttitleName("常购推荐");
                            oftenRows.setConttitleType("often");

                            List<CmsContlistReDomainList> oftenContList = new ArrayList();
                            CmsContlistReDomainList oftenCont = new CmsContlistReDomainList();
                            oftenCont.setContlistNameNow("常购推荐");
                            oftenCont.setGoodsDomainList(items);
                            oftenCont.setConttitleType("often");
                            oftenCont.setContlistName("常购推荐");
                            oftenContList.add(oftenCont);
                            // The often section links to the goods list page in regular mode and
                            // holds a single content entry that carries all of its goods.
                            oftenRows.setConttitleUrl("/pages/publicGoodslist/main?regular=regular");
                            oftenRows.setCmsContlistReDomainList(oftenContList);
                            row = oftenRows;
                        }
                    }
                }
                // 推荐部分
                if (shopGoods == null || CollectionUtils.isEmpty(shopGoods.getCmsContlistReDomainList())
                        || CollectionUtils.isEmpty(shopGoods.getCmsContlistReDomainList().get(0).getGoodsDomainList())) {
                    // Reached when shopGoods is absent or its first content list has no goods. The
                    // list then ends with often (if built), devie and groupgoods, with no goods
                    // section.
                    if (UserTracker.UserTrackerHolder.INSTANCE.isNotRelease()) {
                        ToastUtils2.INSTANCE.logDebug();
                    }
                    if (row != null) {
                        sections.add(row);
                    }

                    sections.add(rowsMap.get("devie"));
                    sections.add(rowsMap.get("groupgoods"));
                    this.rowsData.postValue(sections);
                    return;
                }

                // A goods row from the response is reused, but its URL and content list are
                // replaced below. Without one, a new goods row is created.
                Rows goodsRows = rowsMap.get("goods");
                if (goodsRows == null) {
                    goodsRows = new Rows();
                    goodsRows.setConttitleType("goods");
                }

                // For example, conttitleCode ABC gives
                // /pages/publicGoodslist/main?type=shop&conttitleCode=ABC. A null code appends the
                // text null.
                StringBuilder urlBuilder = TextHelper.newStringBuilderFrom("/pages/publicGoodslist/main?type=shop&conttitleCode=");
                urlBuilder.append(shopGoods.getConttitleCode());
                goodsRows.setConttitleUrl(urlBuilder.toString());
                items = new ArrayList();
                goodsRows.setCmsContlistReDomainList(items);
                allGoods = 0;

                // Only the first content list of shopGoods is read. Each of its goods becomes one
                // content entry of type goods, taking the user code and link from the list and the
                // price, name, picture and codes from the goods item.
                for (CmsContlistReDomainList shopGoodsCont = shopGoods.getCmsContlistReDomainList().get(0); allGoods < shopGoodsCont.getGoodsDomainList().size(); ++allGoods) {
                    CmsContlistReDomainList cont = new CmsContlistReDomainList();
                    cont.setUserCode(shopGoodsCont.getUserCode());
                    cont.setContlistUrl(shopGoodsCont.getContlistUrl());
                    GoodsDomainList goods = shopGoodsCont.getGoodsDomainList().get(allGoods);
                    cont.setTenantCode(goods.getTenantCode());
                    cont.setMemberCode(goods.getMemberCode());
                    cont.setMemberName(goods.getMemberName());
                    cont.setGoodsCode(goods.getGoodsCode());
                    // contlistPrice and markPrice both take the make price, while nPrice takes the
                    // n price.
                    cont.setContlistPrice(goods.getPricesetMakeprice());
                    cont.setContlistName(goods.getGoodsName());
                    cont.setContlistNameNow(goods.getGoodsName());
                    cont.setSubTitle(goods.getGoodsProperty());
                    cont.setSkuNo(goods.getGoodsShowno());
                    cont.setnPrice(goods.getPricesetNprice());
                    cont.setMarkPrice(goods.getPricesetMakeprice());
                    cont.setDataState(goods.getDataState());
                    cont.setContlistPicurl(goods.getDataPic());
                    cont.setGoodsCode(goods.getGoodsCode());
                    cont.setConttitleType("goods");
                    cont.setPmPromotionDiscounts(goods.getPmPromotionDiscounts());
                    items.add(cont);
                }

                // The goods section comes before often in this branch, so the tail is goods,
                // often, devie, groupgoods.
                sections.add(goodsRows);

                if (row != null) {
                    sections.add(row);
                }

                sections.add(rowsMap.get("devie"));
                sections.add(rowsMap.get("groupgoods"));
                this.rowsData.postValue(sections);
            } else {
                this.rowsData.postValue(null);
                this.errorData.postValue(true);
            }
        }
    }

    // Sends a report when more than 20 seconds passed since markRefreshTime(); always clears the mark.
    public void checkRefreshTimeout() {
        // When no refresh is marked, nothing is sent.
        if (this.lastRefreshTime != 0L && System.currentTimeMillis() - this.lastRefreshTime > 20000L) {
            this.lastRefreshTime = 0L;
            // The report has an empty body and no context, and its outcome is ignored.
            RequestParams request = new RequestParams();
            request.bodys = new HashMap();
            request.type = "post";
            request.url = ApiUrls.REFRESH_REPORT;
            NetworkRequesterImpl.getInstance().sendRequest(request, new StringCallback() {
                @Override
                public void onError(String response, int code) {
                }

                @Override
                public void onSuccess(String response) {
                }
            });
        } else {
            this.lastRefreshTime = 0L;
        }

    }

    /**
     * Fetches the user info. On success it opens the associate page. On failure it opens the login
     * page, unless the code is 1001 or 1002, in which case it shows a service-unavailable toast.
     */
    public void checkLogin(final Context context) {
        // Held weakly so the pending request does not keep the context alive. Both branches skip
        // navigation if the context has been collected.
        final WeakReference<Context> contextRef = new WeakReference(context);
        UserApi.getInstance().fetchUserInfo(context, new ResponseListener() {
            @Override
            public void onError(String msg, int code) {
                if (UserTracker.UserTrackerHolder.INSTANCE.isNotRelease()) {
                    ToastUtils2.INSTANCE.logDebug();
                }

                if (code != 1001 && code != 1002) {
                    if (contextRef.get() != null) {
                        UserApi.getInstance().openLoginPage(contextRef.get(), "home");
                    }
                } else {
                    // Uses the application context, so the toast still works after the original
                    // context is gone.
                    ToastUtils2.INSTANCE.showToast(AppUtils2.getApp(), AppUtils2.getApp().getString(R.string.module_home_service_unavailable));
                }

            }

            @Override
            public void onSuccess() {
                if (contextRef.get() != null) {
                    RouterNavigator.openPage(contextRef.get(), "cpshopping://associate/associatepage", 2);
                }

            }
        });
    }

    /**
     * Returns at once while a load is pending, so repeated calls before the task finishes post
     * only one device.
     */
    public void loadDevice() {
        if (!this.loading) {
            this.loading = true;
            MainThreadHandler.execute(new Runnable() {
                @Override
                public void run() {
                    // deviceData receives whatever DeviceStore returns, including null.
                    DeviceBean bean = DeviceStore.instance.loadDevice();
                    deviceData.postValue(bean);
                    HomeViewModel.this.loading = false;
                }
            });
        }

    }

    /**
     * Sets the mark that checkRefreshTimeout compares against. Calling it again restarts the
     * 20-second window.
     */
    public void markRefreshTime() {
        this.lastRefreshTime = System.currentTimeMillis();
    }
}
