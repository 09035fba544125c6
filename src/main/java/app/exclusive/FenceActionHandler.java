/*
 * Opens a grid of category chips below a fixed anchor when the anchor is clicked, but only if the
 * controller holds a non-empty category list. It loads the controller's FilterPopup helper with
 * the anchor, the items, the current selectedIndex and a callback built from the controller's
 * containerView. It then drops any existing window and lays the chips out four per row in a
 * wrapping FlexboxLayout. It sizes a focusable PopupWindow from the row count and shows it just
 * under the anchor. A new window is built on every click, so each one shows the latest list and
 * selection.
 */
package app.exclusive;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.selbelia.comp.shopping.home.R;
import com.selbelia.comp.shopping.home.bean.CmsContlistReDomainList;

import java.util.List;

import app.home.widget.ChipClickListener;
import app.home.widget.FilterPopup;
import app.home.widget.PopupDismissListener;
import app.home.widget.TabPopupCallback;
import com.selbelia.comp.shopping.home.widget.HomePageMoreView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ScreenUtils;

public class FenceActionHandler implements View.OnClickListener {
    public final HomeTabController controller;
    public final LinearLayout anchor;

    public FenceActionHandler(HomeTabController controller, LinearLayout anchor) {
        this.controller = controller;
        this.anchor = anchor;
    }

    @Override
    public void onClick(View view) {
        // A null or empty list makes the click do nothing at all.
        if (!ObjectUtils.isEmpty(this.controller.cmsList)) {
            FilterPopup popup = this.controller.popupHelper;
            List<CmsContlistReDomainList> items = this.controller.cmsList;
            int selectedIndex = this.controller.selectedIndex;
            // containerView must be a HomePageMoreView, or this cast throws ClassCastException.
            TabPopupCallback newCallback = new TabPopupCallback((HomePageMoreView) this.controller.containerView);
            popup.anchorView = this.anchor;
            popup.items = items;
            popup.selectedIndex = selectedIndex;
            popup.listener = newCallback;
            if (popup.popupWindow != null) {
                popup.dismissPopup();
            }
            // Clearing the field after dismissing makes the steps below always build a fresh
            // window.
            popup.popupWindow = null;
            FilterPopup.PopupCallback callback = popup.listener;
            if (callback != null) {
                TabPopupCallback currentCallback = (TabPopupCallback) callback;
            }
            // The anchor's screen position is read once here and used only when the window is
            // shown at the end.
            int[] location = new int[2];
            popup.anchorView.getLocationOnScreen(location);
            Context context = popup.context;
            // Build the popup only while the hosting activity is still alive
            if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
                View filterView = LayoutInflater.from(popup.context).inflate(R.layout.item_home_filter, null);
                // If the inflated root is not a FlexboxLayout, no window is built and nothing is
                // shown.
                if (filterView instanceof FlexboxLayout) {
                    popup.flexLayout = (FlexboxLayout) filterView;
                    popup.flexLayout.setLayoutParams(new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    popup.flexLayout.setPadding(SizeUtils.dp2px(popup.padding), SizeUtils.dp2px(popup.padding), SizeUtils.dp2px(popup.padding), SizeUtils.dp2px(popup.padding));
                    // Fully transparent spacer, 8dp wide and 13dp tall, set as both the horizontal
                    // and the vertical divider drawable.
                    ShapeDrawable divider = new ShapeDrawable();
                    divider.setAlpha(0);
                    divider.setIntrinsicWidth(SizeUtils.dp2px(8.0F));
                    divider.setIntrinsicHeight(SizeUtils.dp2px(13.0F));
                    popup.flexLayout.setDividerDrawableHorizontal(divider);
                    popup.flexLayout.setDividerDrawableVertical(divider);
                    // A value of 1 is FlexboxLayout's FLEX_WRAP, so chips flow onto new rows.
                    popup.flexLayout.setFlexWrap(1);
                    popup.flexLayout.setBackground(popup.context.getResources().getDrawable(R.color.colorWhite));
                    // Four items per row
                    float itemWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(popup.padding * 2.0F + 24.0F)) / 4;
                    if (!ObjectUtils.isEmpty(popup.items)) {
                        for (int i = 0; i < popup.items.size(); i++) {
                            String contlistName = popup.items.get(i).getContlistName();
                            View itemView = LayoutInflater.from(popup.context).inflate(R.layout.item_textview_filter, null);
                            if (itemView instanceof TextView) {
                                TextView textView = (TextView) itemView;
                                textView.setWidth((int) itemWidth);
                                textView.setHeight(SizeUtils.dp2px(35.0F));
                                textView.setText(contlistName);
                                if (popup.selectedIndex == i) {
                                    textView.setSelected(true);
                                } else {
                                    textView.setSelected(false);
                                }
                                // The tag stores the item's position, and the shared
                                // ChipClickListener reads it on tap.
                                textView.setTag(i);
                                textView.setOnClickListener(new ChipClickListener(popup));
                                popup.flexLayout.addView(textView);
                            }
                        }
                        // Height is in dp, and 48 is the 35dp chip height plus the 13dp row gap,
                        // with the last full row having no gap. For example, with 10 items and
                        // padding 12: 10 / 4 = 2 full rows give 96 - 13 = 83, and adding 24 gives
                        // 107.
                        float height = popup.padding * 2.0F + (popup.items.size() / 4 * 48 - 13);
                        // A partial last row adds one more 48dp. So 10 items give 155dp, and 3
                        // items give 24 - 13 + 48 = 59dp, which is one chip plus the padding.
                        float popupHeight = popup.items.size() % 4 > 0 ? height + 48.0F : height;
                        // Same ScreenUtils.getScreenWidth() width that the chip widths were derived from; focusable, so
                        // the popup takes input while shown.
                        popup.popupWindow = new PopupWindow(popup.flexLayout, ScreenUtils.getScreenWidth(), SizeUtils.dp2px(popupHeight), true);
                        popup.popupWindow.setTouchable(true);
                        popup.popupWindow.setBackgroundDrawable(new BitmapDrawable());
                        popup.popupWindow.setOnDismissListener(new PopupDismissListener(popup));
                    }
                }
            }
            PopupWindow popupWindow = popup.popupWindow;
            if (popupWindow != null) {
                View anchorView = popup.anchorView;
                int x = location[0];
                int y = location[1];
                // Screen y of the anchor's bottom edge.
                int bottom = anchorView.getHeight() + y;
                // Placed at the anchor's left edge, SizeUtils.dp2px(5.0F) below its bottom edge.
                popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, SizeUtils.dp2px(5.0F) + bottom);
            }
        }
    }
}
