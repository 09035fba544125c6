/*
 * Shows an item's spec and quantity sheet, used to add the item to the cart or to buy it now. The
 * constructor finds the views, creates a controller and an empty Commodity, and then calls
 * bindData. bindData reads "desc", "promotion", "skunew" and "spec" from the map, fills the
 * Commodity (with the seckill price when a seckill promotion exists), binds the buttons and shows
 * the data. Picking a spec sends an sku key back to the hosting ItemDetailActivity through
 * loadGoods. The quantity text field is read again by every action. addToCart goes through the
 * controller's model, and handleAddResult interprets the JSON reply.
 */
package com.selbelia.comp.modlule.itemdetail.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.module.utils.MoneyUtils;
import com.selbelia.comp.modlule.itemdetail.activity.ItemDetailActivity;
import com.selbelia.comp.modlule.itemdetail.adapter.RdataSpecifications;
import com.selbelia.comp.modlule.itemdetail.bean.CmsContlistReDomainList;
import com.selbelia.comp.modlule.itemdetail.bean.Commodity;
import com.selbelia.comp.modlule.itemdetail.bean.ContentObj;
import com.selbelia.comp.modlule.itemdetail.bean.DataObj;
import com.selbelia.comp.modlule.itemdetail.bean.Seckill;
import com.selbelia.comp.modlule.itemdetail.bean.Selection;
import com.selbelia.comp.modlule.itemdetail.controller.ItemDetailController;
import com.selbelia.comp.modlule.itemdetail.model.imp.ItemDetailModelImp;
import com.selbelia.comp.module.framework.scheme.SchemeJumpimp;
import com.selbelia.comp.module.itemdetail.R;
import com.selbelia.comp.module.network.config.Gateway;
import com.selbelia.comp.module.pay.PayService;
import com.selbelia.comp.module.ui.base.BaseDialogShow;
import com.selbelia.comp.module.ui.bean.BaseBean;

import app.comp.module.itemdetail.dialog.callback.AddCartCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DialogMessage extends BaseDialogShow {

    public static final String TAG = DialogMessage.class.getName();
    /**
     * Copy of the quantity field; each button and action overwrites it from readQuantity before
     * use.
     */
    public int quantity = 1;
    /**
     * Cap for the plus button only: at 999 a click gives 1000, and at 1000 nothing changes.
     */
    public int maxQuantity = 1000;
    public TextView matchingText, titleText, describeText, moneyText, delMoneyText, addToCartButton, buyNowButton;
    /**
     * Optional; when null, quantity changes are not reported. It receives text such as "3件".
     */
    public CallBackListNum numListener;
    public RecyclerView specRecycler;
    public RdataSpecifications specAdapter;
    public Commodity commodity;
    public ImageView imageView, closeButton, reduceButton, plusButton;
    public EditText quantityInput;
    /**
     * skuData comes from the "skunew" entry and specData from "spec"; bindCommodity does nothing
     * without specData.
     */
    public DataObj skuData, specData;
    /**
     * promotionCode is set only when a seckill promotion exists; goodsType comes from the "desc"
     * content.
     */
    public String promotionCode, goodsType;
    /**
     * Set by bindData when the promotion holds a seckill; buyNow then sends goodsType "26" with
     * the promotion code instead of the item's own goodsType.
     */
    public boolean seckill = false;
    public LinearLayout confirmLayout, placeOrderLayout;
    /**
     * Read at click time: 3 shows the place-order layout instead of the confirm layout, 1 makes
     * confirm add to the cart, and any other value makes it buy now.
     */
    public int mode;

    public ItemDetailController controller;

    public DialogMessage(@NonNull Context context, HashMap<String, Object> dataMap, int mode) {
        super(context, R.layout.dialogmessagetest);
        this.mode = mode;
        controller = new ItemDetailController(this.context);

        // 初始化UI组件
        matchingText = (TextView) this.findViewById(R.id.tv_matching);

        imageView = (ImageView) this.findViewById(R.id.iv_image);
        titleText = (TextView) this.findViewById(R.id.tv_title);
        describeText = (TextView) this.findViewById(R.id.tv_describe);
        moneyText = (TextView) this.findViewById(R.id.tv_money);
        delMoneyText = (TextView) this.findViewById(R.id.tv_delmoney);
        reduceButton = (ImageView) this.findViewById(R.id.iv_reduce);
        plusButton = (ImageView) this.findViewById(R.id.iv_plus);
        quantityInput = (EditText) this.findViewById(R.id.ed_quantity);
        buyNowButton = (TextView) this.findViewById(R.id.tv_buynow);
        addToCartButton = (TextView) this.findViewById(R.id.tv_addtocart);
        specRecycler = (RecyclerView) this.findViewById(R.id.recycler);
        closeButton = (ImageView) this.findViewById(R.id.delclose);
        confirmLayout = (LinearLayout) this.findViewById(R.id.li_confirm);
        placeOrderLayout = (LinearLayout) this.findViewById(R.id.placeanorder);
        // Filled by bindData; addToCart refuses a commodity whose sku id is 0.
        commodity = new Commodity();

        // Binding happens before setupWindow, so the window is laid out with the data already in
        // the views.
        bindData(dataMap, mode);
        super.setupWindow();
    }

        public final void bindData(HashMap<String, Object> dataMap, int mode) {
        updateButtons(mode);

        // A missing key gives null, which fails inside the try below and ends in the error toast.
        DataObj returnType = (DataObj) dataMap.get("desc");
        DataObj promotion = (DataObj) dataMap.get("promotion");
        skuData = (DataObj) dataMap.get("skunew");
        specData = (DataObj) dataMap.get("spec");

        // bindClickListeners and bindCommodity run only if every step before them succeeds, so
        // after any failure the buttons stay unbound and only the error toast is shown.
        try {
            ContentObj skuContent = skuData.getContentObj();
            String currentPrice;
            double originalPrice;

            // With a seckill, its seckill price and origin price are used; otherwise the sku's
            // nprice and makeprice become the current and original prices.
            if (promotion != null && promotion.getContentObj() != null && promotion.getContentObj().getSeckill() != null) {
                Seckill seckill = promotion.getContentObj().getSeckill();
                promotionCode = seckill.getPromotionCode();
                this.seckill = true;
                currentPrice = String.valueOf(seckill.getSkuSeckillPrice());
                originalPrice = seckill.getOriginPrice();
            } else {
                currentPrice = String.valueOf(skuContent.getPricesetNprice());
                originalPrice = skuContent.getPricesetMakeprice();
            }

            String picUrl = returnType.getContentObj().getDataPic();
            if (!(picUrl.startsWith("http://") || picUrl.startsWith("https://"))) {
                picUrl = Gateway.getResourceUrl(returnType.getContentObj().getDataPic());
            }

            commodity.setTitle(skuData.getContentObj().getSkuName());
            goodsType = returnType.getContentObj().getGoodsType();
            commodity.setDescribe(returnType.getContentObj().getGoodsProperty());
            commodity.setPicurl(picUrl);
            commodity.setPrice(currentPrice);
            commodity.setDelprice(originalPrice);
            // The sku id arrives as a string; non-numeric text throws NumberFormatException, which
            // is caught below.
            commodity.setSkuId(Integer.parseInt(skuData.getContentObj().getSkuId()));

            PayService.logDebug(TAG, JSON.toJSONString(commodity));

            bindClickListeners();
            bindCommodity(commodity);

        } catch (Exception e) {
            PayService.showToast(context, context.getString(R.string.module_itemdetail_error1));
        }
    }

    /**
     * Only one of the two bottom layouts is visible: mode 3 shows place-order, and every other
     * mode shows confirm.
     */
    public final void updateButtons(int mode) {
        if (confirmLayout != null && placeOrderLayout != null) {
            if (mode == 3) {
                confirmLayout.setVisibility(View.GONE);
                placeOrderLayout.setVisibility(View.VISIBLE);
            } else {
                confirmLayout.setVisibility(View.VISIBLE);
                placeOrderLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 统一的弹窗展示入口
     */
    public void showMode(int mode) {
        // Storing the mode lets the confirm listener and the spec callback, which read this field
        // at click time, follow the new mode without rebinding.
        this.mode = mode;
        updateButtons(mode);
        show();
    }

    public final void bindClickListeners() {
        plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read on each click so that typed values count. Empty or non-numeric
                // text reads as 0 here.
                quantity = readQuantity();
                // With "5" in the field, a click gives 6, stores it in the commodity, writes "6"
                // back and reports "6件". Empty text reads as 0 and becomes 1.
                if (quantity < maxQuantity) {
                    quantity++;
                    commodity.setGoodsNum(quantity);
                    quantityInput.setText(String.valueOf(quantity));
                    if (numListener != null) {
                        numListener.onNumChanged(quantity + "件");
                    }
                }
            }
        });

        reduceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quantity = readQuantity();
                // Stops at 1. When the field reads 0 or is invalid, nothing changes and the typed
                // text stays as it is.
                if (quantity > 1) {
                    quantity--;
                    commodity.setGoodsNum(quantity);
                    quantityInput.setText(String.valueOf(quantity));
                    if (numListener != null) {
                        numListener.onNumChanged(String.valueOf(quantity) + "件");
                    }
                }
            }
        });

        addToCartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addToCart(DialogMessage.this);
            }
        });

        buyNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyNow(DialogMessage.this);
            }
        });

        // Chooses between cart and purchase by the mode field when clicked, so showMode can change
        // this without new listeners.
        confirmLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode == 1) {
                    addToCart(DialogMessage.this);
                } else {
                    buyNow(DialogMessage.this);
                }
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Rereads the field and continues only for a positive quantity; zero, negative or non-numeric
     * input shows the quantity toast instead.
     */
    public static void buyNow(DialogMessage dialog) {
        dialog.quantity = dialog.readQuantity();
        if (dialog.quantity > 0) {
            Map<String, Object> params = new HashMap<>();
            params.put("skuId", dialog.commodity.getSkuId());
            params.put("goodsNum", dialog.quantity);
            params.put("pageState", 0);

            if (dialog.seckill) {
                params.put("goodsType", "26");
                params.put("promotionCode", dialog.promotionCode);
            } else {
                params.put("goodsType", dialog.goodsType);
            }

            // Gateway.buildUrl puts the params on the settle-accounts hash route, and getFullUrl
            // makes it absolute before the jump with 1 as last argument.
            String targetUrl = Gateway.buildUrl("/paas/bbc-cli-mobile-syzz/index.html#/pages/settleAccounts/settleAccounts", params);
            SchemeJumpimp.InstanceHolder.INSTANCE.jump(
                    dialog.context,
                    Gateway.getFullUrl(targetUrl),
                    1
            );
        } else {
            PayService.showToast(dialog.context, dialog.context.getString(R.string.dialog_messages_quantity));
        }
    }

    @SuppressLint("SetTextI18n")
    public final void bindCommodity(Commodity commodity) {
        // The casts below need the context to be an ItemDetailActivity; any other context throws
        // ClassCastException, which bindData's try turns into the error toast.
        if (commodity != null && specData != null) {
            // deviceState 1 and 0 pick the fit text. Any other value leaves matchingText unchanged.
            if (((ItemDetailActivity) context).deviceState == 1) {
                matchingText.setText(String.format(context.getString(R.string.itemdetail_apply)));
            } else if (((ItemDetailActivity) context).deviceState == 0) {
                matchingText.setText(String.format(context.getString(R.string.itemdetail_un_apply)));
            }
            titleText.setText(commodity.getTitle());
            // The goods property text is shown after the itemdetail_adaptation prefix.
            describeText.setText(context.getString(R.string.itemdetail_adaptation) + commodity.getDescribe());
            moneyText.setText(String.format("￥%s", commodity.getPrice()));

            // Original and current price are compared as numbers, the original after formatting:
            // 129 against 99 shows a struck-through "￥" original price, while 99 against 99 hides
            // it.
            if (Double.parseDouble(MoneyUtils.formatMoneyNoSymbol(Double.valueOf(commodity.getDelprice())))
                    != Double.parseDouble(commodity.getPrice())) {
                delMoneyText.setText(String.format("￥%s", MoneyUtils.formatMoneyTwoDecimals(commodity.getDelprice())));
                delMoneyText.setPaintFlags(delMoneyText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                delMoneyText.setVisibility(View.GONE);
            }

            PayService.loadImage(context, commodity.getPicurl(), imageView, 0, R.mipmap.ic_default_img);
            quantityInput.setText(String.valueOf(commodity.getGoodsNum()));

            // A click builds the selection list from the clicked option plus the first selected
            // option of every group whose name differs from the clicked group's. The resulting key
            // goes to loadGoods with the current mode.
            specAdapter = new RdataSpecifications(getContext(), specData.getContentList(), new RdataSpecifications.OnSpecFicationsItemClickListener() {
                @Override
                public void onItemClick(int groupPosition, int childPosition) {
                    List<Selection> selections = new ArrayList<>();
                    CmsContlistReDomainList selectedGroup = specData.getContentList().get(groupPosition);
                    selections.add(selectedGroup.getSelections().get(childPosition));

                    for (CmsContlistReDomainList group : specData.getContentList()) {
                        if (selectedGroup.getName().equals(group.getName())) {
                            continue;
                        }
                        for (Selection selection : group.getSelections()) {
                            if (selection.isSelected()) {
                                selections.add(selection);
                                break;
                            }
                        }
                    }

                    String skuKey = null;
                    // buildSkuKey needs API 24 for forEach and getOrDefault; on older devices the
                    // current sku's goods code is sent instead, so the spec choice has no effect
                    // there.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        skuKey = buildSkuKey(selections);
                    } else {
                        skuKey = skuData.getContentObj().getGoodsCode();
                    }

                    ((ItemDetailActivity) context).loadGoods(null, skuKey, mode);
                }
            });

            specRecycler.setLayoutManager(new LinearLayoutManager(context));
            if (specAdapter != null) {
                specRecycler.setAdapter(specAdapter);
            }
        }
    }

    /**
     * 每个选中规格的 sku 列表占一位，全部位都命中的 sku 即为所选组合
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public final String buildSkuKey(List<Selection> selections) {
        List<List<String>> skuValues = new ArrayList<>();
        for (Selection selection : selections) {
            skuValues.add(selection.getSkuList());
        }

        Map<String, Integer> tempMap = new HashMap<>();
        boolean flag = true;

        for (int i = 0; i < skuValues.size(); i++) {
            // Selection i owns bit i, and each sku in its list gets that bit ORed in, so repeats
            // within one list change nothing. A sku listed by selections 0 and 2 ends with 0b101.
            int number = 1 << i;
            skuValues.get(i).forEach((key) -> {
                tempMap.put(key, tempMap.getOrDefault(key, 0) | number);
            });
        }

        List<String> resultKeys = new ArrayList<>();
        tempMap.forEach((key, value) -> {
            // value + 1 equals 1 << n only when all n low bits are set. With lists [a,b], [b,c]
            // and [b], a is 1, c is 2 and b is 7, so only b matches n = 3.
            if (value + 1 == (1 << skuValues.size())) {
                resultKeys.add(key);
            }
        });

        if (resultKeys.size() != 0) {
            flag = false;
        }

        // Returns null when nothing matches, including an empty selection list. With several
        // matches, the first in HashMap iteration order wins.
        return flag ? null : resultKeys.get(0);
    }

    public interface CallBackListNum {
        void onNumChanged(String count);
    }

    /**
     * Empty text, non-digits or numbers beyond int range give 0; a typed negative number is
     * returned as is, and callers reject anything below 1.
     */
    private int readQuantity() {
        try {
            return Integer.parseInt(quantityInput.getText().toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Parses a JSON reply into BaseBean. Null only logs. Success shows the joined toast and
     * dismisses. Failure shows the server message. A parse error is logged and leaves the dialog
     * open.
     */
    public final void handleAddResult(String responseJson) {
        try {
            BaseBean result = JSON.parseObject(responseJson, BaseBean.class);
            if (result == null) {
                PayService.logInfo(TAG, "bean==null");
                return;
            }
            PayService.logInfo(TAG, result.getMsg());
            if (result.isSuccess()) {
                PayService.showToast(context, context.getString(R.string.module_join_successfully));
                dismiss();
            } else {
                PayService.showToast(context, result.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            PayService.logDebug(TAG, "JSON解析失败!");
        }
    }

    /**
     * Checks the quantity first and the sku id second, then sends only skuId and goodsNum; unlike
     * buyNow, no seckill fields are added. The cast requires the controller's model to be an
     * ItemDetailModelImp.
     */
    public static void addToCart(DialogMessage dialog) {
        dialog.quantity = dialog.readQuantity();
        if (dialog.quantity <= 0) {
            PayService.showToast(dialog.context, dialog.context.getString(R.string.dialog_messages_quantity));
            return;
        }
        if (dialog.commodity == null || dialog.commodity.getSkuId() == 0) {
            PayService.logDebug(TAG,"controller=null");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("skuId", dialog.commodity.getSkuId());
        params.put("goodsNum", dialog.quantity);
        // With no controller nothing is sent and nothing is shown.
        if(dialog.controller!=null){
            AddCartCallback callback=new AddCartCallback(dialog);
            ((ItemDetailModelImp) dialog.controller.model).addToCart(params,callback);
        }
    }
}
