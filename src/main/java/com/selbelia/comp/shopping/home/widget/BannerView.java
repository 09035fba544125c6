/*
 * Shows a home-page carousel made of a shop card with name and logo, a ViewPager of square image
 * pages, and a row of indicator views where the selected one is painted red and the rest white.
 * Both setDataSource overloads build pages only from Rows entries that have a picture URL, and add
 * one indicator in the same loop step, so page index and indicator index line up.
 * AutoScrollHandler advances the pager every 3 seconds with a message that reschedules itself. It
 * starts when the view is attached or the pager settles, and it is cancelled while the user drags
 * or after the view is detached. The single-argument setDataSource also hides the whole view for
 * null data and rebuilds everything for each new Rows object.
 */
package com.selbelia.comp.shopping.home.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import common.util.DisplayUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.AndroidResourceSignature;
import com.selbelia.comp.module.framework.scheme.SchemeJumpimp;
import com.selbelia.comp.module.network.config.Gateway;
import com.selbelia.comp.module.pay.PayService;
import com.selbelia.comp.module.ui.R;
import com.selbelia.comp.module.ui.base.BaseFrameLayout;
import com.selbelia.comp.module.ui.base.BasePagerAdapter;
import com.selbelia.comp.module.ui.onclicklistener.CallBack;
import com.selbelia.comp.module.ui.utils.glide.GlideRoundTransform;
import com.selbelia.comp.shopping.home.bean.CmsContlistReDomainList;
import com.selbelia.comp.shopping.home.bean.Rows;
import com.selbelia.comp.shopping.home.bean.ShopdeInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页-轮播控件
 */
public class BannerView extends BaseFrameLayout {

    public static final String logTag = BannerView.class.getName();
    public ViewPager viewPager;
    public List<View> pageViews = new ArrayList<>();
    public BasePagerAdapter pagerAdapter;
    public LinearLayout rollLayout;

    /**
     * Last Rows accepted by setDataSource(Rows), kept only so that a repeated call with the very
     * same object (compared by reference, not equals) returns early.
     */
    public Object dataSource;
    public TextView shopNameText;
    public ImageView logoImage;
    public ConstraintLayout shopCard;
    public ImageView bgImage;
    /**
     * Page that auto-scroll jumps back to after the last page; with 0 the carousel restarts from
     * the first image.
     */
    public int startIndex=0;
    /**
     * Index of the selected page, written only by the page listener that setDataSource(Rows)
     * installs.
     */
    public int currentPage;
    /**
     * Created together with the view, so it runs on the looper of the thread that constructs it;
     * its pending messages drive auto-scroll and are cleared on detach and before each rebuild.
     */
    public final AutoScrollHandler scrollHandler=new AutoScrollHandler();
    /**
     * Inflates the banner layout into this view and caches the shop card, pager, logo, name,
     * background and indicator row that all later methods read.
     */
    @Override
    public void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.home_banner, this);
        RelativeLayout relative = findViewById(R.id.relative);
        shopCard = findViewById(R.id.shop_card);
        viewPager = findViewById(R.id.viewpager);
        logoImage = findViewById(R.id.logo_shop);
        shopNameText = findViewById(R.id.shop_name);
        bgImage = findViewById(R.id.bg_image);
        // The background loads only for a context that PayService accepts; the resource signature
        // ties the cached copy to the app's resources, and CenterCrop fills the view before the
        // zero-radius round transform runs.
        if (PayService.isValidContext(mContext)) {
            RequestManager manager = Glide.with(mContext);
            Integer resId = R.mipmap.home_banner_bg_im;
            RequestBuilder builder = manager.asDrawable();
            ((RequestBuilder) ((RequestBuilder) builder.load(resId)
                    .apply(RequestOptions.signatureOf(AndroidResourceSignature.obtain(mContext))).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .transform(new Transformation[]{new CenterCrop(), new GlideRoundTransform(0)})).into(bgImage);
        }
        rollLayout = findViewById(R.id.roll);
        TextView shopTx = findViewById(R.id.shop_tx);
        PayService.printLog("TAG", "init");
    }

    public BannerView(@NonNull Context context) {
        super(context);
    }

    public BannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Starts the 3-second wait before the first automatic page change each time the view enters a
     * window.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        PayService.printLog(logTag, "onAttachedToWindow");
        if (scrollHandler != null) {
            scrollHandler.sendEmptyMessage(AutoScrollHandler.MESSAGE_GO_START);
        }
    }

    /**
     * Drops every pending scroll message so the handler no longer moves the pager once the view
     * has left the window.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        PayService.printLog(logTag, "onDetachedFromWindow");
        if (scrollHandler != null) {
            scrollHandler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * Binds a Rows object. Null collapses the view to zero height and hides it, and the same
     * object again is ignored. Anything else shows the view, rebuilds the shop card, pages and
     * indicators from scratch, and restarts auto-scroll if the view is attached. It expects the
     * view to already have layout params, because both branches write the height through
     * getLayoutParams().
     */
    public void setDataSource(Rows rows) {
        if (rows == null) {
            //屏蔽内容
            PayService.printLog(logTag, "轮播图");
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = 0;
            setVisibility(View.GONE);
            return;
        }
        //没有更新数据
        if (dataSource == rows) {
            return;
        }
        // Restores wrap-content height, because an earlier null call may have set it to 0.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        setVisibility(VISIBLE);

        this.dataSource = rows;
        ShopdeInfo shopdeinfo = rows.getShopdeinfo();

        if(shopdeinfo !=null) {
            shopCard.setVisibility(View.VISIBLE);
            // The member code is checked at click time; an empty code shows the shop-id error
            // toast instead of opening the store.
            shopCard.setOnClickListener(view -> {
                if(TextUtils.isEmpty(shopdeinfo.getMemberCode())){
                    PayService.showToast(mContext,mContext.getString(R.string.shop_id_error));
                    return;
                }
                openMyStore(shopdeinfo.getMemberCode());
            });
            shopNameText.setText(shopdeinfo.getShopdeName());
            // The logo is requested only for a non-empty path, so otherwise logoImage keeps
            // whatever image it already had.
            if (!TextUtils.isEmpty(shopdeinfo.getShopdeLogo())) {
                Glide.with(mContext).load(Gateway.getResourceUrl(shopdeinfo.getShopdeLogo())).into(logoImage);
            }
        }else{
            shopCard.setVisibility(View.GONE);
        }

        List<CmsContlistReDomainList> cmsContlistReDomainList = rows.getCmsContlistReDomainList();
        //外部更新数据源，提前清空之前播放
        scrollHandler.removeCallbacksAndMessages(null);
        // A fresh list and an emptied indicator row make this a full rebuild, so the size check
        // just below always passes on this path.
        pageViews = new ArrayList<>();
        rollLayout.removeAllViews();
        if (pageViews != null && pageViews.size() == 0) {
            //轮播图
            for (int i = 0; i < cmsContlistReDomainList.size(); i++) {
                CmsContlistReDomainList cmsContlistReDomain = cmsContlistReDomainList.get(i);
                String imgUrl = cmsContlistReDomain.getContlistPicurl();
                // Entries without a picture URL get neither a page nor an indicator, so entries
                // [no picture, A, B] give 2 pages at indices 0 and 1.
                if (TextUtils.isEmpty(imgUrl)) {
                    continue;
                }
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                PayService.printLog(logTag, Gateway.getResourceUrl(cmsContlistReDomain.getContlistUrl()));
                // The link is read when tapped and opened as a route after the index.html# hash;
                // an empty link makes the tap do nothing.
                imageView.setOnClickListener(view -> {
                    String contlistUrl = cmsContlistReDomain.getContlistUrl();
                    if (!TextUtils.isEmpty(contlistUrl)) {
                        SchemeJumpimp.InstanceHolder.INSTANCE.jump(getContext(), Gateway.getPageUrl("/paas/bbc-cli-mobile-syzz/index.html#" + contlistUrl),1);
                    }
                });
                pageViews.add(imageView);

                //添加点
                rollLayout.addView(getAddText());
                // Relative picture paths are resolved through the resource gateway, while absolute
                // http or https URLs are used unchanged.
                if (!imgUrl.startsWith("http://") && !imgUrl.startsWith("https://")) {
                    imgUrl = Gateway.getResourceUrl(imgUrl);
                }
                // Each page is a square with the screen width as its side, e.g. 1080 x 1080 on a
                // 1080-pixel-wide screen, and the loader receives half that width, 540, for both
                // of its numeric size arguments.
                int w = DisplayUtil.getScreenWidth();
                //图片等比例显示设置
                ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(w, w);
                imageView.setLayoutParams(params1);
                int pad = w / 2;
                PayService.loadImage(imageView, imgUrl, pad, pad, R.mipmap.ic_default_img, 0, false);
            }
            // With a single page, its lone indicator keeps the look getAddText gave it; only two
            // or more pages get the red first indicator.
            if (rollLayout.getChildCount() > 1) {
                //默认第一个选中状态
                rollLayout.getChildAt(0).setBackgroundColor(Color.RED);
            }
            //适配器
            pagerAdapter = new BasePagerAdapter(pageViews, viewPager);
            //绑定适配器
            if (pagerAdapter != null) {
                viewPager.setAdapter(pagerAdapter);
            }

            // The listener recolours indicators by page index and maps dragging and settling to
            // STOP and idle to GO_START, so a swipe pauses auto-scroll and a fresh 3-second wait
            // begins once the pager comes to rest.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int cp) {
                    for (int i = 0; i < rollLayout.getChildCount(); i++) {
                        //所有圆点都设置为白色的
                        rollLayout.getChildAt(i).setBackgroundColor(Color.WHITE);
                    }
                    //选中圆点设置为红色的
                    rollLayout.getChildAt(cp).setBackgroundColor(Color.RED);
                    currentPage=cp;
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // Because handleMessage removes any pending GO before acting, STOP alone is
                    // enough to pause, and GO_START on idle schedules the next advance from
                    // scratch.
                    switch (state) {
                        case ViewPager.SCROLL_STATE_DRAGGING: //1 触摸过程中
                            scrollHandler.sendEmptyMessage(AutoScrollHandler.MESSAGE_STOP);
                            break;
                        case ViewPager.SCROLL_STATE_SETTLING: //2 滑动动画过程中
                            scrollHandler.sendEmptyMessage(AutoScrollHandler.MESSAGE_STOP);
                            break;
                        case ViewPager.SCROLL_STATE_IDLE: //手指滑动完毕开始自动滑动
                            scrollHandler.sendEmptyMessage(AutoScrollHandler.MESSAGE_GO_START);
                            break;
                        default:

                            break;
                    }
                }
            });
        }
        // Needed because the messages were cleared above and onAttachedToWindow will not run again
        // for a view that is already attached; a detached view starts later from
        // onAttachedToWindow.
        if (isAttachedToWindow()) {
            scrollHandler.sendEmptyMessage(AutoScrollHandler.MESSAGE_GO_START);
        }
    }


    /**
     * Variant that reports page taps to a CallBack. Unlike setDataSource(Rows), it has no null or
     * same-object check and does not clear the indicator row or pending messages. It builds pages
     * only while pageViews is empty, so later calls update just the shop card. rows must not be
     * null.
     */
    public void setDataSource(Rows rows, CallBack back) {
        //商户数据
        ShopdeInfo shopdeinfo = rows.getShopdeinfo();
        if(shopdeinfo !=null) {
            shopCard.setVisibility(View.VISIBLE);
            shopCard.setOnClickListener(view -> {
                if(TextUtils.isEmpty(shopdeinfo.getMemberCode())){
                    PayService.showToast(mContext,mContext.getString(R.string.shop_id_error));
                    return;
                }
                openMyStore(shopdeinfo.getMemberCode());
            });
            // Shows the member name rather than the shop name used by setDataSource(Rows), and
            // requests the logo without checking for an empty path.
            shopNameText.setText(shopdeinfo.getMemberName());
            Glide.with(mContext).load(Gateway.getResourceUrl(shopdeinfo.getShopdeLogo())).into(logoImage);
        }else{
            shopCard.setVisibility(View.GONE);
        }

        List<CmsContlistReDomainList> cmsContlistReDomainList = rows.getCmsContlistReDomainList();
        if (pageViews.size() == 0) {
            //轮播图
            for (int i = 0; i < cmsContlistReDomainList.size(); i++) {
                CmsContlistReDomainList cmsContlistReDomain = cmsContlistReDomainList.get(i);
                if (TextUtils.isEmpty(cmsContlistReDomain.getContlistPicurl())) {
                    continue;
                }
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                pageViews.add(imageView);
                PayService.printLog(logTag, Gateway.getResourceUrl(cmsContlistReDomain.getContlistPicurl()));
                int w = DisplayUtil.getScreenWidth();
                //图片等比例显示设置
                ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(w, w);
                imageView.setLayoutParams(params1);
                // Here the picture path always goes through getResourceUrl, with no check for an
                // absolute http or https URL.
                String imgUrl = Gateway.getResourceUrl(cmsContlistReDomain.getContlistPicurl());
                int pad = w / 2;
                PayService.loadImage(imageView, imgUrl, pad, pad, R.mipmap.ic_default_img, 0, false);
                //添加点
                rollLayout.addView(getAddText());
                if (back != null) {
                    // position is the index in the source list, not the page index: with entries
                    // [no picture, A, B], tapping page 0 (A) reports 1.
                    int position = i;
                    imageView.setOnClickListener(view -> back.onClickPosition(position));
                }
            }
            if (rollLayout.getChildCount() > 1) {
                //默认第一个选中状态
                rollLayout.getChildAt(0).setBackgroundColor(Color.RED);
            }
            //适配器
            pagerAdapter = new BasePagerAdapter(pageViews, viewPager);
            //绑定适配器
            if (pagerAdapter != null) {
                viewPager.setAdapter(pagerAdapter);
            }
            // Keeps indicators and auto-scroll in step like the listener in setDataSource(Rows),
            // but leaves currentPage untouched. This method sends no GO_START itself, so scrolling
            // starts from onAttachedToWindow or the pager's next idle report.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }
                @Override
                public void onPageSelected(int cp) {
                    for (int i = 0; i < rollLayout.getChildCount(); i++) {
                        //所有圆点都设置为白色的
                        rollLayout.getChildAt(i).setBackgroundColor(Color.WHITE);
                    }
                    //选中圆点设置为红色的
                    rollLayout.getChildAt(cp).setBackgroundColor(Color.RED);

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    switch (state) {
                        case ViewPager.SCROLL_STATE_DRAGGING: //1 触摸过程中
                            scrollHandler.sendEmptyMessage(AutoScrollHandler.MESSAGE_STOP);
                            break;
                        case ViewPager.SCROLL_STATE_SETTLING: //2 滑动动画过程中
                            scrollHandler.sendEmptyMessage(AutoScrollHandler.MESSAGE_STOP);
                            break;
                        case ViewPager.SCROLL_STATE_IDLE: //手指滑动完毕开始自动滑动
                            scrollHandler.sendEmptyMessage(AutoScrollHandler.MESSAGE_GO_START);
                            break;
                        default:

                            break;
                    }
                }
            });
        }
    }
    /**
     * Adds memberCode as a query parameter to the store route, turns the result into a full page
     * URL, and jumps to it.
     */
    public final void openMyStore(String memberCode){
        Map<String, String> map = new HashMap<>();
        map.put("memberCode", memberCode);
        String s = Gateway.buildUrl("/paas/bbc-cli-mobile-syzz/#/pages/myStore/index/main", map);
        SchemeJumpimp.InstanceHolder.INSTANCE.jumpWithParams(mContext,Gateway.getPageUrl(s), null,1);
    }

    /**
     * 滚定时滚动handler
     */
    public class AutoScrollHandler extends Handler {

        /**
         * GO_START waits 3 seconds before the first GO, STOP only cancels, and GO advances one
         * page and queues the next GO.
         */
        static final int MESSAGE_GO_START = 3;//开始滚动
        static final int MESSAGE_STOP = 2;//控制暂停
        static final int MESSAGE_GO = 1;//滚动中

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Every message first cancels a pending GO, so no more than one GO timer is queued at
            // once, even after repeated GO_START messages.
            if (hasMessages(MESSAGE_GO)) {
                removeMessages(MESSAGE_GO);
            }
            switch (msg.what) {
                // 开始滚动
                case MESSAGE_GO_START:
                    sendEmptyMessageDelayed(MESSAGE_GO, 3000L);
                    break;
                // 滚动中
                case MESSAGE_GO:
                    // The last page is found through the indicator count, which matches the page
                    // count: with 3 pages, page 2 jumps to startIndex 0, and any other page moves
                    // forward one.
                    if (viewPager.getCurrentItem() == (rollLayout.getChildCount() - 1)) {
                        viewPager.setCurrentItem(startIndex);
                    } else {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    }
                    // If the page change animates, the pager reports SETTLING and sends STOP,
                    // which removes this GO; the following idle report sends GO_START, so the next
                    // advance comes 3 seconds after the pager settles.
                    sendEmptyMessageDelayed(MESSAGE_GO, 3000L);
                    break;
                case MESSAGE_STOP:
                    break;
                default:
                    break;
            }
        }
    }
}
