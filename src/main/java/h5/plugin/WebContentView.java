/*
 * Wraps the web content layout for the H5 container. It takes the view from H5ViewCache when
 * available, otherwise inflates it, then looks up the child views once and hands them out through
 * the H5WebContentView getters and setters. A progress notifier hides the progress bar with a
 * short slide animation. Its begin and end callbacks coordinate through an atomic flag. Background
 * images are scaled on the "IO" executor by BackgroundImageLoader, which posts
 * BackgroundImageSetter back to the main thread. Every color written here is forced fully opaque
 * by OR-ing in 0xff000000.
 */
package h5.plugin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.mobile.h5container.api.H5ViewCache;
import com.alipay.mobile.nebula.refresh.H5PullContainer;
import com.alipay.mobile.nebula.util.H5Log;
import com.alipay.mobile.nebula.util.H5Utils;
import com.alipay.mobile.nebula.view.H5LoadingView;
import com.alipay.mobile.nebula.view.H5Progress;
import com.alipay.mobile.nebula.view.H5WebContentView;
import com.selbelia.kzuqi.player.R;

import java.util.concurrent.atomic.AtomicBoolean;

public class WebContentView implements H5WebContentView {


    /**
     * Root of the inflated layout; every other view field is found inside it.
     */
    public View contentView;
    
    public TextView providerDomain;
    public TextView providerUcLogo;
    public TextView providerUc;
    public LinearLayout providerLayout;
    
    public View contentContainer;
    public View hDivider;
    public H5Progress progress;
    public H5LoadingView loadingView;
    public ImageView backgroundImage;
    public H5PullContainer pullContainer;
    
    /**
     * Set by onProgressBegin and consumed by onProgressEnd, so the hide animation runs at most
     * once per begin.
     */
    public AtomicBoolean progressShowing = new AtomicBoolean(false);
    
    public WebContentView(Context context) {
        // A null from the cache means no prepared view exists, so the layout is inflated without a
        // parent and the caller attaches it.
        contentView = H5ViewCache.getCachedViewById(R.layout.h5_web_content_with_video);
        if (contentView == null) {
        	LayoutInflater inflater = LayoutInflater.from(context);
        	contentView = inflater.inflate(R.layout.h5_web_content_with_video, null);
        }

        contentContainer = contentView.findViewById(R.id.h5_web_content);
        providerLayout = (LinearLayout)contentView.findViewById(R.id.h5_ly_provider_layout);
        providerDomain = (TextView)contentView.findViewById(R.id.h5_tv_provider_domain);
        providerUcLogo = (TextView)contentView.findViewById(R.id.h5_tv_provider_uclogo);
        providerUc = (TextView)contentView.findViewById(R.id.h5_tv_provider_uc);
        hDivider = contentView.findViewById(R.id.h5_h_divider);
        progress = (H5Progress)contentView.findViewById(R.id.h5_pb_progress);
        loadingView = (H5LoadingView)contentView.findViewById(R.id.h5_loading_view);
        backgroundImage = (ImageView)contentView.findViewById(R.id.h5_iv_bg_image);
        // The notifier's callbacks read progressShowing and the progress view, both assigned
        // before this point.
        progress.setNotifier(new H5Progress.ProgressNotifier() {

            @Override
            public void onProgressBegin() {
                H5Log.d("H5WebContentImpl", "isShowProgress:" + progressShowing + " visible:" + progress.getVisibility());
                progressShowing.set(true);
            }

            @Override
            public void onProgressEnd() {
                H5Log.d("H5WebContentImpl", "isShowProgress:" + progressShowing + " visible:" + progress.getVisibility());
                // Only the first end after a begin passes this check; a repeated end, or an end
                // with no preceding begin, finds false and does nothing.
                if (progressShowing.compareAndSet(true, false)) {
                    if (progress.getVisibility() == View.VISIBLE) {
                        // slide the progress bar up out of view before hiding it
                        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                                Animation.RELATIVE_TO_SELF, -1.0f);
                        // The translation ends at -1.0 relative to self, which moves the bar up by
                        // its own full height over 300 ms.
                        translateAnimation.setDuration(300);
                        progress.startAnimation(translateAnimation);
                        progress.setVisibility(View.GONE);
                    }
                }
            }
        });
        pullContainer = (H5PullContainer)contentView.findViewById(R.id.h5_pc_container);
        // Starting background color; the switch methods below replace it.
        contentContainer.setBackgroundColor(context.getResources().getColor(R.color.h5_provider));
    }

    
    @Override
    public View getContentView() {
        
        return contentView;
    }

    @Override
    public H5LoadingView getH5LoadingView() {
        return loadingView;
    }

    @Override
    public TextView getH5ProviderDomain() {
        return providerDomain;
    }

    @Override
    public View getHdivider() {
        if (hDivider == null) {
            return null;
        }
        return hDivider;
    }

    @Override
    public H5Progress getProgress() {
        if (progress == null) {
            return null;
        }
        return progress;
    }

    @Override
    public LinearLayout getProviderLayout() {
        return providerLayout;
    }

    @Override
    public H5PullContainer getPullContainer() {
        if (pullContainer == null) {
            return null;
        }
        return pullContainer;
    }

    @Override
    public void hideBackgroundImage() {
        // INVISIBLE keeps the image's layout space, unlike GONE.
        backgroundImage.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean isCustomBackground() {
        // Always false, whatever background has been applied.
        return false;
    }

    @Override
    public void setBackgroundImage(Bitmap bitmap) {
        // A null bitmap is ignored. The view is made visible right away on the calling thread,
        // while scaling and the final setImageBitmap happen later.
        if(bitmap != null){
            backgroundImage.setVisibility(View.VISIBLE);
            H5Utils.getExecutor("IO").execute(new BackgroundImageLoader(this, bitmap));
        }
    }

    @Override
    public void setBackgroundImageColor(int color) {
        backgroundImage.setVisibility(View.VISIBLE);
        // The OR replaces any alpha with 0xff, so 0x80123456 becomes 0xff123456.
        backgroundImage.setBackgroundColor(color | 0xff000000);
    }

    @Override
    public void setProviderLogo(Drawable drawable) {
        // The drawable becomes the TextView's background, not a compound icon.
        providerUcLogo.setBackground(drawable);
    }

    @Override
    public void setProviderText(String providerText) {
        providerDomain.setText(providerText);
    }

    @Override
    public void setProviderUc(String providerUc) {
        this.providerUc.setText(providerUc);
    }

    @Override
    public void showProviderVisibility(boolean show) {
        // GONE removes the provider row from layout entirely, so surrounding views reflow.
        providerLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void swicthDefaultContentBg(Drawable ucDrawable, boolean isHttps) {
        // Default light palette. The providerUc text and the logo are restyled only when isHttps
        // is true; otherwise they keep their earlier look.
        contentContainer.setBackgroundColor(0xfff5f5f9);
        providerDomain.setTextColor(0xff9b9b9b);
        providerDomain.setAlpha(1.0f);
        providerDomain.setBackgroundColor(0xfff5f5f9);
        if(isHttps){
            providerUc.setTextColor(0xff9b9b9b);
            providerUc.setAlpha(1.0f);
            providerUc.setBackgroundColor(0xfff5f5f9);
            setProviderLogo(ucDrawable);
        }
    }

    @Override
    public void switchCustomContentBg(int rgb, Drawable ucDrawable, boolean isHttps) {
        // Forces full opacity on the custom color, for example 0x336699 becomes 0xff336699.
        if (rgb !=  0xff000000) {
            rgb = 0xff000000 | rgb;
        }
        contentContainer.setBackgroundColor(rgb);
        // White text at 0.8 alpha over the custom color, in place of the gray text used by the
        // default palette.
        providerDomain.setTextColor(0xffffffff);
        providerDomain.setAlpha(0.8f);
        providerDomain.setBackgroundColor(rgb);
        if(isHttps){
            providerUc.setTextColor(0xffffffff);
            providerUc.setAlpha(0.8f);
            providerUc.setBackgroundColor(rgb);
            setProviderLogo(ucDrawable);
        }
    }

}
