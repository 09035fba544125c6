/*
 * Shows each cart line item in a RecyclerView and turns taps into cart requests. onBindViewHolder
 * fills a row from one ShoppingGoodsList and wires its quantity field, checkbox, minus and plus
 * buttons and image. Every quantity change goes through changeAmount, which calls
 * CartMode.updateCart and reports back through IProductUpdateListener on the main handler. The
 * static CartFragment.isDeleteMode flag decides whether a checkbox tap only marks the item for
 * deletion or sends a selection change to the server. One SpecNumDialog is shared by all rows and
 * reused on every quantity tap.
 */
package com.selbelia.comp.module.shoppingcar.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.module.utils.MoneyUtils;
import com.selbelia.comp.module.framework.scheme.SchemeJumpimp;
import com.selbelia.comp.module.network.callback.INetworRequestListener;
import com.selbelia.comp.module.network.config.Gateway;
import com.selbelia.comp.module.pay.PayService;
import com.selbelia.comp.module.shoppingcar.CartFragment;
import com.selbelia.comp.module.shoppingcar.R;
import com.selbelia.comp.module.shoppingcar.bean.ShoppingGoodsList;
import com.selbelia.comp.module.shoppingcar.model.CartMode;
import com.selbelia.comp.module.ui.bean.BaseBean;
import com.selbelia.comp.module.ui.dialog.SpecNumDialog;
import com.selbelia.comp.module.ui.dialog.SpecNumDialogFocusTask;
import com.selbelia.comp.module.ui.utils.HandlerTask;

import java.util.HashMap;
import java.util.List;

public class ItemProducList extends RecyclerView.Adapter {
    public final Context context;

    /**
     * Receives check changes, deletion marks, refresh requests after a quantity update, and update
     * errors.
     */
    public final IProductUpdateListener listener;
    /**
     * Backing data for the rows; a null list shows as empty. onBindViewHolder reads
     * goodsList.get(position), so the list must not shrink without the adapter being notified.
     */
    public List<ShoppingGoodsList> goodsList;
    /**
     * Created on the first quantity tap and then kept; each tap rebinds its input listener to the
     * tapped row's item.
     */
    public SpecNumDialog specNumDialog;

    public ItemProducList(Context context, List<ShoppingGoodsList> goodsList, IProductUpdateListener listener) {
        this.goodsList = goodsList;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        if (goodsList != null && goodsList.size() > 0) {
            return goodsList.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        ProductViewHolder viewHolder = (ProductViewHolder) holder;
        final ShoppingGoodsList shoppingGoodsList = goodsList.get(position);
        viewHolder.title.setText(shoppingGoodsList.getGoodsName());
        viewHolder.uniform.setText(String.format("" + context.getString(R.string.cart_shoppinggoodscode), shoppingGoodsList.getSkuNo()));
        viewHolder.money.setText(MoneyUtils.formatMoney(shoppingGoodsList.getPricesetNprice(), 2));
        viewHolder.quantityText.setText(String.valueOf(shoppingGoodsList.getGoodsCamount()));
        // Hides iconView on the last row only; with 3 items, position 2 hides it and positions 0
        // and 1 show it.
        viewHolder.iconView.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);

        // Reset first because holders are recycled; in edit mode with a non-zero dataState neither
        // branch sets the checked state, so a previous item's state would otherwise remain.
        viewHolder.checkBox.setChecked(false);
        // 删除逻辑
        if (CartFragment.isDeleteMode) {
            // In delete mode the checkbox stays enabled even for unavailable items and shows the
            // local deletion mark; any non-zero dataState shows errorText and dims the row to 40%
            // alpha.
            viewHolder.checkBox.setEnabled(true);
            boolean isShoppingGoodsDelectCheck = shoppingGoodsList.isShoppingGoodsDelectCheck();
            viewHolder.checkBox.setChecked(isShoppingGoodsDelectCheck);

            if (shoppingGoodsList.getDataState() == 0) { // 可以操作
                viewHolder.errorText.setVisibility(View.GONE);
                viewHolder.itemView.setAlpha(1F);
            } else if (shoppingGoodsList.getDataState() == 1) {
                viewHolder.errorText.setVisibility(View.VISIBLE);
                viewHolder.itemView.setAlpha(0.4F);
            } else {
                viewHolder.errorText.setVisibility(View.VISIBLE);
                viewHolder.itemView.setAlpha(0.4F);
            }
        } else {// 修改逻辑
            if (shoppingGoodsList.getDataState() == 0) {
                viewHolder.checkBox.setEnabled(true);
                viewHolder.errorText.setVisibility(View.GONE);
                // A shoppingGoodsCheck of 0 means selected, so 0 shows checked and any other value
                // shows unchecked; the checkbox click sends the same mapping back.
                boolean checkState = shoppingGoodsList.getShoppingGoodsCheck() == 0;
                viewHolder.checkBox.setChecked(checkState);
                viewHolder.itemView.setAlpha(1F);
            } else if (shoppingGoodsList.getDataState() == 1) {
                // Any non-zero dataState disables selection, shows errorText and dims the row.
                viewHolder.checkBox.setEnabled(false);
                viewHolder.errorText.setVisibility(View.VISIBLE);
                viewHolder.itemView.setAlpha(0.4F);
            } else {
                viewHolder.checkBox.setEnabled(false);
                viewHolder.errorText.setVisibility(View.VISIBLE);
                viewHolder.itemView.setAlpha(0.4F);
            }
        }

        if (!TextUtils.isEmpty(shoppingGoodsList.getDataPic())) {
            String newpicurl = shoppingGoodsList.getDataPic();
            newpicurl = newpicurl.toLowerCase();

            if (!newpicurl.startsWith("http://") && !newpicurl.startsWith("https://")) {
                // Relative paths are resolved through Gateway.buildUrl before loading.
                PayService.loadImage(context, Gateway.buildUrl(shoppingGoodsList.getDataPic()), viewHolder.image);
            } else {
                PayService.log(ItemProducList.class.getName(), newpicurl);
                PayService.loadImage(context, shoppingGoodsList.getDataPic(), viewHolder.image);
            }
        }

        viewHolder.quantityView.setOnClickListener(v -> {
            if (specNumDialog == null) {
                specNumDialog = new SpecNumDialog(context, R.layout.dialog_layout_specnum);
            }
            // 设置监听器
            specNumDialog.onNumberInputListener = text -> {
                // The listener is reassigned on each tap, so input is checked against the item of
                // the row that opened the dialog; unavailable items are refused.
                if (shoppingGoodsList.getDataState() != 0) {
                    PayService.showToast(context, context.getString(R.string.cart_error));
                    return;
                }
                // Empty input and the literal "0" are rejected before parsing; other values below
                // the minimum, such as "-3", fall through to the range check.
                if (!TextUtils.isEmpty(text) && !text.equals("0")) {
                    int numbers;
                    try {
                        // Non-numeric text, or a number too large for an int, throws
                        // NumberFormatException and gets the number error toast.
                        numbers = Integer.parseInt(text);
                    } catch (NumberFormatException e) {
                        PayService.showToast(context, context.getString(R.string.cart_num_error));
                        return;
                    }
                    // The accepted range is from the minimum (inclusive) up to the supply number
                    // (inclusive). For example, with minimum 1 and supply 10, the values 1 to 10
                    // are sent.
                    if ((numbers <= shoppingGoodsList.getGoodsSupplynum()) && (numbers >= shoppingGoodsList.getGoodsMinnum())) {
                        changeAmount(shoppingGoodsList, numbers);
                    } else {
                        // An out-of-range value names the limit it broke; with supply 10 and input
                        // 12, the toast is the plus message followed by 10.
                        if (numbers > shoppingGoodsList.getGoodsSupplynum()) {
                            PayService.showToast(context, context.getString(R.string.cart_plus) + shoppingGoodsList.getGoodsSupplynum());
                        } else if (numbers < shoppingGoodsList.getGoodsMinnum()) {
                            PayService.showToast(context, context.getString(R.string.cart_reduce) + shoppingGoodsList.getGoodsMinnum());
                        } else {
                            PayService.showToast(context, context.getString(R.string.cart_num_error));
                        }
                    }
                } else {
                    PayService.showToast(context, context.getString(R.string.cart_num_error));
                }
            };

            // quantityView and quantityText both point to the R.id.quantity view, so this reads
            // the amount written at bind time.
            String currentValue = viewHolder.quantityView.getText().toString();
            specNumDialog.initialValue = currentValue;
            // 填入当前数量并让输入框获得焦点
            EditText editText = specNumDialog.editText;
            if (editText != null) {
                editText.setText(currentValue);
                editText.setSelectAllOnFocus(true);
                editText.selectAll();
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                // When editText exists, it is prefilled, fully selected and focused, and a
                // SpecNumDialogFocusTask runs 200 ms later; otherwise the dialog is shown without
                // prefill.
                editText.postDelayed(new SpecNumDialogFocusTask(specNumDialog), 200L);
            }
            specNumDialog.show();
        });

        viewHolder.checkBox.setOnClickListener(v -> {
            // onCheckChanged fires on every click in both modes, before the mode-specific
            // handling.
            listener.onCheckChanged(viewHolder.checkBox.isChecked());
            if (CartFragment.isDeleteMode) {
                boolean goodsDelectCheck = viewHolder.checkBox.isChecked();
                // Delete mode only reports the mark to the listener by shoppingGoodsId; nothing is
                // sent to the server here.
                listener.onDeleteCheckChanged(shoppingGoodsList.getShoppingGoodsId(), goodsDelectCheck);
            } else {
                HashMap<String, Object> map = new HashMap<>();
                map.put("shoppingGoodsIdStr", shoppingGoodsList.getShoppingGoodsId());
                map.put("shoppingCode", shoppingGoodsList.getShoppingCode());
                // Matches the bind mapping: checked sends 0 and unchecked sends 1.
                map.put("checkState", !viewHolder.checkBox.isChecked() ? 1 : 0);
                PayService.log(ItemProducList.class.getName(), JSON.toJSONString(map));
                // The result is handled by CheckStateListener, which is given this adapter.
                CartMode.InstanceHolder.instance.submitOrder(context, map, new CheckStateListener(this));
            }
        });

        // 减按钮
        viewHolder.reduceButton.setOnClickListener(v -> {
            int numbers = shoppingGoodsList.getGoodsCamount();
            // The test is strictly greater, so the amount never goes below the minimum; with
            // minimum 1, amount 2 sends 1 and amount 1 shows the reduce toast.
            if (numbers > shoppingGoodsList.getGoodsMinnum()) {
                changeAmount(shoppingGoodsList, --numbers);
            } else {
                PayService.showToast(context, context.getString(R.string.cart_reduce) + shoppingGoodsList.getGoodsMinnum());
            }
        });
        // 加按钮
        viewHolder.plusButton.setOnClickListener(v -> {
            int numbers = shoppingGoodsList.getGoodsCamount();
            // Mirrors the minus button: with supply 10, amount 9 sends 10 and amount 10 shows the
            // plus toast. The local amount is not changed here; the row updates only after a
            // refresh.
            if (numbers < shoppingGoodsList.getGoodsSupplynum()) {
                changeAmount(shoppingGoodsList, ++numbers);
            } else {
                PayService.showToast(context, context.getString(R.string.cart_plus) + shoppingGoodsList.getGoodsSupplynum());
            }
        });


        viewHolder.image.setOnClickListener(v -> {
            PayService.log(ItemProducList.class.getName(), JSON.toJSONString(shoppingGoodsList));
            // Unavailable items do not open the detail page.
            if (shoppingGoodsList.getDataState() != 0) {
                PayService.showToast(context, context.getString(R.string.cart_error));
                return;
            }
            if (!TextUtils.isEmpty(shoppingGoodsList.getGoodsCode())) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("goodsCode", shoppingGoodsList.getGoodsCode());
                // Opens the goods detail scheme with goodsCode as its only parameter; items
                // without a code show a message instead.
                SchemeJumpimp.InstanceHolder.instance.jumpWithParams(context, "cpshopping://goods/detail", map, 2);
            } else {
                PayService.showToast(context, context.getString(R.string.module_itemdetail_msg));
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the productlist layout; viewType is ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.productlist, parent, false);

        return new ProductViewHolder(view);
    }

    /**
     * Sends the requested amount for one item to CartMode.updateCart with goodWeight fixed at 0.
     * It does not modify shoppingGoodsList, so the shown amount changes only when the listener
     * refreshes the data.
     */
    public final void changeAmount(ShoppingGoodsList shoppingGoodsList, int numbers) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("shoppingGoodsId", shoppingGoodsList.getShoppingGoodsId());
        map.put("amount", numbers);
        map.put("goodWeight", 0);
        PayService.log(ItemProducList.class.getName(), JSON.toJSONString(map));
        CartMode.InstanceHolder.instance.updateCart(context, map, new INetworRequestListener() {
            @Override
            public void onFailure(final String message) {
                // Each callback is re-posted to the main handler before it touches the listener.
                HandlerTask.InstanceHolder.instance.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The message is parsed as a BaseBean, and the list is refreshed only when
                        // that bean reports success.
                        BaseBean baseBean = JSON.parseObject(message, BaseBean.class);
                        PayService.log(ItemProducList.class.getName(), message);
                        if (baseBean.isSuccess()) {
                            if (listener != null) {
                                listener.refresh();
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailureWithCode(final String message, final int code) {
                HandlerTask.InstanceHolder.instance.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        PayService.log(ItemProducList.class.getName(), message);
                        if (listener != null) {
                            // Errors that carry a code are passed to the listener unchanged.
                            listener.onUpdateFailed(message, code);
                        }
                    }
                });
            }
        });
    }

    /**
     * Looks up the row's child views once per inflated layout, so binding does not repeat
     * findViewById.
     */
    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        public TextView quantityView;
        public final TextView money;
         public final ImageView plusButton;
         public final CheckBox checkBox;
         public final TextView uniform;
        public final TextView quantityText;
         public final ImageView reduceButton;
        public final TextView errorText;
        public final View iconView;
     public final ImageView image;
         public final TextView title;

        /**
         * CutPasteId is suppressed because R.id.quantity is bound twice, to quantityView and to
         * quantityText.
         */
        @SuppressLint("CutPasteId")
        public ProductViewHolder(View itemView) {
            super(itemView);
            quantityView = itemView.findViewById(R.id.quantity);
            checkBox = itemView.findViewById(R.id.checkbox);
            iconView = itemView.findViewById(R.id.icon_view);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            uniform = itemView.findViewById(R.id.uniform);
            TextView discountView = itemView.findViewById(R.id.discount);
            money = itemView.findViewById(R.id.money);
            reduceButton = itemView.findViewById(R.id.reduce);
            plusButton = itemView.findViewById(R.id.plus);
            quantityText = itemView.findViewById(R.id.quantity);
            errorText = itemView.findViewById(R.id.errortext);
        }

    }


}
