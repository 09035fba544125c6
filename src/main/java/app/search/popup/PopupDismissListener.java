/*
 * Forwards a popup window's dismissal to the owning TypePopup's listener field, read at dismiss
 * time, so whichever callback is current receives it.
 */
package app.search.popup;

import android.widget.PopupWindow;

public class PopupDismissListener implements PopupWindow.OnDismissListener{

    public final TypePopup owner;

    public PopupDismissListener(TypePopup typePopup) {
        owner=typePopup;
    }

    @Override
    public void onDismiss() {
        if (owner.listener != null) owner.listener.onDismissed();
    }
}
