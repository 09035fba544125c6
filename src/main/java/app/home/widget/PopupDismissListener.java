/*
 * Forwards the PopupWindow's dismiss event to the owning FilterPopup's listener, cast to
 * TabPopupCallback, and does nothing when no listener is set.
 */
package app.home.widget;

import android.widget.PopupWindow;

/**
 * PopupDismissListener.java - 弹窗消失监听器
 *
 * 监听弹窗关闭事件，通知父组件弹窗已关闭
 *
 */
public class PopupDismissListener implements PopupWindow.OnDismissListener {

    public final FilterPopup owner;

    /**
     * 构造函数
     * @param popup FilterPopup 实例引用
     */
    public PopupDismissListener(FilterPopup popup) {
        owner = popup;
    }

    @Override
    public void onDismiss() {
        if (owner.listener != null) {
            ((TabPopupCallback) owner.listener).onDismiss();
        }
    }
}
