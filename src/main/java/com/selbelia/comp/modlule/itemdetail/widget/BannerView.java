/*
 * Shows a swipeable banner of product images and videos, with one indicator view per page.
 * setDataSourceLoad turns each CmsContlistReDomainList entry into an ImageView or a Player, adds
 * it to pageViews together with an indicator in indicatorLayout, and sets a BasePagerAdapter over
 * that list on the ViewPager. A page-change listener then paints the selected indicator red and
 * the others white, and records currentPosition. The pages are built only on a call that finds
 * pageViews empty.
 */
package com.selbelia.comp.modlule.itemdetail.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import common.util.DisplayUtil;

import com.selbelia.comp.modlule.itemdetail.bean.CmsContlistReDomainList;
import com.selbelia.comp.module.itemdetail.R;
import com.selbelia.comp.module.network.config.Gateway;
import com.selbelia.comp.module.pay.PayService;
import com.selbelia.comp.module.ui.base.BaseFrameLayout;
import com.selbelia.comp.module.ui.base.BasePagerAdapter;
import com.selbelia.comp.module.ui.onclicklistener.CallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner页
 */
public class BannerView extends BaseFrameLayout {
    // view轮播资源
    public ViewPager viewPager;
    // 显示指示
    public LinearLayout indicatorLayout;
    // Pager适配
    public BasePagerAdapter pagerAdapter;
    //当前位置
    public int currentPosition;
    // 显示资源
    public final List<View> pageViews = new ArrayList<>();
    //日志显示
    public String tag = BannerView.class.getName();

    public BannerView(@NonNull Context context) {
        super(context);
    }

    public BannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.ui_item_banner, this);
        RelativeLayout relativeLayout = findViewById(R.id.relative);
        viewPager = findViewById(R.id.viewpager);
        indicatorLayout = findViewById(R.id.roll);
    }

    /**
     * Every element of dataSource must be a CmsContlistReDomainList, or the cast below throws
     * ClassCastException. A null list is ignored.
     */
    public void setDataSourceLoad(List<Object> dataSource, final CallBack onClickListener) {
        if (null == dataSource) {
            return;
        }
        // The build runs only while pageViews is empty. Later calls, even with new data, change
        // nothing and never add a second page-change listener.
        if (pageViews.size() == 0) {
            for (int i = 0; i < dataSource.size(); i++) {
                CmsContlistReDomainList cmsContlistReDomainList = (CmsContlistReDomainList) dataSource.get(i);
                PayService.log(tag, Gateway.getFullUrl(cmsContlistReDomainList.getGoodsFileUrl()));
                // Entries with a null or empty URL get neither a page nor an indicator. This keeps
                // page and indicator indexes aligned, but they can then differ from dataSource
                // indexes.
                if (TextUtils.isEmpty(cmsContlistReDomainList.getGoodsFileUrl())) {
                    PayService.log(tag, "continue");
                } else {
                    int goodsType = cmsContlistReDomainList.getGoodsType();
                    // Type 0 becomes an image page and type 1 a video page. Any other type is
                    // skipped with no page and no indicator, the same as an empty URL.
                    switch (goodsType) {
                        case 0://图片
                            ImageView imageView = new ImageView(mContext);
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            String goodsfileUrl;
                            // Absolute http or https URLs are used as given, and anything else
                            // goes through Gateway.getFullUrl. This prefix check is
                            // case-sensitive.
                            if (cmsContlistReDomainList.getGoodsFileUrl().startsWith("http://")
                                    || cmsContlistReDomainList.getGoodsFileUrl().startsWith("https://")) {
                                goodsfileUrl = cmsContlistReDomainList.getGoodsFileUrl();
                            } else {
                                goodsfileUrl = Gateway.getFullUrl(cmsContlistReDomainList.getGoodsFileUrl());
                            }
                            //设置banner图宽高
                            int bannerWidth = DisplayUtil.getScreenWidth();
                            // Height is width times 500/360 in integer arithmetic; for example, a
                            // 1080-pixel-wide screen gives 1080*500/360 = 1500.
                            int bannerHeigh = bannerWidth * 500 / 360;
                            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(bannerWidth, bannerHeigh);
                            imageView.setLayoutParams(layoutParams);
                            //加载图片
                            PayService.loadImage(imageView, goodsfileUrl, bannerWidth / 2, bannerHeigh / 2, R.mipmap.ic_default_img, 0, false);
                            // Adds this page's indicator. Once there are two or more indicators,
                            // the first is painted red, marking page 0 as selected before any
                            // swipe. With a single indicator nothing is painted here.
                            indicatorLayout.addView(getAddText());
                            if (indicatorLayout.getChildCount() > 1) {
                                indicatorLayout.getChildAt(0).setBackgroundColor(Color.RED);
                            }
                            pageViews.add(imageView);
                            if (onClickListener != null) {
                                // The position passed to the callback is the index in dataSource,
                                // not in pageViews: if entry 0 was skipped, the first page reports
                                // 1.
                                final int position = i;
                                imageView.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        onClickListener.onClickPosition(position);
                                    }
                                });
                            }
                            break;
                        case 1://视频
                            // Video pages get no click listener, and adding their indicator does
                            // not repaint the first indicator red as image pages do.
                            Player player = new Player(mContext);
                            if (cmsContlistReDomainList.getGoodsFileUrl().startsWith("http://")
                                    || cmsContlistReDomainList.getGoodsFileUrl().startsWith("https://")) {
                                player.setVideoPath(cmsContlistReDomainList.getGoodsFileUrl());
                            } else {
                                player.setVideoPath(Gateway.getFullUrl(cmsContlistReDomainList.getGoodsFileUrl()));
                            }
                            pageViews.add(player);
                            indicatorLayout.addView(getAddText());
                            break;
                    }
                }
            }
            pagerAdapter = new BasePagerAdapter(pageViews, viewPager);
            if (pagerAdapter != null) {
                viewPager.setAdapter(pagerAdapter);
            }
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Relies on indicatorLayout holding one child per page in pageViews, which the
                    // build loop keeps by adding a page and an indicator together.
                    for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
                        indicatorLayout.getChildAt(i).setBackgroundColor(Color.WHITE);
                    }
                    indicatorLayout.getChildAt(position).setBackgroundColor(Color.RED);
                    // Set only here, so it stays 0 until the first page change.
                    currentPosition = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    pageViews.size();
                }
            });
        }
    }
}
