/*
 * Opens the SKU selection dialog after a successful response, unless the item is off the shelf.
 * The dialog is built once from the activity's floor map, only when a "skunew" floor exists, and
 * then reused. Failures go to the activity's shared error-code handling.
 */
package app.itemdetail.action;

import android.annotation.SuppressLint;

import com.selbelia.comp.modlule.itemdetail.activity.ItemDetailActivity;

import app.itemdetail.dialog.SkuSelectDialog;
import app.route.ToastUtils2;
import app.ui.model.ResponseListener;

/**
 * SKU选择框回调
 */
public class SkuSelectHandler implements ResponseListener {
    public final ItemDetailActivity activity;
    public SkuSelectHandler(ItemDetailActivity bindingPage) {
        this.activity = bindingPage;
    }

    @Override
    @SuppressLint("SuspiciousIndentation")
    public void onSuccess() {
        // The off-shelf check comes first, so an off-shelf item only gets the toast and never
        // opens the dialog.
        if (ItemDetailActivity.isGoodsOffShelf(activity)) {
            ToastUtils2.show(activity.context, "商品已被下架");
            return;
        }
        if (activity.floorMap.get("skunew") != null){
            // The mode is stored on the activity before showing, so the activity and the dialog
            // both see mode 2.
            activity.mode = 2;
            if (activity.skuDialog == null) {
                // The dialog is created lazily and kept on the activity, so later taps reuse it
                // with the floor map it was built from.
                activity.skuDialog = new SkuSelectDialog(activity.context, activity.floorMap, 2);
            }
            activity.skuDialog.showWithMode(activity.mode);
        }
    }

    @Override
    public void onError(String result, int status) {
        ItemDetailActivity.handleErrorCode(activity, status);
    }
}
