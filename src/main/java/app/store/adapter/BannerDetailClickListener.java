/*
 * Opens the banner item's deposit flow when a view is clicked, passing the stored banner item and
 * the clicked view's context.
 */
package app.store.adapter;

import android.view.View;

import com.selbelia.comp.shopping.norlaro.main.item.NorlaRoBannerView;

public class BannerDetailClickListener implements View.OnClickListener {

    /**
     * Banner item passed to the deposit call on each click.
     */
    public final NorlaRoBannerView.BannerItemView bannerItem;

    public BannerDetailClickListener(NorlaRoBannerView.BannerItemView bannerItem) {
        this.bannerItem = bannerItem;
    }

    @Override
    public void onClick(View v) {
        NorlaRoBannerView.BannerItemView.openDeposit(bannerItem, v.getContext());
    }

}
