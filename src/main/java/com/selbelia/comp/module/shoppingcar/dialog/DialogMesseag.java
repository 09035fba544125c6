/*
 * Shows a confirmation prompt for deleting cart goods. On confirm, it sends the ids of the goods
 * flagged for deletion to the cart delete request. The listener must be a DeleteOrderCallback,
 * because onClick casts it to reach the cart fragment, its rows and its host activity. Both
 * buttons route to onClick, and each click handled there ends by dismissing the dialog, whatever
 * the outcome.
 */
package com.selbelia.comp.module.shoppingcar.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.module.pay.PayService;
import com.selbelia.comp.module.shoppingcar.CartFragment;
import com.selbelia.comp.module.shoppingcar.R;
import com.selbelia.comp.module.shoppingcar.bean.Row;
import com.selbelia.comp.module.shoppingcar.bean.RowShoppingpackageList;
import com.selbelia.comp.module.shoppingcar.bean.ShoppingGoodsList;
import com.selbelia.comp.module.shoppingcar.model.CartMode;
import com.selbelia.comp.module.ui.base.BaseDialog;
import com.selbelia.comp.module.ui.widget.NewLoadingDialog;

import app.cart.ui.order.callback.DeleteGoodsListener;
import app.cart.ui.order.callback.DeleteOrderCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DialogMesseag extends BaseDialog {
    /**
     * Typed as the empty deleteOrder interface, but confirm and cancel both cast it to
     * DeleteOrderCallback, so any other implementation throws ClassCastException on click.
     */
    public DialogMesseag.deleteOrder listener = null;
    public TextView cancelButton;
    public TextView confirmButton;

    public DialogMesseag(@NonNull Context context, String title, DialogMesseag.deleteOrder listener) {
        super(context, R.layout.shoppingcar_dialogmessage);
        this.listener = listener;
        if (!TextUtils.isEmpty(title)) {
            TextView messgaetitle = findViewById(R.id.msgtitle);
            messgaetitle.setText(title);
        }
        cancelButton = this.findViewById(R.id.cancel);
        confirmButton = this.findViewById(R.id.confirm);
        confirmButton.setOnClickListener(this::onClick);
        cancelButton.setOnClickListener(this::onClick);

    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.confirm && this.listener != null) {
            // The fragment holds the per-goods delete flags in its rows and supplies the activity
            // and context for the request and the toast.
            CartFragment fragment = ((DeleteOrderCallback) this.listener).fragment;
            NewLoadingDialog.showDialog(fragment);
            List<Row> rows = fragment.rows;
            // With null or empty rows, nothing is sent or shown, and the dialog still dismisses at
            // the end.
            if (rows != null && rows.size() != 0) {
                // collect the ids of all goods checked for deletion
                List<Integer> goodsIds = new ArrayList<>();
                for (Row row : fragment.rows) {
                    for (RowShoppingpackageList packageList : row.getShoppingpackageList()) {
                        for (ShoppingGoodsList goods : packageList.getShoppingGoodsList()) {
                            int shoppingGoodsId = goods.getShoppingGoodsId();
                            // Only goods whose delete flag is set are kept: three goods with ids
                            // 12, 15 and 20, with the first two flagged, give [12, 15].
                            if (goods.isShoppingGoodsDelectCheck()) {
                                goodsIds.add(shoppingGoodsId);
                            }
                        }
                    }
                }
                PayService.log(CartFragment.TAG, JSON.toJSONString(goodsIds));
                if (goodsIds.size() > 0) {
                    HashMap<String, Object> params = new HashMap<>();
                    // The ids go as one JSON array string such as "[12,15]" under "goodsid".
                    // CartMode.deleteGoods reads that key and resends it as shoppingGoodsIdStr.
                    params.put("goodsid", JSON.toJSONString(goodsIds));
                    CartMode.InstanceHolder.instance.deleteGoods(fragment.hostActivity, params, new DeleteGoodsListener(fragment));
                } else {
                    // When nothing is flagged, no request is made and the user gets a toast
                    // instead.
                    PayService.showToast(fragment.getContext(), fragment.getString(R.string.cart_del_ordfer_msg));
                }
            }
        }
        if (id == R.id.cancel) {
            if (this.listener != null) {
                ((DeleteOrderCallback) this.listener).cancel();
            }
        }
        this.dismiss();
    }

    /**
     * Declares no methods; it only types the listener field and the constructor argument.
     */
    public interface deleteOrder {
    }
}
