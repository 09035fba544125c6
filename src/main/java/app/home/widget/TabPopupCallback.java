package app.home.widget;

import com.selbelia.comp.shopping.home.widget.HomePageMoreView;

/**
 * The filter popup's listener: chip taps switch the tabs of owner; dismissal needs no work.
 */
public class TabPopupCallback implements FilterPopup.PopupCallback {

    public final HomePageMoreView owner;

    public TabPopupCallback(HomePageMoreView owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
    }
}
