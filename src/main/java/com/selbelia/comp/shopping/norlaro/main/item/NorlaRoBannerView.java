/*
 * Shows a looping banner of device images and videos with titles and action buttons. bindData
 * builds the pages through an ImageBannerAdapter. Each page is a BannerItemView whose container
 * gets either a PlayerView for a video entry or an ImageView with a loading overlay; its buttons
 * depend on the entry's SKU management code. While the view is attached, a page-change callback
 * starts the selected page's video or calls enableLoop(true) for an image page. Touch interception
 * keeps horizontal drags from the parent, but only when there is more than one page.
 */
package com.selbelia.comp.shopping.norlaro.main.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.net.api.ApiUrls;
import app.image.ImageLoader;
import app.store.adapter.BannerDetailClickListener;
import app.store.adapter.BannerItemClickListener;
import app.store.adapter.BannerTypeClickListener;
import app.store.adapter.GlideLoadListener;
import app.store.adapter.BannerPlayerListener;
import e.o.a.c.o.banner.ImageBannerAdapter;
import e.o.a.c.o.router.RouterNavigator;
import app.util.CollectionUtils;
import com.selbelia.comp.module.ui.widget.PlayerView;
import com.selbelia.comp.module.ui.widget.UiBannerView;
import com.selbelia.comp.module.ui.widget.UiLoadingView;
import com.selbelia.comp.shopping.norlaro.R;
import com.selbelia.comp.shopping.norlaro.main.bean.DeviceTypeInfo;

import com.blankj.utilcode.util.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *      轮播图组件
 * */
public class NorlaRoBannerView extends UiBannerView {

    public NorlaRoBannerView(@NonNull Context mContext) {
        super(mContext);
        setIndicatorColor(R.color.color_c7ccdc, R.color.white);
        changeIndicatorBottomMargin(35);
    }

    public void bindData(List<DeviceTypeInfo.TypeImageInfo> imageInfoList) {
        enableLoop(true);

        // An empty list becomes one placeholder entry marked EMPTY, so the banner always has a
        // page; bindItemView draws it from a local empty-banner image with no click action.
        if (CollectionUtils.isEmpty(imageInfoList)) {
            imageInfoList = new ArrayList<>();
            DeviceTypeInfo.TypeImageInfo emptyTypeInfo = new DeviceTypeInfo.TypeImageInfo();
            emptyTypeInfo.fileUploadUrl = "EMPTY";
            imageInfoList.add(emptyTypeInfo);
        }

        // Only a banner with several pages has anything to swipe, so only then does
        // onInterceptTouchEvent keep horizontal drags from the parent.
        this.disallowParentIntercept = imageInfoList.size() > 1;

        // imageInfoList is reassigned above, so it is not effectively final and cannot be captured
        // by the anonymous adapter; this copy can.
        List<DeviceTypeInfo.TypeImageInfo> data = imageInfoList;

        // Captured so each page, and through it the video listener, can reach this banner.
        NorlaRoBannerView banner = this;

        setAdapter(new ImageBannerAdapter(data) {
            // bindItemView creates and loads its own image views, so nothing is loaded here.
            @Override
            public void loadImage(ImageView imageView, Object rowObject) {

            }

            @Override
            public View createItemView(@NonNull ViewGroup parent, int viewType) {
                return new BannerItemView(parent.getContext(), banner);
            }

            @Override
            public void bindItemView(View v, Object rowObject, int position) {
                super.bindItemView(v, rowObject, position);
                if (!(v instanceof BannerItemView)) return;

                BannerItemView itemView = (BannerItemView) v;
                // The entry is looked up in the captured list by the adapter position.
                DeviceTypeInfo.TypeImageInfo imageInfo = data.get(position);
                itemView.imageInfo = imageInfo;
                // A recycled page still holds the views of its previous bind.
                itemView.container.removeAllViews();
                // fileType 1 marks a video: a PlayerView streams the file URL, and its listener
                // holds the banner only through a weak reference.
                if (TextUtils.equals(imageInfo.fileType, "1")) {
                    FrameLayout container = itemView.container;
                    PlayerView playerView = new PlayerView(itemView.getContext());
                    playerView.setVideoPath(ApiUrls.toFileUrl(imageInfo.fileUploadUrl));
                    playerView.setPlayListener(new BannerPlayerListener(itemView, new WeakReference<>(itemView.bannerView)));
                    //添加view
                    container.addView(playerView);
                } else {

                    ViewGroup container = itemView.container;

                    ImageView imageView = new ImageView(itemView.getContext());
                    // The EMPTY placeholder gets a centre-cropped local image and no click
                    // listener.
                    if (TextUtils.equals("EMPTY", imageInfo.fileUploadUrl)) {
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imageView.setImageResource(R.mipmap.bg_main_banner_empty);
                        container.addView(imageView);
                    } else {
                        imageView.setOnClickListener(new BannerTypeClickListener(itemView, imageInfo));
                        // Real images are stretched to the full screen width and the page's layout
                        // height, and taps go to BannerTypeClickListener with this entry.
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        int w = ScreenUtils.getScreenWidth();
                        int h = itemView.getLayoutParams().height;

                        imageView.setLayoutParams(new ViewGroup.LayoutParams(w, h));

                        UiLoadingView loadingView = new UiLoadingView(itemView.getContext());
                        loadingView.setBackgroundColor(CollectionUtils.getColor(R.color.cart_black));
                        // The loading view is added after the image, so the FrameLayout draws it
                        // on top. The load listener receives it only through a weak reference.
                        container.addView(imageView);
                        container.addView(loadingView);
                        loadingView.show();

                        WeakReference<UiLoadingView> loadingViewRef = new WeakReference<>(loadingView);
                        // Requests the image at the same w by h as the view, passing
                        // ic_default_img9 as the default image resource.
                        ImageLoader.loadImage(imageView, ApiUrls.toFileUrl(imageInfo.fileUploadUrl), w, h, R.mipmap.ic_default_img9, 0, false, new GlideLoadListener(itemView, loadingViewRef));
                    }
                }

                itemView.titleView.setText(imageInfo.pictureDesc1);
                itemView.subTitleView.setText(imageInfo.pictureDesc2);

                // Pages are recycled, so visibility is reset on every bind before the SKU code
                // below turns buttons back on.
                itemView.titleView.setVisibility(VISIBLE);
                itemView.subTitleView.setVisibility(VISIBLE);
                itemView.consultPriceView.setVisibility(GONE);
                itemView.depositView.setVisibility(GONE);

                /**
                 *      设备状态--skuManagerCode
                 *      备件（01）-》咨询
                 *      整机（02）-》定金+咨询
                 * */
                if (TextUtils.equals(itemView.imageInfo.skuManagerCode, "01")) {
                    itemView.consultPriceView.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals(itemView.imageInfo.skuManagerCode, "02")) {
                    itemView.depositView.setVisibility(View.VISIBLE);
                    itemView.consultPriceView.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onItemClick(View v, Object rowObject, int position) {

            }

        });

    }

    /**
     *      子页面
     * */
    @SuppressLint("ViewConstructor")
    public static class BannerItemView extends ConstraintLayout {

        public FrameLayout container;
        public TextView titleView, subTitleView;
        public TextView consultPriceView, depositView;

        public UiBannerView bannerView;

        /**
         * Replaced on each bind. The enquiry and deposit actions read skuNo from it at click time,
         * so they follow the page's current entry.
         */
        public DeviceTypeInfo.TypeImageInfo imageInfo;

        public BannerItemView(@NonNull Context context, UiBannerView bannerView) {
            super(context);
            this.bannerView = bannerView;
            setBackgroundColor(CollectionUtils.getColor(R.color.black));
            // Inflates the banner layout into this view, so the layout's views become its own
            // children.
            inflate(getContext(), R.layout.cpmainengin_item_banner, this);

            container = findViewById(R.id.bannerItemContainer);
            titleView = findViewById(R.id.tvBannerTitle);
            subTitleView = findViewById(R.id.tvBannerSubTitle);
            consultPriceView = findViewById(R.id.tvConsultPrice);
            depositView = findViewById(R.id.tvDeposit);

            // Set once here; the listeners are given this view rather than an entry, so rebinding
            // needs no new listeners.
            consultPriceView.setOnClickListener(new BannerItemClickListener(this));

            depositView.setOnClickListener(new BannerDetailClickListener(this));

        }

        /**
         * Static forms that forward to the instance methods below.
         */
        public static void openEnquiry(BannerItemView bannerItemView, Context context) {
            bannerItemView.startEnquiry(context);
        }

        public final void startEnquiry(Context context) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("skuNo", imageInfo.skuNo);
            String url = ApiUrls.buildUrl("/paas/bbc-cli-mobile-syzz/index.html#/host/pages/Enquiry/index", params);
            RouterNavigator.openPageWithParams(context, url, null, 1);
        }

        public static void openPictureUrl(BannerItemView bannerItemView, Context context, DeviceTypeInfo.TypeImageInfo imageInfo) {
            bannerItemView.startPictureUrl(context, imageInfo);
        }

        public final void startPictureUrl(Context context, DeviceTypeInfo.TypeImageInfo imageInfo) {
            // Entries without a link do nothing when tapped.
            if (TextUtils.isEmpty(imageInfo.pictureUrl)) return;

            RouterNavigator.openPageWithParams(context, ApiUrls.toPageUrl(imageInfo.pictureUrl), null, 1);
        }

        public static void openDeposit(BannerItemView bannerItemView, Context context) {
            bannerItemView.startDeposit(context);
        }

        public final void startDeposit(Context context) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("skuNo", imageInfo.skuNo);
            // needLogin=1 is already part of the fixed path, and skuNo is passed to buildUrl
            // alongside it.
            String url = ApiUrls.buildUrl("/paas/bbc-cli-mobile-syzz/index.html#/host/pages/deposit/index?needLogin=1", params);
            RouterNavigator.openPageWithParams(context, url, null, 1);
        }
    }

    /**
     * Drives playback on page change. It is registered only while the banner is attached to a
     * window.
     */
    public final ViewPager2.OnPageChangeCallback videoPageCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);

            // ViewPager2 hosts its pages in a RecyclerView as its first child, so the selected
            // page's view is looked up there by position.
            RecyclerView recyclerView = (RecyclerView) mViewPager.getChildAt(0);
            View itemView = recyclerView.getLayoutManager().findViewByPosition(position);
            // findViewByPosition returns null for a page not yet laid out, which also ends here.
            if (!(itemView instanceof BannerItemView)) return;
            BannerItemView optBanner = (BannerItemView) itemView;
            View itemChildAt = optBanner.getChildAt(0);
            // If the first child is a FrameLayout, its own first child is checked instead;
            // bindItemView adds the PlayerView or ImageView first in its container FrameLayout.
            if (itemChildAt instanceof FrameLayout) {
                itemChildAt = ((FrameLayout) itemChildAt).getChildAt(0);
            }
            if (itemChildAt instanceof PlayerView) {
                PlayerView playerView = ((PlayerView) itemChildAt);
                playerView.startPlay();
            } else {
                optBanner.bannerView.enableLoop(true);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
        }
    };

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Paired with the unregister in onDetachedFromWindow, so each attach adds the callback
        // once and the pager drops it when the view leaves the window.
        mViewPager.registerOnPageChangeCallback(videoPageCallback);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        mViewPager.unregisterOnPageChangeCallback(videoPageCallback);

    }

    /**
     * Set by bindData: true only when there is more than one page.
     */
    public boolean disallowParentIntercept;

    /**
     * Position of the last ACTION_DOWN, used as the origin for measuring a drag.
     */
    public float touchDownX = 0F, touchDownY = 0F;

    /**
     *      事件处理逻辑
     *      父控件是否允许拦截子view--true 不允许；false 允许
     * */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = ev.getX();
                touchDownY = ev.getY();
                // Each gesture starts with the parent allowed to intercept, and up or cancel
                // restore that.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - touchDownX);
                float dy = Math.abs(ev.getY() - touchDownY);
                // A mostly horizontal drag on a multi-page banner keeps the parent out. For
                // example, a down at (100,200) and a move to (160,215) give dx 60 and dy 15, so
                // the parent is blocked; a single page, or a move to (110,260), leaves it free.
                boolean flag = dx > dy && disallowParentIntercept;
                boolean disallowIntercept = (flag);
                getParent().requestDisallowInterceptTouchEvent(disallowIntercept);
                break;
        }

        // Only the parent is asked; whether this view itself intercepts is still decided by the
        // superclass.
        return super.onInterceptTouchEvent(ev);
    }

}
