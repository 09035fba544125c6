/*
 * Banner adapter that mixes images and videos according to each BannerImageBean's goodsFileType.
 * Items of type "1" get a PlayerView fed the built video URL. All other items fall back to the
 * base image path, where loadImage draws the built file URL. getItemViewType drives both
 * createItemView and bindItemView, which keeps the two branches in step. Item clicks do nothing.
 */
package norlaro.detail.listeners;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.route.ToastUtils2;
import com.selbelia.comp.module.ui.R;
import com.selbelia.comp.module.ui.widget.PlayerView;
import com.selbelia.comp.shopping.norlaro.detail.bean.DeviceDetailInfo;
import com.selbelia.comp.shopping.norlaro.detail.view.MainEngineDetailHeadView;
import app.net.api.ApiUrls;
import e.o.a.c.o.banner.ImageBannerAdapter;

import java.util.List;

// Banner 适配器
public class HeadBannerAdapter extends ImageBannerAdapter {

    public final MainEngineDetailHeadView headView;

    public HeadBannerAdapter(MainEngineDetailHeadView headView, List list) {
        super(list);
        this.headView = headView;
    }

    @Override
    public void loadImage(ImageView imageView, Object data) {
        DeviceDetailInfo.BannerImageBean bean = (DeviceDetailInfo.BannerImageBean) data;
        // FIT_CENTER scales the whole image to fit inside the view without cropping.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ToastUtils2.loadImage(imageView, ApiUrls.buildUrl(bean.goodsFileUrl), 1080, 1440,
                R.mipmap.ic_default_img9, 0, false);
    }

    @Override
    public void onItemClick(View view, Object data, int index) {

    }

    @Override
    public void bindItemView(View view, Object data, int index) {
        DeviceDetailInfo.BannerImageBean bean = (DeviceDetailInfo.BannerImageBean) data;
        int viewType = getItemViewType(index);
        if (viewType == 1) {
            // The instanceof check skips video binding when the reused view is not a PlayerView.
            if (view instanceof PlayerView) {
                ((PlayerView) view).setVideoPath(ApiUrls.buildUrl(bean.goodsFileUrl));
            }
        } else {
            super.bindItemView(view, bean, index);
        }
    }

    @Override
    public View createItemView(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new PlayerView(headView.getContext());
        }
        return super.createItemView(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        int type = 0;
        // Only positions below getItemCount() read an item. For example, goodsFileType "1" gives
        // type 1 (video), while "0" or a null type gives 0; TextUtils.equals accepts null.
        Object item = position < getItemCount() ? items.get(position) : null;
        DeviceDetailInfo.BannerImageBean bean = (DeviceDetailInfo.BannerImageBean) item;
        if (TextUtils.equals(bean.goodsFileType, "1")) type = 1;
        return type;
    }
}
