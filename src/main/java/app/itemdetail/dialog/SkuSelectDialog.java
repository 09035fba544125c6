/*
 * Runs the bottom sheet where a shopper picks spec options and a quantity, then adds the item to
 * the cart or goes to checkout. Construction finds the views and calls bindData, which fills
 * prices and limits, attaches the listeners and builds the spec rows. It then observes the view
 * model's quantity to set stock for non-seckill goods. The quantity, stock and maxQuantity fields
 * are shared by the plus and minus buttons, the quantity text watcher and the order actions, while
 * mode decides what the confirm button does.
 */
package app.itemdetail.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
import com.google.android.flexbox.FlexboxLayout;
import com.selbelia.comp.modlule.itemdetail.activity.ItemDetailActivity;
import com.selbelia.comp.modlule.itemdetail.bean.CmsContlistReDomainList;
import com.selbelia.comp.modlule.itemdetail.bean.Commodity;
import com.selbelia.comp.modlule.itemdetail.bean.ContentObj;
import com.selbelia.comp.modlule.itemdetail.bean.DataObj;
import com.selbelia.comp.modlule.itemdetail.bean.Seckill;
import com.selbelia.comp.modlule.itemdetail.bean.Selection;
import com.selbelia.comp.module.itemdetail.R;
import com.selbelia.comp.module.ui.bean.BaseBean;

import app.api.impl.GoodsApiImpl;
import app.device.ui.base.BaseBottomDialog;
import app.itemdetail.collect.CollectManager;
import app.route.ToastUtils2;
import app.shop.analytics.UserTracker;
import app.util.AppUtils2;
import app.price.PriceFormatter;
import e.o.a.b.a.checkout.AddressViewModel;
import app.net.api.ApiUrls;
import e.o.a.c.o.router.RouterNavigator;
import e.o.a.c.o.upgrade.TextWatcherAdapter;

import app.util.CollectionUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SkuSelectDialog extends BaseBottomDialog {

    public static final String TAG = SkuSelectDialog.class.getName();

    public AddressViewModel viewModel;
    /**
     * Button mode: 3 shows the buy-now and add-to-cart pair, and any other value shows the single
     * confirm button, which adds to the cart for 1 and buys for anything else.
     */
    public int mode;
    public TextView matchingText;
    public ImageView imageView;
    public TextView titleText;
    public TextView describeText;
    public TextView priceText;
    public TextView startPriceText;
    public TextView originalPriceText;
    public ImageView reduceButton;
    public ImageView plusButton;
    public EditText quantityEdit;
    public TextView buyNowButton;
    public TextView addToCartButton;
    public ImageView closeButton;
    public TextView confirmButton;
    public LinearLayout orderLayout;
    public LinearLayout contentLayout;

    public Commodity commodity;
    public DataObj skuData;
    public DataObj specData;
    public CollectManager collectManager;
    /**
     * Chosen quantity. It is 0 until bound, and buyNow and addToCart refuse any value of 0 or
     * less.
     */
    public int quantity = 0;
    /**
     * Set when the promotion data has a seckill block. It refuses cart adds, changes the checkout
     * parameters and makes the view model's quantity updates ignored.
     */
    public boolean isSeckill = false;
    public String promotionCode;
    public String goodsType;
    /**
     * Known stock, -1 until set. Any value of 0 or less puts no stock cap on the quantity
     * controls, and setStock disables the confirm button for such a value.
     */
    public int stock = -1;
    /**
     * Quantity ceiling. bindData resets it to 9999, and a positive seckill promotion frequency
     * lowers it.
     */
    public int maxQuantity = 9999;

    /**
     * Maps a spec row name to the SKU list of its option that was selected at build time. A later
     * selected option in the same row replaces the earlier entry.
     */
    public final ArrayMap<String, List<String>> selectedSkus = new ArrayMap<>();

    /**
     * Marker type with no methods. SkuClickListener casts it to SelectionHolder to reach the last
     * tapped view and the owning dialog.
     */
    public interface SelectionListener {
    }

    /**
     * The context must be an ItemDetailActivity, because it is cast to one to scope the view model
     * and later to read the device state and load goods.
     */
    public SkuSelectDialog(@NonNull Context context, HashMap<String, Object> data, int mode) {
        super(context, R.layout.dialogmessagetest);
        this.mode = mode;
        this.collectManager = new CollectManager(this.context);
        ItemDetailActivity activity = (ItemDetailActivity) context;
        this.viewModel = new ViewModelProvider(activity).get(AddressViewModel.class);
        this.matchingText = findViewById(R.id.tv_matching);
        this.imageView = findViewById(R.id.iv_image);
        this.titleText = findViewById(R.id.tv_title);
        this.describeText = findViewById(R.id.tv_describe);
        this.priceText = findViewById(R.id.tv_money);
        this.startPriceText = findViewById(R.id.tv_money_start);
        this.originalPriceText = findViewById(R.id.tv_delmoney);
        this.reduceButton = findViewById(R.id.iv_reduce);
        this.plusButton = findViewById(R.id.iv_plus);
        this.quantityEdit = findViewById(R.id.ed_quantity);
        this.buyNowButton = findViewById(R.id.tv_buynow);
        this.addToCartButton = findViewById(R.id.tv_addtocart);
        this.closeButton = findViewById(R.id.delclose);
        this.confirmButton = findViewById(R.id.tvConfirm);
        this.orderLayout = findViewById(R.id.placeanorder);
        this.contentLayout = findViewById(R.id.contentLayout);
        this.commodity = new Commodity();
        bindData(data, mode);
        super.applyBottomStyle();
        // The observer follows the activity's lifecycle. A null value counts as 0, which setStock
        // treats as no stock, and seckill goods take their stock from the sku supply number
        // instead.
        viewModel.quantity.observe(activity, new Observer<Integer>() {
            @Override
            public void onChanged(Integer value) {
                if (!SkuSelectDialog.this.isSeckill) {
                    int flag = (value == null) ? 0 : value.intValue();
                    setStock(SkuSelectDialog.this, flag);
                }
            }
        });
    }

    /**
     * The null guards let this run safely before the views exist.
     */
    public final void updateButtons(int mode) {
        if (this.confirmButton == null || this.orderLayout == null) {
            return;
        }
        if (mode == 3) {
            this.confirmButton.setVisibility(View.GONE);
            this.orderLayout.setVisibility(View.VISIBLE);
        } else {
            this.confirmButton.setVisibility(View.VISIBLE);
            this.orderLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The mode is stored first because the confirm button's listener reads this field on every
     * click.
     */
    public void showWithMode(int mode) {
        this.mode = mode;
        updateButtons(mode);
        show();
    }

    public final void bindListeners() {
        plusButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A plus click is refused at maxQuantity, and also at the stock level when stock
                // is positive. For example, stock 3 with quantity 3 shows the out-of-stock toast.
                if (quantity < maxQuantity) {
                    if (stock > 0 && quantity >= stock) {
                        ToastUtils2.show(context, AppUtils2.getString(R.string.seckill_out_of_stock));
                        return;
                    }
                    quantity++;
                    commodity.setGoodsNum(quantity);
                    quantityEdit.setText(String.valueOf(quantity));
                    if (quantity > 1) {
                        reduceButton.setImageResource(R.mipmap.ic_reduce);
                    }
                } else {
                    ToastUtils2.show(context, AppUtils2.formatString(R.string.seckill_max_buy, maxQuantity));
                }
            }
        });
        reduceButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The minus button never goes below 1 and switches to its disabled icon on
                // reaching 1.
                if (quantity > 1) {
                    quantity--;
                    commodity.setGoodsNum(quantity);
                    quantityEdit.setText(String.valueOf(quantity));
                    if (quantity == 1) {
                        reduceButton.setImageResource(R.mipmap.ic_reduce_disabled);
                    }
                }
            }
        });
        addToCartButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SkuSelectDialog.addToCart(SkuSelectDialog.this);
            }
        });
        buyNowButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SkuSelectDialog.buyNow(SkuSelectDialog.this);
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mode == 1) {
                    addToCart(SkuSelectDialog.this);
                } else {
                    buyNow(SkuSelectDialog.this);
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        quantityEdit.addTextChangedListener(new TextWatcherAdapter() {
            // The typed text is parsed into quantity, and text that does not parse, including an
            // empty field, becomes 1.
            public void afterTextChanged(Editable s) {
                int before = quantity;
                try {
                    quantity = Integer.parseInt(s.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    quantity = 1;
                }
                // Over the limit, the earlier value comes back. For example, with max 5 and
                // quantity 3, typing 30 restores 3 and shows the maximum-buy toast.
                if (quantity > maxQuantity) {
                    // Restore the previous text without re-triggering this watcher
                    quantity = before;
                    quantityEdit.removeTextChangedListener(this);
                    quantityEdit.setText(String.valueOf(before));
                    quantityEdit.addTextChangedListener(this);
                    ToastUtils2.show(context, AppUtils2.formatString(R.string.seckill_max_buy, maxQuantity));
                } else if (stock <= 0 || quantity <= stock) {
                    reduceButton.setImageResource(quantity <= 1 ? R.mipmap.ic_reduce_disabled : R.mipmap.ic_reduce);
                } else {
                    // Above a positive stock, the earlier value is restored the same way and the
                    // out-of-stock toast is shown.
                    quantity = before;
                    quantityEdit.removeTextChangedListener(this);
                    quantityEdit.setText(String.valueOf(before));
                    quantityEdit.addTextChangedListener(this);
                    ToastUtils2.show(context, AppUtils2.getString(R.string.seckill_out_of_stock));
                }
            }
        });
    }

    /**
     * Expects DataObj values under the keys desc, promotion, skunew and spec. Everything runs
     * inside one try, so a missing skunew, or a missing desc for non-seckill goods, shows the
     * error toast and leaves listeners and spec rows unbound.
     */
    public final void bindData(HashMap<String, Object> data, int mode) {
        updateButtons(mode);
        DataObj descObj = (DataObj) data.get("desc");
        DataObj promoObj = (DataObj) data.get("promotion");
        this.skuData = (DataObj) data.get("skunew");
        this.specData = (DataObj) data.get("spec");
        // A rebind starts from the non-seckill defaults, so an earlier seckill limit is not kept.
        this.isSeckill = false;
        this.maxQuantity = 9999;
        try {
            ContentObj sku = this.skuData.getContentObj();
            // Goods count as seckill only when the promotion entry and its content both carry a
            // seckill block.
            if (promoObj == null || promoObj.getContentObj() == null || promoObj.getContentObj().getSeckill() == null) {
                this.viewModel.loadFitQuantity(this.context, sku, this.quantity);
                double price = sku.getPricesetNprice();
                double realPrice = sku.getPricesetMakeprice();
                double startPrice = descObj.getContentObj().getStartingPrice();
                this.startPriceText.setVisibility(View.GONE);
                // A nonzero starting price below the normal price becomes the shown price, with
                // the normal price struck through. For example, price 100 and start 80 shows 80, a
                // struck 100 and startPriceText.
                if (startPrice != 0.0d && startPrice < price) {
                    this.originalPriceText.setVisibility(View.VISIBLE);
                    this.originalPriceText.setText("￥" + PriceFormatter.format(price));
                    this.originalPriceText.setPaintFlags(this.originalPriceText.getPaintFlags() | 16);
                    this.priceText.setText(PriceFormatter.format(startPrice));
                    this.startPriceText.setVisibility(View.VISIBLE);
                } else if (realPrice > price) {
                    this.originalPriceText.setVisibility(View.VISIBLE);
                    this.originalPriceText.setText("￥" + PriceFormatter.format(realPrice));
                    this.originalPriceText.setPaintFlags(this.originalPriceText.getPaintFlags() | 16);
                    this.priceText.setText(PriceFormatter.format(price));
                } else {
                    this.originalPriceText.setVisibility(View.GONE);
                    this.priceText.setText(PriceFormatter.format(price));
                }
                this.addToCartButton.setVisibility(View.VISIBLE);
            } else {
                // Seckill goods: show the seckill price and hide add-to-cart
                Seckill ss = promoObj.getContentObj().getSeckill();
                this.promotionCode = ss.getPromotionCode();
                this.isSeckill = true;
                double sPrice = ss.getSkuSeckillPrice();
                double oPrice = ss.getOriginPrice();
                // The seckill price is printed from the raw double rather than through
                // PriceFormatter, so 9.9 shows as 9.9 after the currency sign.
                this.priceText.setText(String.format("￥%s", sPrice));
                if (oPrice > sPrice) {
                    this.originalPriceText.setVisibility(View.VISIBLE);
                    this.originalPriceText.setText(String.format("￥%s", PriceFormatter.format(oPrice)));
                    this.originalPriceText.setPaintFlags(this.originalPriceText.getPaintFlags() | 16);
                } else {
                    this.originalPriceText.setVisibility(View.GONE);
                }
                this.addToCartButton.setVisibility(View.GONE);
                // Posting runs setStock later through the button's message queue, not during this
                // binding. The stock value is the sku supply number converted by AppUtils2.toInt.
                this.addToCartButton.post(new Runnable() {
                    public void run() {
                        SkuSelectDialog.setStock(SkuSelectDialog.this, AppUtils2.toInt(sku.getGoodsSupplynum()));
                    }
                });
                int max = ss.getPromotionFrequency();
                // A promotion frequency of 0 or less keeps the 9999 ceiling.
                if (max > 0) {
                    this.maxQuantity = max;
                }
            }
            this.commodity.setTitle(sku.getSkuName());
            try {
                // A sku id that does not parse as an integer is stored as 0, and addToCart then
                // sends nothing.
                this.commodity.setSkuId(Integer.parseInt(sku.getSkuId()));
            } catch (Exception e) {
                String error = "parse sku id error: " + e.getMessage();
                UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                this.commodity.setSkuId(0);
            }
            // Picture, goods type and description are read only when desc and its content exist.
            // goodsType is sent at checkout for normal goods.
            if (descObj != null && descObj.getContentObj() != null) {
                String imgUrl = ApiUrls.buildImageUrl(descObj.getContentObj().getDataPic());
                this.goodsType = descObj.getContentObj().getGoodsType();
                this.commodity.setDescribe(descObj.getContentObj().getGoodsProperty());
                this.commodity.setPicurl(imgUrl);
            }
            bindListeners();
            bindCommodity(this.commodity);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils2.show(this.context, this.context.getString(R.string.module_itemdetail_error1));
        }
    }

    /**
     * Stores the stock for the quantity checks and sets the confirm button from it. A positive
     * value enables the button. Zero or less disables it, hides the order row and shows the
     * confirm button, so even mode 3 ends up with only the disabled button.
     */
    public static void setStock(SkuSelectDialog dialog, int stock) {
        dialog.stock = stock;
        if (dialog.stock > 0) {
            dialog.confirmButton.setEnabled(true);
            dialog.confirmButton.setText("确认");
            return;
        }
        dialog.confirmButton.setEnabled(false);
        dialog.confirmButton.setText("暂无库存");
        dialog.orderLayout.setVisibility(View.GONE);
        dialog.confirmButton.setVisibility(View.VISIBLE);
    }

    /**
     * Parses the add-to-cart reply as a BaseBean. Success shows the joined toast and closes the
     * dialog, and a failure shows the server message. A null bean or a parse exception ends
     * quietly with the dialog still open.
     */
    public final void handleAddResult(String result) {
        try {
            BaseBean bean = JSON.parseObject(result, BaseBean.class);
            if (bean == null) {
                UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                return;
            }
            bean.getMsg();
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            if (bean.isSuccess()) {
                ToastUtils2.show(this.context, this.context.getString(R.string.module_join_successfully));
                dismiss();
                return;
            }
            ToastUtils2.show(this.context, bean.getMsg());
        } catch (Exception e) {
            e.printStackTrace();
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        }
    }

    @SuppressLint({"SetTextI18n"})
    public final void bindCommodity(Commodity model) {
        // Once the watcher is attached, clearing the text fires it and turns the empty text into 1
        // before the goods number below replaces it.
        this.quantity = 0;
        this.quantityEdit.setText("");
        if (model == null || this.specData == null) {
            return;
        }
        // Device states 1 and 0 pick the two matching texts, and any other state leaves
        // matchingText as it was.
        if (((ItemDetailActivity) this.context).deviceState == 1) {
            this.matchingText.setText(String.format(this.context.getString(R.string.itemdetail_apply)));
        } else if (((ItemDetailActivity) this.context).deviceState == 0) {
            this.matchingText.setText(String.format(this.context.getString(R.string.itemdetail_un_apply)));
        }
        this.titleText.setText(model.getTitle());
        if (!TextUtils.isEmpty(model.getDescribe())) {
            this.describeText.setText(this.context.getString(R.string.itemdetail_adaptation) + model.getDescribe());
        }
        ToastUtils2.loadImage(this.context, ApiUrls.buildImageUrl(model.getPicurl()), this.imageView, 0, R.mipmap.ic_default_img);
        // Writing the goods number also runs it through the watcher's limits. A goods number of 0
        // is kept, and buyNow and addToCart then refuse until it is raised.
        this.quantity = model.getGoodsNum();
        this.quantityEdit.setText(String.valueOf(this.quantity));
        if (this.quantity > 1) {
            this.reduceButton.setImageResource(R.mipmap.ic_reduce);
        }
        List<CmsContlistReDomainList> specs = this.specData.getContentList();
        // Old rows are removed before the spec list is checked, so an empty list leaves the
        // content area empty.
        this.contentLayout.removeAllViews();
        if (CollectionUtils.isEmpty(specs)) {
            return;
        }
        // One holder serves every option in every row, so it records only the last tapped option
        // view across all rows.
        SelectionListener listener = new SelectionHolder(this);
        LinearLayout.LayoutParams titleLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleLp.topMargin = AppUtils2.dpToPx(30.0f);
        for (CmsContlistReDomainList spec : specs) {
            if (TextUtils.isEmpty(spec.getName())) {
                continue;
            }
            TextView titleTextView = new TextView(this.context);
            titleTextView.setText(spec.getName());
            titleTextView.setTextColor(CollectionUtils.getColor(R.color.color_333333));
            titleTextView.setTextSize(14.0f);
            this.contentLayout.addView(titleTextView, titleLp);
            FlexboxLayout flexbox = new FlexboxLayout(this.context);
            flexbox.setFlexWrap(1);
            String optionName = spec.getName();
            List<Selection> options = spec.getSelections();
            if (!CollectionUtils.isEmpty(options)) {
                LayoutInflater inflater = LayoutInflater.from(flexbox.getContext());
                for (Selection option : options) {
                    // Each option view is inflated before its name is checked, and a view for an
                    // unnamed option is never added.
                    View item = inflater.inflate(R.layout.item_dialog_message_content, flexbox, false);
                    TextView itemText = item.findViewById(R.id.tv_mtitle);
                    if (TextUtils.isEmpty(option.getName())) {
                        continue;
                    }
                    itemText.setText(option.getName());
                    flexbox.addView(item);
                    item.setSelected(option.isSelected());
                    item.setClickable(option.isAvaliable());
                    item.setEnabled(option.isAvaliable());
                    // Only options marked selected at build time enter selectedSkus, which
                    // SkuClickListener reads to pick a SKU.
                    if (option.isSelected()) {
                        this.selectedSkus.put(optionName, option.getSkuList());
                    }
                    item.setOnClickListener(new SkuClickListener(this, listener, optionName, option));
                }
            }
            this.contentLayout.addView(flexbox, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    public static int getMode(SkuSelectDialog dialog) {
        return dialog.mode;
    }

    /**
     * Opens checkout for the chosen SKU and quantity. A quantity of 0 or less only shows a prompt.
     */
    public static void buyNow(SkuSelectDialog dialog) {
        if (dialog.quantity <= 0) {
            ToastUtils2.show(dialog.context, dialog.context.getString(R.string.dialog_messages_quantity));
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("skuId", dialog.commodity.getSkuId());
        params.put("goodsNum", dialog.quantity);
        params.put("pageState", 0);
        String key = "goodsType";
        String value = dialog.goodsType;
        // Seckill checkout sends goods type 26 and the promotion code in place of the item's own
        // goods type.
        if (dialog.isSeckill) {
            params.put("goodsType", "26");
            key = "promotionCode";
            value = dialog.promotionCode;
        }
        params.put(key, value);
        if (dialog.viewModel != null && dialog.viewModel.selectedAddress.getValue() != null) {
            params.put("addressId", dialog.viewModel.selectedAddress.getValue().addressId);
        }
        // The _time value is whole minutes since the epoch, so it changes once a minute. For
        // example, 120000 ms gives 2.
        String url = ApiUrls.buildUrl("/paas/bbc-cli-mobile-syzz/index.html?_time=" + (System.currentTimeMillis() / 60000) + "#/pages/settleAccounts/settleAccounts", params);
        RouterNavigator.openPage(dialog.context, ApiUrls.buildUrl(url), 1);
        dialog.collectManager.trackRegularButtonClick("立即购买", "GoodsDetailsBuyNowClick");
    }

    /**
     * The checks run in order. Seckill goods are refused first, then a quantity of 0 or less. A
     * missing commodity or a sku id of 0 makes no request and shows no message. Only when all
     * checks pass is the request sent, with CartCallback handling the reply.
     */
    public static void addToCart(SkuSelectDialog dialog) {
        String tip;
        if (dialog.isSeckill) {
            tip = "秒杀商品不能加入购物车";
            ToastUtils2.show(dialog.context, tip);
        } else if (dialog.quantity <= 0) {
            tip = dialog.context.getString(R.string.dialog_messages_quantity);
            ToastUtils2.show(dialog.context, tip);
        } else if (dialog.commodity == null || dialog.commodity.getSkuId() == 0) {
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        } else {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("skuId", dialog.commodity.getSkuId());
            hashMap.put("goodsNum", dialog.quantity);
            // Without a collect manager nothing is sent and no message is shown.
            if (dialog.collectManager != null) {
                ((GoodsApiImpl) dialog.collectManager.api).addToCart(hashMap, new CartCallback(dialog));
            }
        }
    }
}
