/*
 * Banner adapter for the mine page. It creates one full-size, center-cropped ImageView per page
 * and loads each MineBannerBean's image into it. Image paths that lack an http or https scheme are
 * turned into full URLs first.
 */
package mine.ui.item;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.comp.shopping.module.fragmentMine.R;
import com.selbelia.comp.shopping.module.mine.bean.MineBannerBean;
import com.youth.banner.adapter.BannerAdapter;

import app.route.ToastUtils2;
import app.net.api.ApiUrls;

import java.util.List;

public class MineBannerAdapter extends BannerAdapter {
    public Context context;

    public MineBannerAdapter(Context context, List<MineBannerBean> datas) {
        super(datas);
        this.context = context;

    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The view is built in code, with no layout, so the holder wraps the ImageView itself.
        ImageView imageView = new ImageView(parent.getContext());
        // The image fills the banner page.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(Object holder, Object data, int position,int size) {
        BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
        String url = ((MineBannerBean) data).getImage();
        if (!url.startsWith("http://") && !url.startsWith("https://")){
            url = ApiUrls.toFullUrl(url);
        }

        // banner_default serves as the placeholder image for this page.
        ToastUtils2.loadImage(context, url, bannerViewHolder.image, R.mipmap.banner_default);

    }

    /**
     * The holder keeps the ImageView so binding needs no view lookup.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public BannerViewHolder(@NonNull ImageView view) {
            super(view);
            this.image = view;
        }
    }
}
