/*
 * Shows the goods of the shopping cart as RecyclerView rows and turns taps on each row into cart
 * actions. onBindViewHolder fills a recycled GoodsViewHolder from one ShoppingGoodsList item:
 * price with a struck-through original, quantity, spec, flash-sale tag, check state, image and
 * combo summary. The minus and plus buttons and the shared number dialog check a new amount
 * against the item's minimum and supply numbers, then send it through updateCartNum; a successful
 * reply reloads the cart through the fragment's onResume. In manage mode the check box only
 * changes local delete flags across the fragment's rows, while in normal mode it uploads the check
 * state, which GoodsCheckCallback handles.
 */
package app.cart.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Placeholder;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.module.shoppingcar.CartFragment;
import com.selbelia.comp.module.shoppingcar.R;
import com.selbelia.comp.module.shoppingcar.bean.ComboGoodsSkuDomain;
import com.selbelia.comp.module.shoppingcar.bean.Row;
import com.selbelia.comp.module.shoppingcar.bean.RowShoppingpackageList;
import com.selbelia.comp.module.shoppingcar.bean.ShoppingGoodsList;
import com.selbelia.comp.module.ui.bean.BaseBean;

import app.cart.api.GoodsApi;
import app.cart.dialog.ComboGoodsDialog;
import app.cart.dialog.SpecChangeDialog;
import e.o.a.c.o.router.RouterNavigator;
import app.device.ui.dialog.NumberInputDialog;
import e.o.a.c.o.upgrade.MainHandlerHolder;
import app.price.PriceFormatter;
import app.net.api.ApiUrls;
import app.net.callback.StringCallback;
import app.route.ToastUtils2;
import app.shop.analytics.UserTracker;
import common.util.CommonUtils;

import java.util.HashMap;
import java.util.List;
import app.util.CollectionUtils;

/**
 * Keeps the goods list it is given without copying it, so code that changes that list must notify
 * the adapter itself.
 */
public class CartGoodsAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * Every use casts this to CartFragment.CartFragmentCallback to reach the fragment, so it must
     * be that type; updateCartNum checks it for null, while the click handlers and onSaveSuccess
     * do not.
     */
    public final CartItemCallback cartCallback;
    /**
     * Passed to every SpecChangeDialog this adapter opens.
     */
    public final SpecChangeDialog.SpecChangeCallback actionListener = new SpecChangeCallback(this);

    /**
     * A saved spec reloads the cart; a changed amount alone goes through the adapter.
     */
    public static class SpecChangeCallback implements SpecChangeDialog.SpecChangeCallback {
        /**
         * Back reference, used only to reach the fragment through the adapter's cartCallback.
         */
        public final CartGoodsAdapter adapter;

        public SpecChangeCallback(CartGoodsAdapter adapter) {
            this.adapter = adapter;
        }

        /**
         * Calls the fragment's onResume to reload the whole cart, since a saved spec can change
         * the price, SKU and stock shown in the row.
         */
        @Override
        public void onSaveSuccess() {
            ((CartFragment.CartFragmentCallback) adapter.cartCallback).fragment.onResume();
        }
    }
    /**
     * A null list gives zero rows; rows are read by position, so the list must match what the
     * RecyclerView was last told.
     */
    public List<ShoppingGoodsList> goods;
    /**
     * Created on the first quantity tap and then shared by every row; each tap replaces its
     * listener, so a submit always acts on the row tapped last.
     */
    public NumberInputDialog specDialog;

    public CartGoodsAdapter(Context context, List<ShoppingGoodsList> goods, CartItemCallback cartCallback) {
        this.goods = goods;
        this.context = context;
        this.cartCallback = cartCallback;
    }

    /**
     * Static so GoodsCheckCallback can call it without an instance; it returns the same constant
     * every time.
     */
    public static String logTag() {
        return "e.o.a.c.m.m.q";
    }

    @Override
    public int getItemCount() {
        return goods == null ? 0 : goods.size();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself; the parent is
        // passed only for layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.productlist, parent, false);
        return new GoodsViewHolder(view, context);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // onCreateViewHolder makes only GoodsViewHolder, so this cast holds while the adapter has
        // one view type.
        final GoodsViewHolder goodsHolder = (GoodsViewHolder) holder;
        final ShoppingGoodsList item = goods.get(position);

        // 名称
        goodsHolder.titleText.setText(item.getGoodsName());

        // 商品编码
        if (CommonUtils.isEmpty(item.getSkuNo())) {
            goodsHolder.uniformText.setVisibility(View.GONE);
        } else {
            goodsHolder.uniformText.setVisibility(View.VISIBLE);
            goodsHolder.uniformText.setText(String.format("" + context.getString(R.string.cart_shoppinggoodscode), item.getSkuNo()));
        }
        // The sell price is formatted once and used either as the main price or as the
        // struck-through price.
        String getsecnprice_text = PriceFormatter.format(item.getPricesetNprice());

        //秒杀价格
        if (item.getDiscountPrice() != 0 && item.getDiscountPrice() < item.getPricesetNprice()) {
            String discountPrice = PriceFormatter.format(item.getDiscountPrice());
            goodsHolder.moneyText.setText(discountPrice);
            goodsHolder.moneyOriginalText.setVisibility(View.VISIBLE);
            goodsHolder.moneyOriginalText.setText("￥" + getsecnprice_text);
            // 添加 '划线'
            goodsHolder.moneyOriginalText.setPaintFlags(goodsHolder.moneyOriginalText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // If both formatted strings have 7 characters, the total of 14 is at least 12, so the
            // original price is moved into the placeholder's slot to make room.
            int length = discountPrice.length() + getsecnprice_text.length();
            if (length >= 12) {
                // 动态修改布局
                goodsHolder.placeholder.setContentId(R.id.moneyOriginal);
            }

        } else if (item.getPricesetNprice() < item.getPricesetMakeprice()) {
            String format = PriceFormatter.format(item.getPricesetMakeprice());
            goodsHolder.moneyText.setText(getsecnprice_text);
            goodsHolder.moneyOriginalText.setVisibility(View.VISIBLE);
            goodsHolder.moneyOriginalText.setText("￥" + format);
            // 添加 '划线'
            goodsHolder.moneyOriginalText.setPaintFlags(goodsHolder.moneyOriginalText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            int length = format.length() + getsecnprice_text.length();
            if (length >= 12) {
                // 动态修改布局
                goodsHolder.placeholder.setContentId(R.id.moneyOriginal);
            }
        } else {
            // 金额
            goodsHolder.moneyText.setText(getsecnprice_text);
            // With no markdown, the original-price view is hidden and its strike flag no longer
            // matters.
            goodsHolder.moneyOriginalText.setVisibility(View.GONE);
        }

        // 数量
        goodsHolder.quantityText.setText(String.valueOf(item.getGoodsCamount()));


        // The divider icon is hidden only under the last row; with 5 items, position 4 hides it.
        goodsHolder.iconView.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        // Holders are recycled, so the check is cleared first; the branch for unavailable goods
        // outside manage mode leaves it unchecked.
        goodsHolder.checkBox.setChecked(false);

        // 规格
        goodsHolder.specText.setText("规格:" + item.getSkuName());
        //秒杀标识
        if (TextUtils.equals(item.getPromotionType(), "SECONDKILL")) {
            goodsHolder.discountText.setVisibility(View.VISIBLE);
            goodsHolder.discountText.setText("秒杀");
        } else {
            goodsHolder.discountText.setVisibility(View.GONE);
        }

        // 更新 'check' 勾选状态
        if (CartFragment.manageMode) {
            goodsHolder.checkBox.setEnabled(true);
            goodsHolder.checkBox.setChecked(item.isShoppingGoodsDelectCheck());
            if (item.getDataState() != 0) {
                goodsHolder.errorText.setVisibility(View.VISIBLE);
                goodsHolder.itemView.setAlpha(0.4f);
            } else {
                goodsHolder.errorText.setVisibility(View.GONE);
                goodsHolder.itemView.setAlpha(1.0f);
            }
        } else if (item.getDataState() != 0) {
            goodsHolder.checkBox.setEnabled(false);
            goodsHolder.errorText.setVisibility(View.VISIBLE);
            goodsHolder.itemView.setAlpha(0.4f);
        } else {
            goodsHolder.checkBox.setEnabled(true);
            goodsHolder.errorText.setVisibility(View.GONE);
            // A check state of 0 means checked, which matches the upload below, where a checked
            // box sends 0.
            goodsHolder.checkBox.setChecked(item.getShoppingGoodsCheck() == 0);
            goodsHolder.itemView.setAlpha(1.0f);
        }

        // 图片加载逻辑:
        //     如果 'http://' 或 'https://' 开头的为网络图片
        //     否则为后台服务器上的图片
        if (!TextUtils.isEmpty(item.getDataPic())) {
            String dataPic = item.getDataPic().toLowerCase();
            String imgUrl;
            if (dataPic.startsWith("http://") || dataPic.startsWith("https://")) {
                imgUrl = item.getDataPic();
            } else {
                imgUrl = ApiUrls.getImageUrl(item.getDataPic());
            }
            ToastUtils2.loadImage(context, imgUrl, goodsHolder.imageView);

        }
        // 更新 '-' 减号图标
        updateReduceIcon(goodsHolder.reduceButton, item.getGoodsCamount());
        // 数量 Text
        goodsHolder.quantityText.setOnClickListener(v -> {
            // Built lazily so the dialog exists only once someone edits a quantity.
            if (specDialog == null) {
                specDialog = new NumberInputDialog(context, R.layout.dialog_layout_specnum, null);
            }
            //尾部提交点击
            specDialog.listener = content -> {
                if (item.getDataState() != 0) {
                    ToastUtils2.show(context, context.getString(R.string.cart_error));
                } else if (TextUtils.isEmpty(content) || content.equals("0")) {
                    ToastUtils2.show(context, context.getString(R.string.cart_num_error));
                } else {
                    int number;
                    try {
                        // Input that is not a number, or one beyond int range, gives the same
                        // error toast as an empty value.
                        number = Integer.parseInt(content);
                    } catch (NumberFormatException e) {
                        ToastUtils2.show(context, context.getString(R.string.cart_num_error));
                        return;
                    }
                    // A typed amount is kept only when it is at least the minimum and at most the
                    // supply number.
                    if (number > item.getGoodsSupplynum() || number < item.getGoodsMinnum()) {
                        if (number > item.getGoodsSupplynum()) {
                            ToastUtils2.show(context, context.getString(R.string.cart_plus) + "库存:" + item.getGoodsSupplynum());
                        } else if (number < item.getGoodsMinnum()) {
                            ToastUtils2.show(context, context.getString(R.string.cart_reduce) + +item.getGoodsMinnum());
                        } else {
                            ToastUtils2.show(context, context.getString(R.string.cart_num_error));
                        }
                        return;
                    } else {
                        // Only the icon changes right away; the item's amount is not updated here,
                        // and the reload after a successful reply redraws the row.
                        updateReduceIcon(goodsHolder.reduceButton, number);
                        updateCartNum(item, number);
                    }
                }
            };
            // Pre-fills the dialog with the quantity currently shown in this row.
            specDialog.initialValue = goodsHolder.quantityText.getText().toString();
            // setupViews runs only once the dialog's numberInput view exists, so a later tap
            // refreshes it with the new initial value.
            if (specDialog.numberInput != null) {
                specDialog.setupViews();
            }
            specDialog.show();
        });

        // 商品 CheckBox 勾选
        goodsHolder.checkBox.setOnClickListener(v -> {
            // cartCallback must be a CartFragment.CartFragmentCallback; the cast fails for any
            // other type.
            // Read inside the click listener, so this is the state after the toggle.
            final boolean checked = goodsHolder.checkBox.isChecked();
            ((CartFragment.CartFragmentCallback) cartCallback).onSelectChanged(checked);

            // Manage mode only marks goods for deletion on the device, so no request is sent.
            if (CartFragment.manageMode) {
                final int shoppingGoodsId = item.getShoppingGoodsId();
                final boolean check = goodsHolder.checkBox.isChecked();
                CartFragment cartFragment = ((CartFragment.CartFragmentCallback) cartCallback).fragment;
                // With no rows loaded in the fragment, nothing is marked or redrawn.
                if (cartFragment.rows == null) {
                    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                } else {
                    // Counts unchecked goods in all rows after the tapped item is updated; with
                    // three goods of which two are checked, checking the third leaves 0, so
                    // select-all becomes checked.
                    int disChecked = 0;
                    for (Row row : cartFragment.rows) {
                        for (RowShoppingpackageList rowsListDetail : row.getShoppingpackageList()) {
                            for (ShoppingGoodsList detail : rowsListDetail.getShoppingGoodsList()) {
                                // Every entry with a matching id gets the flag, so the same goods
                                // listed in more than one package stay in step.
                                if (detail.getShoppingGoodsId() == shoppingGoodsId) {
                                    detail.setShoppingGoodsDelectCheck(check);
                                }
                                if (!detail.isShoppingGoodsDelectCheck()) {
                                    ++disChecked;
                                }
                            }
                        }
                    }
                    // The fragment's outer adapter gets the same rows object and redraws
                    // everything, so this row is rebound with its new flag.
                    cartFragment.cartAdapter.rows = cartFragment.rows;
                    cartFragment.cartAdapter.notifyDataSetChanged();
                    cartFragment.selectAllBox.setChecked(disChecked <= 0);
                }
                // Returning here keeps manage mode from ever uploading a check state.
                return;
            }
            // 非管理模式下上传商品勾选状态
            HashMap<String, Object> params = new HashMap<>();
            params.put("shoppingGoodsIdStr", item.getShoppingGoodsId());
            params.put("shoppingCode", item.getShoppingCode());
            // Sends 0 for checked and 1 for unchecked, the same coding that the bind reads back
            // from getShoppingGoodsCheck.
            params.put("checkState", goodsHolder.checkBox.isChecked() ? 0 : 1);

            JSON.toJSONString(params);
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            // The reply goes to GoodsCheckCallback, which reloads the cart on success or shows the
            // server message.
            GoodsApi.Holder.INSTANCE.updateGoods(context, params, new GoodsCheckCallback(this));
        });

        // 减号 '-'
        goodsHolder.reduceButton.setOnClickListener(v -> {
            // Reads the stored amount rather than the shown text, so two taps before the reload
            // both start from the same amount.
            int amount = item.getGoodsCamount();
            // With a minimum of 1, an amount of 2 sends 1, while an amount of 1 shows the minimum
            // toast.
            if (amount > item.getGoodsMinnum()) {
                final int newAmount = amount - 1;
                updateReduceIcon(goodsHolder.reduceButton, newAmount);
                updateCartNum(item, newAmount);
            } else {
                ToastUtils2.show(context, context.getString(R.string.cart_reduce) + item.getGoodsMinnum());
            }
        });

        // 加号 '+'
        goodsHolder.plusButton.setOnClickListener(v -> {
            int amount = item.getGoodsCamount();
            // With a supply of 10, an amount of 9 sends 10, while an amount of 10 shows the supply
            // toast.
            if (amount < item.getGoodsSupplynum()) {
                final int newAmount = amount + 1;
                updateReduceIcon(goodsHolder.reduceButton, newAmount);
                updateCartNum(item, newAmount);
            } else {
                ToastUtils2.show(context, context.getString(R.string.cart_plus) + item.getGoodsSupplynum());
            }
        });

        // 点击商品图片进入商品详情
        goodsHolder.imageView.setOnClickListener(v -> {
            JSON.toJSONString(item);
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            // Goods with a non-zero data state show an error instead of opening the detail page.
            if (item.getDataState() != 0) {
                ToastUtils2.show(context, context.getString(R.string.cart_error));
                // 详情界面商品不在售或者商品删除
            } else if (!TextUtils.isEmpty(item.getGoodsCode())) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("goodsCode", item.getGoodsCode());
                RouterNavigator.openPageWithParams(context, "cpshopping://goods/detail", map, 2);
            } else {
                ToastUtils2.show(context, context.getString(R.string.module_itemdetail_msg));
            }
        });

        goodsHolder.specText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog uses the tapped view's context and the shared actionListener, so a
                // save reloads the cart.
                new SpecChangeDialog(v.getContext()).showWithGoods(item, actionListener);
            }
        });

        // 超值组合商品
        if (item.getGoodsType().equals("20") && !CollectionUtils.isEmpty(item.getComboGoodsSkuDomainList())) {
            goodsHolder.comboLayout.setVisibility(View.VISIBLE);
            // Adds up the unit count of each combo SKU; entries of 2 and 1 make the text read 共3件.
            int skuNum = 0;
            for (ComboGoodsSkuDomain comboGoodsSkuDomain : item.getComboGoodsSkuDomainList()) {
                skuNum += comboGoodsSkuDomain.getSkuNum();
            }
            goodsHolder.comboDesText.setText("超值组合商品(共" + skuNum + "件)");
            // A new dialog is made on every bind, so a recycled holder never shows the previous
            // item's combo goods.
            goodsHolder.comboDialog = new ComboGoodsDialog(goodsHolder.context);
            goodsHolder.comboDialog.setGoods(item.getComboGoodsSkuDomainList());
        } else {
            goodsHolder.comboLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 更新 '-' 减号可以用状态
     */
    public final void updateReduceIcon(ImageView imageView, int number) {
        // The icon looks enabled only above 1, whatever the item's minimum; an amount of 2 looks
        // enabled and 1 looks disabled.
        imageView.setImageResource(number > 1 ? R.mipmap.ic_reduce : R.mipmap.ic_reduce_disabled);
    }

    /**
     * 更新商品数量
     *
     * @param item   商品 Item
     * @param amount 数量
     */
    public final void updateCartNum(final ShoppingGoodsList item, final int amount) {
        // Sends the new total amount, not a change of one, so the server sets the quantity
        // directly; goodWeight is always 0.
        HashMap<String, Object> params = new HashMap<>();
        params.put("shoppingGoodsId", item.getShoppingGoodsId());
        params.put("amount", amount);
        params.put("goodWeight", 0);
        // Both results are posted to the main handler before they touch the fragment or its views.
        GoodsApi.Holder.INSTANCE.addGoods(context, params, new StringCallback() {

            @Override
            public void onError(final String msg, final int code) {
                MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        logTag();
                        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                        if (cartCallback != null) {
                            ((CartFragment.CartFragmentCallback) cartCallback).onError(msg, code);
                        }
                    }
                });
            }

            @Override
            public void onSuccess(final String response) {
                MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only a successful reply reloads the cart; a reply that is not successful
                        // leaves the row as it is and shows nothing.
                        BaseBean resp = JSON.parseObject(response, BaseBean.class);
                        if (resp.isSuccess()) {
                            if (cartCallback != null) {
                                ((CartFragment.CartFragmentCallback) cartCallback).fragment.onResume();
                            }
                        }

                    }
                });
            }
        });
    }

    /**
     * Looks up each child view once per row layout so a rebind does not search the view tree
     * again.
     */
    public static class GoodsViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final TextView uniformText;
        public final TextView moneyText;
        public final TextView moneyOriginalText;
        public final ImageView reduceButton;
        public final ImageView imageView;
        public final CheckBox checkBox;
        public final ImageView plusButton;
        public final TextView specText;
        public final TextView errorText;
        public final View iconView;
        public TextView quantityText;
        public RelativeLayout comboLayout;
        public TextView comboDesText;
        /**
         * Replaced on each bind of a combo item and read by the combo row's click listener.
         */
        public ComboGoodsDialog comboDialog;
        public Context context;
        public TextView discountText;

        @SuppressLint("CutPasteId")
        public GoodsViewHolder(View v, Context context) {
            super(v);
            this.context = context;
            this.quantityText = v.findViewById(R.id.quantity);
            this.checkBox = v.findViewById(R.id.checkbox);
            this.iconView = v.findViewById(R.id.icon_view);
            this.imageView = v.findViewById(R.id.image);
            this.titleText = v.findViewById(R.id.title);
            this.uniformText = v.findViewById(R.id.uniform);
            this.moneyText = v.findViewById(R.id.money);
            this.moneyOriginalText = v.findViewById(R.id.moneyOriginal);
            this.placeholder = v.findViewById(R.id.placeholder);
            this.reduceButton = v.findViewById(R.id.reduce);
            this.plusButton = v.findViewById(R.id.plus);
            this.errorText = v.findViewById(R.id.errortext);
            this.discountText = v.findViewById(R.id.discount);

            specText = v.findViewById(R.id.tvSpec);
            // 超值组合商品
            comboLayout = v.findViewById(R.id.ll_combogoods);
            ImageView comboImg = v.findViewById(R.id.iv_combogoods_arrow);
            comboDesText = v.findViewById(R.id.tv_combogoods_des);

            // setCompoundDrawables uses the drawable's bounds, so the arrow is set to an 11dp
            // square before being placed on the right of the spec text.
            Drawable drawable = ContextCompat.getDrawable(v.getContext(), R.mipmap.ic_arrow_down);
            if (drawable != null) {
                int sizePx = CommonUtils.dpToPx(11.0f);
                drawable.setBounds(0, 0, sizePx, sizePx);
                specText.setCompoundDrawables(null, null, drawable, null);
                specText.setCompoundDrawablePadding(CommonUtils.dpToPx(7.0f));
            }

            comboLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skips show while the dialog is already open, so fast repeated taps do not
                    // stack it.
                    if (comboDialog != null && !comboDialog.isShowing()) {
                        comboDialog.show();
                    }
                }
            });

        }

        /**
         * ConstraintLayout placeholder; giving it the id of moneyOriginal in onBindViewHolder
         * moves that view into the placeholder's position.
         */
        public Placeholder placeholder;
    }
}
