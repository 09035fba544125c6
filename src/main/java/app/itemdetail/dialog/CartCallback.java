/*
 * Receives the reply to the dialog's add-to-cart request. Success records the add-to-cart button
 * click and passes any non-empty body to the dialog to parse. Failure shows a message only when
 * the request code is 502.
 */
package app.itemdetail.dialog;

import android.text.TextUtils;

import com.selbelia.comp.module.itemdetail.R;

import app.net.callback.StringCallback;
import app.route.ToastUtils2;
import app.shop.analytics.UserTracker;

public class CartCallback implements StringCallback {

    public final SkuSelectDialog dialog;

    public CartCallback(SkuSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(String result) {
        String str = SkuSelectDialog.TAG;
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        this.dialog.collectManager.trackRegularButtonClick("加入购物车", "GoodsDetailsAddToCartClick");
        // An empty body stops here, so the dialog neither shows a toast nor closes.
        if (!TextUtils.isEmpty(result)) {
            this.dialog.handleAddResult(result);
        }
    }

    @Override
    public void onError(String errorMessage, int requestCode) {
        String str = SkuSelectDialog.TAG;
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        if (requestCode == 502) {
            ToastUtils2.show(dialog.context, dialog.context.getString(R.string.module_itemdetail_msgsage));
        }
    }
}
