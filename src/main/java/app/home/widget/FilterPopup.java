/*
 * Holds the state of a chip popup: the PopupWindow, the FlexboxLayout of chips, the context and
 * the callback. ChipClickListener and PopupDismissListener read these fields directly.
 * dismissPopup closes the window only while its Activity is not finishing and the window is
 * showing.
 */
package app.home.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.google.android.flexbox.FlexboxLayout;
import com.selbelia.comp.shopping.home.bean.CmsContlistReDomainList;

import java.util.List;

/**
 * FilterPopup - 标签弹窗
 *
 * 以 FlexboxLayout 展示标签列表的弹窗。
 *
 */
public class FilterPopup {

    /**
     * 构造函数
     * @param context 上下文
     */
    public FilterPopup(Context context) {
        this.context = context;
    }

    public Context context;
    public View anchorView;

    /**
     * 标签字体大小
     */
    public float textSize = 18f;

    /**
     * Padding around the chips, in dp.
     */
    public float padding = 12f;

    public List<CmsContlistReDomainList> items;
    public PopupWindow popupWindow;
    public int selectedIndex = 0;

    public FlexboxLayout flexLayout;


    /**
     * PopupCallback - 弹窗回调接口
     */
    public interface PopupCallback {
        /**
         * ChipClickListener and PopupDismissListener cast the stored listener to TabPopupCallback,
         * so only that implementation or null works with them.
         */
        void onDismiss();
    }

    /**
     * Repeated calls do nothing more, because a window that is absent or already hidden is
     * skipped.
     */
    public final void dismissPopup() {
        // 如果 Context 是 Activity 且已经结束，不要关闭
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            PopupWindow pw = popupWindow;
            pw.dismiss();
        }
    }

    /**
     * 回调监听器
     */
    public PopupCallback listener;
}
