/*
 * Opens a picture URL for one banner item and one device type image when a view is clicked, using
 * the clicked view's context.
 */
package app.store.adapter;

import android.view.View;

import com.selbelia.comp.shopping.norlaro.main.bean.DeviceTypeInfo;
import com.selbelia.comp.shopping.norlaro.main.item.NorlaRoBannerView;

public class BannerTypeClickListener implements View.OnClickListener {

    public final NorlaRoBannerView.BannerItemView bannerItem;
    /**
     * Type image entry forwarded with the banner item, so each listener instance serves one
     * specific image.
     */
    public final DeviceTypeInfo.TypeImageInfo typeInfo;

    public BannerTypeClickListener(NorlaRoBannerView.BannerItemView bannerItem, DeviceTypeInfo.TypeImageInfo typeInfo) {
        this.bannerItem = bannerItem;
        this.typeInfo = typeInfo;
    }

    @Override
    public void onClick(View v) {
        NorlaRoBannerView.BannerItemView.openPictureUrl(bannerItem, v.getContext(), typeInfo);
    }

}
