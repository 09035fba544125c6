/*
 * Hides a banner's loading indicator once a Glide image request finishes, on success and on
 * failure. The indicator is held only weakly, so the callbacks do nothing if it has already been
 * collected.
 */
package app.store.adapter;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.selbelia.comp.module.ui.widget.UiLoadingView;
import com.selbelia.comp.shopping.norlaro.main.item.NorlaRoBannerView;

import java.lang.ref.WeakReference;

public class GlideLoadListener implements RequestListener<Drawable> {

    public final WeakReference loadingViewRef;

    public GlideLoadListener(NorlaRoBannerView.BannerItemView bannerItem, WeakReference loadingViewRef) {
        this.loadingViewRef = loadingViewRef;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        if (loadingViewRef.get() != null) {
            ((UiLoadingView) loadingViewRef.get()).hide();
        }
        // Returning false lets Glide go on with its normal failure handling, such as showing an
        // error placeholder.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        if (loadingViewRef.get() != null) {
            ((UiLoadingView) loadingViewRef.get()).hide();
        }
        // Returning false lets Glide still set the drawable on the target. Returning true would
        // leave the image empty.
        return false;
    }

}
