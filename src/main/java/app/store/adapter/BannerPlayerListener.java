/*
 * Player listener for a banner item that holds its player view only through a weak reference.
 */
package app.store.adapter;

import com.selbelia.comp.module.ui.widget.PlayerView;
import com.selbelia.comp.shopping.norlaro.main.item.NorlaRoBannerView;

import java.lang.ref.WeakReference;

public class BannerPlayerListener implements PlayerView.PlayerListener {

    /**
     * Weak, so this listener does not keep the player view alive.
     */
    public final WeakReference playerViewRef;

    public BannerPlayerListener(NorlaRoBannerView.BannerItemView bannerItem, WeakReference playerViewRef) {
        this.playerViewRef = playerViewRef;
    }

}
