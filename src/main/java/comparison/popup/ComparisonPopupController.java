/*
 * Holds the goods list, the popup window and the callback that row clicks consult. The callback
 * and popupWindow fields are public and are assigned from outside. dismissPopup closes the window
 * only when it is showing and the context is not a finishing Activity.
 */
package comparison.popup;

import android.app.Activity;
import android.content.Context;
import android.widget.PopupWindow;

import com.selbelia.comp.shopping.norlaro.comparison.bean.ShopGoodsItem;

import java.util.List;

public class ComparisonPopupController {

    public final Context context;
    public final List<ShopGoodsItem> goodsList;
    public PopupCallback callback;
    public PopupWindow popupWindow;

    public ComparisonPopupController(Context context, List<ShopGoodsItem> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
    }

    public final void dismissPopup() {
        // A non-Activity context passes this check; an Activity passes only while it is not
        // finishing.
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    public interface PopupCallback {

    }

    /**
     * Static accessor for the callback; a null controller throws.
     */
    public static PopupCallback getCallback(ComparisonPopupController controller){
        return controller.callback;
    }
}
