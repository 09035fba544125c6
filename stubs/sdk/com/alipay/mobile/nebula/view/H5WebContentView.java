// Stand-in for mPaaS Nebula com.alipay.mobile.nebula.view.H5WebContentView: the frame around a
// page's web content that an H5ViewProvider supplies; the container puts the page into its pull
// container.
package com.alipay.mobile.nebula.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.mobile.nebula.refresh.H5PullContainer;

public interface H5WebContentView {
    View getContentView();

    H5LoadingView getH5LoadingView();

    TextView getH5ProviderDomain();

    View getHdivider();

    H5Progress getProgress();

    LinearLayout getProviderLayout();

    H5PullContainer getPullContainer();

    void hideBackgroundImage();

    boolean isCustomBackground();

    void setBackgroundImage(Bitmap bitmap);

    void setBackgroundImageColor(int color);

    void setProviderLogo(Drawable drawable);

    void setProviderText(String providerText);

    void setProviderUc(String providerUc);

    void showProviderVisibility(boolean show);

    void swicthDefaultContentBg(Drawable ucDrawable, boolean isHttps);

    void switchCustomContentBg(int rgb, Drawable ucDrawable, boolean isHttps);
}
