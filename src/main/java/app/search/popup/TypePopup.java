/*
 * Shows a small popup under an anchor view where the user picks goods (0) or shops (1) as the
 * search type, with the current choice highlighted. showTypePopup closes any earlier window,
 * inflates a new layout, connects its two labels to the callback and shows a new PopupWindow.
 * PopupDismissListener reads the listener field back when that window closes. Each call replaces
 * the stored callback for both selection and dismissal events.
 */
package app.search.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selbelia.comp.module.search.R;

import com.blankj.utilcode.util.SizeUtils;
import app.shop.analytics.UserTracker;

/**
 * 搜索类型（商品/店铺）选择弹窗
 */
public class TypePopup {
    public Context context;
    public PopupWindow popupWindow;
    public PopupCallback listener;
    /**
     * Natural size measured when the layout is first inflated; it is never reset, so every later
     * show reuses it without measuring again.
     */
    public Pair<Integer, Integer> popupSize;
    public View anchorView;

    public interface PopupCallback {
        /**
         * 类型选择事件回调
         *
         * @param type 商品-0,店铺-1
         */
        void onTypeSelected(int type);

        /**
         * 弹窗消失回调
         */
        void onDismissed();
    }

    public TypePopup(Context context) {
        this.context = context;
    }

    /**
     * 显示类型选择弹窗
     *
     * @param anchor           弹窗锚点
     * @param type             选中的类型
     * @param popupCallback     回调
     */
    public void showTypePopup(View anchor, int type, PopupCallback popupCallback) {
        anchorView = anchor;
        listener = popupCallback;
        // listener was replaced just above, so any onDismissed that closing the old window
        // triggers goes to the new callback, not to the one that window was shown with.
        if (popupWindow != null && !(context instanceof Activity && ((Activity) context).isFinishing())
                && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Cleared so that when the context is a finishing Activity, the block below is skipped and
        // nothing is shown.
        popupWindow = null;
        int[] outLocation = new int[2];
        anchorView.getLocationOnScreen(outLocation);
        if (!(context instanceof Activity && ((Activity) context).isFinishing())) {
            @SuppressLint("InflateParams") View popupWindowView = LayoutInflater.from(context).inflate(
                    R.layout.cpsearch_choose_pop, null
            );
            TextView goodsTv = popupWindowView.findViewById(R.id.cpsearch_choose_type_goods_tv);
            TextView shopTv = popupWindowView.findViewById(
                    R.id.cpsearch_choose_type_shop_tv
            );
            // A type other than 0 or 1 leaves both labels with the colours from the layout.
            if (type == 0) {
                goodsTv.setTextColor(context.getColor(R.color.cpsearch_choose_selected));
                shopTv.setTextColor(context.getColor(R.color.cpsearch_choose_unselected));
            } else if (type == 1) {
                shopTv.setTextColor(context.getColor(R.color.cpsearch_choose_selected));
                goodsTv.setTextColor(context.getColor(R.color.cpsearch_choose_unselected));
            }
            // With a null listener a tap does nothing and the window stays open; otherwise
            // onTypeSelected runs before dismiss, so onDismissed arrives after the selection.
            goodsTv.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onTypeSelected(0);
                    popupWindow.dismiss();
                }
            });
            shopTv.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onTypeSelected(1);
                    popupWindow.dismiss();
                }
            });
            // UNSPECIFIED specs let the view report its natural width and height, which become the
            // window size.
            if (popupSize == null) {
                popupWindowView.measure(
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                );
                popupSize = new Pair<>(
                        popupWindowView.getMeasuredWidth(), popupWindowView.getMeasuredHeight()
                );
            }
            int width = popupSize.first;
            int height = popupSize.second;
            // The last argument makes the window focusable while it is shown.
            popupWindow = new PopupWindow(popupWindowView, width, height, true);
            popupWindow.setTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOnDismissListener(new PopupDismissListener(this));
        }
        // Non-null only when the branch above built a new window.
        if (popupWindow != null) {
            UserTracker.UserTrackerHolder.INSTANCE.init();
            // x is the anchor's screen x minus SizeUtils.dp2px(6.0F). y is the anchor's bottom edge; for
            // example, anchor top 200 and height 40 give y 240.
            popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY,
                    outLocation[0] - SizeUtils.dp2px(6.0F),
                    outLocation[1] + anchorView.getHeight());
        }
    }

}
