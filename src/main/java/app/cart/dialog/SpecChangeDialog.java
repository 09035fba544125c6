/*
 * Runs a bottom-sheet dialog for changing a cart item's spec and quantity. showWithGoods stores
 * the goods, skuCode, count and callback, then shows the dialog. On creation, onCreate binds the
 * views and listeners and calls requestSpecs, which posts the skuCode and passes the reply to
 * parseSpecs. parseSpecs builds a local SpecChangeInfo from the reply's floors and fires a
 * SKU-info request whose SpecQueryCallback updates the match hint. It then posts the rendering of
 * title, image, prices, count and spec chips to the main thread. Dismissing clears the callback so
 * that a late save result cannot trigger a refresh.
 */
package app.cart.dialog;

import app.route.ToastUtils2;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.selbelia.comp.module.shoppingcar.R;
import com.selbelia.comp.module.shoppingcar.bean.ShoppingGoodsList;
import com.selbelia.comp.module.shoppingcar.bean.SpecChangeInfo;
import com.selbelia.comp.module.shoppingcar.bean.SpecChangeInfo.SkuInfo;
import com.selbelia.comp.module.shoppingcar.bean.SpecChangeInfo.SpecGroup;
import com.selbelia.comp.module.shoppingcar.bean.SpecChangeInfo.SpecItem;
import com.selbelia.comp.module.ui.widget.UiLoadingView;

import app.util.CollectionUtils;
import app.device.ui.base.BaseDialog;
import app.net.api.ApiUrls;
import app.net.callback.StringCallback;
import app.net.client.NetworkRequesterImpl;
import app.net.client.RequestParams;
import app.thread.MainThreadHandler;
import app.price.PriceFormatter;
import common.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SpecChangeDialog extends BaseDialog {

    /**
     * SpecSaveCallback calls onSaveSuccess on a successful save, just before it dismisses the
     * dialog.
     */
    public interface SpecChangeCallback {
        //保存成功，刷新商品
        void onSaveSuccess();
    }

    public interface SpecDialogObserver {

    }

    /**
     * Set by showWithGoods and nulled by dismiss. A save reply that arrives after dismissal
     * therefore finds null and triggers no refresh.
     */
    public SpecChangeCallback callback;

    /**
     * Taken from the goods amount in showWithGoods and written into numberInput when the specs
     * render.
     */
    public int count = 1; //个数
    /**
     * Sent as the spec request key. At render time it is compared with the parsed skuInfo.skuCode,
     * and a mismatch drops the render.
     */
    public String skuCode;
    /**
     * Stays null until a render passes its checks on the main thread. Only then is the parsed info
     * assigned here.
     */
    public SpecChangeInfo specInfo; //规格修改信息
    /**
     * Compared by reference in showWithGoods, so passing the same object twice is ignored.
     */
    public ShoppingGoodsList goods; //购物车商品

    public ImageView imageView;
    public TextView matchingText;  //匹配提示
    public TextView titleText;     //商品名
    public TextView descText;      //规格描述
    public TextView curPriceText;  //当前价格
    public TextView originPriceText; //原价
    public ImageView reduceButton; //减按钮
    public EditText numberInput;   //个数输入框
    public LinearLayout specContainer; //规格容器
    public UiLoadingView loadingView;

    public SpecChangeDialog(@NonNull Context context) {
        super(context, R.layout.dialog_spec_change);
    }

    //记录选中的规格信息
    public final ArrayMap<String, List<String>> selectedSpecs = new ArrayMap<>();

    /**
     * Views must be bound before requestSpecs runs, because requestSpecs shows loadingView and the
     * posted render writes into these views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pins the window to the bottom at full screen width, with its height wrapping the
        // content.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);

        matchingText = findViewById(R.id.tvMatching);
        titleText = findViewById(R.id.tvTitle);
        imageView = findViewById(R.id.ivImage);
        descText = findViewById(R.id.tvDescribe);
        curPriceText = findViewById(R.id.tvCurPrice);
        originPriceText = findViewById(R.id.tvOriginPrice);
        reduceButton = findViewById(R.id.ivReduce);
        numberInput = findViewById(R.id.etNum);
        specContainer = findViewById(R.id.contentLayout);
        loadingView = findViewById(R.id.loadingView);
        findViewById(R.id.ivClose).setOnClickListener(new SpecCloseListener(SpecChangeDialog.this));
        findViewById(R.id.tvConfirm).setOnClickListener(new AddCartClickListener(SpecChangeDialog.this));

        //输入框监听
        numberInput.addTextChangedListener(new QuantityWatcher(SpecChangeDialog.this));

        //加号按钮
        findViewById(R.id.ivPlus).setOnClickListener(new IncreaseClickListener(SpecChangeDialog.this));
        //减号按钮
        reduceButton.setOnClickListener(new DecreaseClickListener(SpecChangeDialog.this));

        //请求规格信息
        requestSpecs();
    }

    //请求规格信息
    public final void requestSpecs() {
        // Without a skuCode there is nothing to query, so a toast is shown and the loading view is
        // never displayed.
        if (TextUtils.isEmpty(skuCode)) {
            ToastUtils2.showToast("change spec failed, skuCode is null!");
            return;
        }

        // Both response paths hide this again through hideLoadingSafely.
        loadingView.show();

        // Builds a POST whose only body field is skuCode.
        RequestParams params = new RequestParams();
        HashMap<String, Object> bodys = new HashMap<>();
        bodys.put("skuCode", skuCode);
        params.bodys = bodys;

        params.type = "post";
        params.url = ApiUrls.specChangeUrl;

        NetworkRequesterImpl.getInstance().sendRequest(params, new StringCallback() {
            @Override
            public void onSuccess(String response) {
                // The loading view is hidden before parsing, so it disappears even when the parse
                // throws. A parse exception is only printed, and the dialog is left without spec
                // content.
                hideLoadingSafely(SpecChangeDialog.this);
                try {
                    parseSpecs(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorMsg, int errorType) {
                // A failed request only hides the loading view and leaves the fields empty.
                hideLoadingSafely(SpecChangeDialog.this);
            }
        });
    }

    /**
     * Network callbacks may run off the main thread, so this posts a HideDialogRunnable to it. The
     * post is skipped when the context or loadingView is missing.
     */
    public static void hideLoadingSafely(SpecChangeDialog specChangeDialog) {
        if (specChangeDialog.getContext() == null || specChangeDialog.loadingView == null) return;
        MainThreadHandler.post(new HideDialogRunnable(specChangeDialog));
    }

    /**
     * Expects a JSON object whose dataObj array holds floors, each tagged by floorId. A missing or
     * empty array ends parsing with nothing shown. Results collect in a local object, so the
     * dialog's own fields change only inside the posted runnable.
     */
    public final void parseSpecs(String response) {
        if (TextUtils.isEmpty(response)) return;

        JSONObject result = JSON.parseObject(response);
        JSONArray flows = result.getJSONArray("dataObj");
        if (flows == null || flows.size() == 0) return;

        SpecChangeInfo specChangeInfo = new SpecChangeInfo();

        int flowCount = flows.size();
        JSONObject flowItem;
        String floorId;
        for (int i = 0; i < flowCount; i++) {
            flowItem = flows.getJSONObject(i);
            if (flowItem == null)
                continue;

            floorId = flowItem.getString("floorId");
            if (TextUtils.isEmpty(floorId)) {
                continue;
            }

            // Maps the known floor IDs to 0 to 3. Any other floorId keeps -1, matches no case
            // below and is skipped.
            int index = -1;
            switch (floorId) {
                case "desc":
                    index = 0;
                    break;
                case "skunew":
                    index = 1;
                    break;
                case "promotion":
                    index = 2;
                    break;
                case "spec":
                    index = 3;
                    break;
            }

            switch (index) {
                case 0: //desc
                    JSONObject object0 = flowItem.getJSONObject("contentObj");
                    if (object0 != null) {
                        specChangeInfo.picUrl = object0.getString("dataPic");
                        specChangeInfo.desc = object0.getString("goodsProperty");
                        specChangeInfo.goodsType = object0.getString("goodsType");
                    }
                    break;

                case 1: //skunew
                {
                    JSONObject object1 = flowItem.getJSONObject("contentObj");
                    if (object1 != null) {
                        // Reads contentObj again as a string and binds it straight into SkuInfo.
                        specChangeInfo.skuInfo = JSON.parseObject(flowItem.getString("contentObj"), SkuInfo.class);
                    }
                }
                break;

                case 2: //promotion 秒杀活动
                    JSONObject object2 = flowItem.getJSONObject("contentObj");
                    if (object2 != null) {
                        JSONObject seckill = object2.getJSONObject("seckill");
                        if (seckill != null) {
                            // Seckill prices are set first and mark the item as a flash sale, so
                            // the fallback below leaves them in place whenever the seckill price
                            // is above 0.
                            specChangeInfo.curPrice = seckill.getDouble("skuSeckillPrice");
                            specChangeInfo.delPrice = seckill.getDouble("originPrice");
                            specChangeInfo.isFlashSale = true; //标记为秒杀
                        }
                    }
                    break;

                case 3: //spec sku规格
                {
                    JSONArray array = flowItem.getJSONArray("contentList");
                    // Here, continue moves to the next floor of the outer loop, leaving any
                    // earlier spec list untouched.
                    if (array == null || array.size() == 0) continue;
                    // If a second spec floor arrives, it replaces the list built from the first
                    // one.
                    specChangeInfo.specGroupList = new ArrayList<>();

                    JSONObject item;
                    for (int j = 0; j < array.size(); j++) {
                        item = array.getJSONObject(j);
                        if (item == null) continue;

                        SpecGroup specGroup = new SpecGroup();
                        specGroup.groupName = item.getString("name");
                        // Each group's selections string is bound into a list of SpecItem objects,
                        // and null entries in contentList are skipped.
                        specGroup.itemList = JSON.parseArray(item.getString("selections"), SpecItem.class);
                        specChangeInfo.specGroupList.add(specGroup);
                    }
                }
                break;
            }
        }

        // Without a skunew floor nothing is rendered and no hint is requested. The loading view is
        // already hidden by then.
        if (specChangeInfo.skuInfo == null) return;

        // When no seckill price above 0 was parsed, the SKU's pricesetNprice becomes the current
        // price and pricesetMakeprice the crossed-out one. A seckill price of 0 also falls back
        // this way.
        if (specChangeInfo.curPrice <= 0) {
            specChangeInfo.curPrice = specChangeInfo.skuInfo.pricesetNprice;
            specChangeInfo.delPrice = specChangeInfo.skuInfo.pricesetMakeprice;
        }

        //查询匹配提示信息
        String skuNo = specChangeInfo.skuInfo.skuNo;

        // A separate GET keyed by skuNo looks up the match hint. Its SpecQueryCallback updates
        // matchingText independently of the render below.
        RequestParams params = new RequestParams();
        HashMap<String, Object> skuParams = new HashMap<>();
        skuParams.put("skuNo", skuNo);
        params.bodys = skuParams;
        params.type = "get";
        params.url = ApiUrls.skuInfoUrl;
        NetworkRequesterImpl.getInstance().sendRequest(params, new SpecQueryCallback(SpecChangeDialog.this));

        // All view changes run on the main thread, and the dialog adopts the parsed info only
        // here.
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                // Stops if the views are gone or the dialog was closed while the request was in
                // flight.
                if (specContainer == null || getContext() == null) return;
                if (!isShowing()) return;

                //再次判断sku是否一致
                if (!TextUtils.equals(specChangeInfo.skuInfo.skuCode, skuCode)) return;

                // This is reached only when the parsed skuCode still equals the dialog's skuCode,
                // so a late reply for an earlier item never replaces the current info.
                specInfo = specChangeInfo;

                titleText.setText(specChangeInfo.skuInfo.skuName);

                //加载图片
                String url = ApiUrls.imageUrl(specChangeInfo.picUrl);
                // Loads the image through the shared helper with a default placeholder resource.
                ToastUtils2.loadImage(imageView, url, 0, 0, R.mipmap.ic_default_img9, 4, false);

                //商品描述
                String descString = specChangeInfo.desc;
                // An empty description clears the line. Otherwise the description follows a fixed
                // label prefix.
                if (TextUtils.isEmpty(descString)) {
                    descText.setText("");
                } else {
                    String desc = new StringBuilder("适配:").append(specChangeInfo.desc).toString();
                    descText.setText(desc);
                }

                //当前价格
                String curPriceString = String.format("￥%s", PriceFormatter.format(specChangeInfo.curPrice));
                // The current price is formatted by PriceFormatter behind a yuan sign.
                curPriceText.setText(curPriceString);

                //原价
                if (specChangeInfo.delPrice > specChangeInfo.curPrice) {
                    // Shown only when the old price is strictly higher. For example, 129 against
                    // 99 shows a struck-out 129, while 99 against 99 hides it.
                    originPriceText.setVisibility(View.VISIBLE);
                    String price = String.format("￥%s", PriceFormatter.format(specChangeInfo.delPrice));
                    originPriceText.setText(price);
                    // The OR adds the strike-through and keeps the paint flags already set.
                    originPriceText.setPaintFlags(originPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    originPriceText.setVisibility(View.GONE);
                }

                //个数
                numberInput.setText(String.valueOf(count));
                // A count above 1 switches the reduce button to the ic_reduce image. At 1 it keeps
                // the icon from the layout.
                if (count > 1)
                    reduceButton.setImageResource(R.mipmap.ic_reduce);

                List<SpecGroup> specGroupList = specChangeInfo.specGroupList;
                // Clears old chips before rebuilding. An empty group list returns right after,
                // leaving the container empty.
                specContainer.removeAllViews();

                if (CollectionUtils.isEmpty(specGroupList)) return;

                //做为选择状态的标记
                SelectedSpecState specState = new SelectedSpecState(SpecChangeDialog.this);

                // One params object is shared by every group title, giving each a 30 dp top
                // margin.
                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                textParams.topMargin = CommonUtils.dpToPx(30);

                // A group with no name is skipped along with all its items.
                for (SpecGroup specGroup : specGroupList) {
                    if (TextUtils.isEmpty(specGroup.groupName))
                        continue;

                    TextView titleView = new TextView(context);
                    titleView.setText(specGroup.groupName);
                    titleView.setTextColor(CollectionUtils.getColor(R.color.color_333333));
                    titleView.setTextSize(14);
                    specContainer.addView(titleView, textParams);

                    //添加列表
                    FlexboxLayout itemLayout = new FlexboxLayout(context); //每行一个分组，换行显示
                    // Lets the chips wrap onto new lines when they overflow the row width.
                    itemLayout.setFlexWrap(FlexWrap.WRAP);

                    String specGroupName = specGroup.groupName; //规格名称
                    List<SpecItem> specItemList = specGroup.itemList;
                    if (!CollectionUtils.isEmpty(specItemList)) {
                        SpecItem specItem;
                        TextView textView;
                        LayoutInflater inflater = LayoutInflater.from(itemLayout.getContext());
                        for (int j = 0; j < specItemList.size(); j++) {
                            specItem = specItemList.get(j);
                            // Inflated without attaching. The view joins itemLayout only after the
                            // name check, so unnamed items are dropped.
                            View itemView = inflater.inflate(R.layout.item_dialog_spec_change, itemLayout, false);
                            textView = itemView.findViewById(R.id.tv_mtitle);
                            if (TextUtils.isEmpty(specItem.name)) continue;
                            textView.setText(specItem.name);
                            itemLayout.addView(itemView);

                            // The selected flag drives the chip's look. An unavailable item is
                            // neither clickable nor enabled, so it never receives clicks.
                            itemView.setSelected(specItem.selected);
                            itemView.setClickable(specItem.avaliable);
                            itemView.setEnabled(specItem.avaliable);

                            if (specItem.selected) {
                                // Records the preselected item's SKU list under its group. If two
                                // items in one group are selected, the later one wins.
                                selectedSpecs.put(specGroupName, specItem.skuList);
                            }

                            // Every chip's listener shares the same specState and carries its own
                            // group name and item.
                            itemView.setOnClickListener(new SpecItemClickListener(SpecChangeDialog.this, specState, specGroupName, specItem));
                        }
                    }

                    // Each group's chip row spans the container's width below its title.
                    specContainer.addView(itemLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
            }
        });
    }

    /**
     * Static entry point used by SpecQueryCallback. It delegates to the instance method.
     */
    public static void updateMatchingHint(SpecChangeDialog specChangeDialog, int type) {
        specChangeDialog.updateMatchingHint(type);
    }

    /**
     * Posted to the main thread because the query callback may run elsewhere. Type 1 and type 2
     * each show their own message, and any other value, such as 0, shows the third.
     */
    public final void updateMatchingHint(int type) {
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (matchingText == null || matchingText.getContext() == null) return;

                if (type == 1) {
                    matchingText.setText("该商品适用您的设备");
                } else if (type == 2) {
                    matchingText.setText("请选择设备，能更好的为您匹配商品");
                } else {
                    matchingText.setText("该商品暂不适用您的当前设备，去关联");
                }
            }
        });
    }

    /**
     * Repeating the same goods object is ignored. Null goods or an empty skuCode also returns
     * without showing. The fields are stored before super.show(), because a first show triggers
     * onCreate and requestSpecs reads skuCode.
     */
    public void showWithGoods(ShoppingGoodsList goods, SpecChangeCallback callback) {
        //重复点击，同一个不展示
        if (this.goods == goods) return;

        if (goods == null || TextUtils.isEmpty(goods.getSkuCode())) {
            return;
        }

        this.goods = goods;
        this.skuCode = goods.getSkuCode();
        this.count = goods.getGoodsCamount();
        this.callback = callback;
        super.show();
    }

    /**
     * Only the callback is cleared. goods stays set, so a later showWithGoods with the same object
     * still returns early.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        callback = null;
    }
}
