/*
 * Image and video carousel at the top of the product page. init inflates the layout, creates an
 * ImageBannerAdapter subclass and registers a selection callback that starts or pauses a video
 * player. The Object constructor, when given a DataObj, replaces the adapter's items with the
 * content entries that have a file URL, or with a single "no_pic" placeholder when the list is
 * empty. Items whose goodsType is 1 become PlayerView pages, and all others go through the base
 * adapter as images.
 */
package com.selbelia.comp.modlule.itemdetail.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selbelia.comp.modlule.itemdetail.bean.CmsContlistReDomainList;
import com.selbelia.comp.modlule.itemdetail.bean.DataObj;
import com.selbelia.comp.module.itemdetail.R;
import com.selbelia.comp.module.ui.base.BaseFrameLayout;
import com.selbelia.comp.module.ui.widget.PlayerView;
import com.selbelia.comp.module.ui.widget.UiBannerView;

import app.net.api.ApiUrls;
import e.o.a.c.o.banner.ImageBannerAdapter;
import app.util.ToastUtils;
import app.support.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopItemDetailBannerView extends BaseFrameLayout {
    public UiBannerView bannerView;
    public ImageBannerAdapter<CmsContlistReDomainList> adapter;

    public ShopItemDetailBannerView(@NonNull Context context) {
        super(context);
    }

    public ShopItemDetailBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShopItemDetailBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ShopItemDetailBannerView(Context context, Object object) {
        super(context);
        // Any argument other than a DataObj, including null, leaves the banner with whatever items
        // the adapter already holds.
        if (!(object instanceof DataObj)) {
            return;
        }
        DataObj data = (DataObj) object;
        List<CmsContlistReDomainList> goodsFileUrls = new ArrayList<>();
        CmsContlistReDomainList list = null;
        // An empty content list yields one placeholder whose URL "no_pic" is mapped to a local
        // image in loadImage. A non-empty list whose entries all lack a URL yields no items and no
        // placeholder.
        if (ListUtils.isEmpty(data.getContentList())) {
            list = new CmsContlistReDomainList();
            list.setGoodsFileUrl("no_pic");
            goodsFileUrls.add(list);
        } else {
            for (CmsContlistReDomainList li : data.getContentList()) {
                if (!TextUtils.isEmpty(li.getGoodsFileUrl())) {
                    goodsFileUrls.add(li);
                }
            }
        }
        adapter.items.clear();
        adapter.items.addAll(goodsFileUrls);
        adapter.notifyDataSetChanged();
        bannerView.refreshIndicatorView();
    }

    private ImageBannerAdapter<CmsContlistReDomainList> getBannerAdapter() {
        return new ImageBannerAdapter() {
            @Override
            public void bindItemView(View convertView, Object data, int position) {
                CmsContlistReDomainList cmsContlistReDomainList = (CmsContlistReDomainList) data;
                // Type 1 pages are PlayerViews created in createItemView, so they get a video path
                // built from the full URL instead of an image.
                if (getItemViewType(position) != 1) {
                    super.bindItemView(convertView, cmsContlistReDomainList, position);
                } else {
                    if (convertView instanceof PlayerView) {
                        ((PlayerView) convertView).setVideoPath(ApiUrls.getFullUrl(cmsContlistReDomainList.getGoodsFileUrl()));
                    }
                }
            }

            @Override
            public int getItemViewType(int position) {
                // A goodsType of 1 maps to view type 1, the PlayerView page; every other value
                // maps to type 0, an image page.
                return ((CmsContlistReDomainList) (position < getItemCount() ? this.items.get(position) : null)).getGoodsType() == 1 ? 1 : 0;
            }

            @Override
            public View createItemView(@NonNull ViewGroup parent, int viewType) {
                if (viewType == 1) {
                    return new PlayerView(ShopItemDetailBannerView.this.getContext());
                } else {
                    return super.createItemView(parent, viewType);
                }
            }

            @Override
            public void loadImage(final ImageView imageView, Object data) {
                CmsContlistReDomainList item = (CmsContlistReDomainList) data;
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // The "no_pic" value set in the constructor shows the bundled no-picture image
                // instead of loading a URL.
                if (TextUtils.equals("no_pic", item.getGoodsFileUrl())) {
                    imageView.setImageResource(R.mipmap.ic_no_pic);
                } else {
                    ToastUtils.loadImageSized(imageView, ApiUrls.getFullUrl(item.getGoodsFileUrl()), 1080, 1440, R.mipmap.ic_default_img9, 0, false);
                }
            }

            @Override
            public void onItemClick(View view, Object data, int position) {
                final CmsContlistReDomainList item = (CmsContlistReDomainList) data;
            }
        };
    }


    @Override
    public void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.shopitemdetailbanner, this);
        bannerView = findViewById(R.id.banner);
        adapter = getBannerAdapter();
        bannerView.setAdapter(adapter);
        bannerView.setSelectCallBack(new UiBannerView.OnItemSelectListener() {
            public PlayerView currentPlayer;

            @Override
            public void onItemSelected(View view, int position) {
                // Only the first PlayerView selected is remembered, and that first selection
                // doesn't start it. Later selections start it when it is the selected page and
                // pause it otherwise, including when another PlayerView is selected. For example,
                // a video at 0 followed by an image at 1 pauses the player, and returning to 0
                // starts playback.
                if (currentPlayer == null) {
                    if (view instanceof PlayerView) {
                        currentPlayer = (PlayerView) view;
                    }
                } else {
                    if (currentPlayer == view) {
                        currentPlayer.startPlay();
                    } else {
                        currentPlayer.pausePlay();
                    }
                }
            }
        });
    }
}
