/*
 * Binds each CmsContlistReDomainList item into the bntcentercion layout as an icon with a label. A
 * "classify" entry gets a fixed icon and label. Any other entry shows its name and a picture
 * loaded from its full URL; GIFs go through loadGif and other images through loadImage. The icon
 * background spans the width when the list holds one item and is a 51dp square otherwise. Clicks
 * report the item position to the listener given at construction.
 */
package app.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selbelia.comp.shopping.home.R;
import com.selbelia.comp.shopping.home.bean.CmsContlistReDomainList;

import app.net.api.ApiUrls;
import app.device.ui.base.BaseListAdapter;
import e.o.a.c.o.click.OnClickPositionListener;
import app.route.ToastUtils2;
import common.util.CommonUtils;

import java.util.List;

public class HomeCenterAdapter extends BaseListAdapter<Object> {
    /**
     * These fields hold the views of the most recently bound item and are overwritten on every
     * bindView.
     */
    public TextView nameView;
    public ImageView imageView;
    public View imageBgView;

    public HomeCenterAdapter(Context context, List<Object> items, OnClickPositionListener itemListener) {
        super(context, items, R.layout.bntcentercion);
        this.items = items;
        this.itemListener = itemListener;
    }

    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        // The layout id is given to the superclass constructor instead.
        return 0;
    }

    @Override
    public void bindView(View holder, Object data, int position, int viewType) {

        // Throws ClassCastException if the list holds anything else.
        CmsContlistReDomainList cmsContlistReDomainList = (CmsContlistReDomainList) data;
        nameView = holder.findViewById(R.id.name);
        imageView = holder.findViewById(R.id.image);
        imageBgView = holder.findViewById(R.id.imageBg);

        // One item: the background is MATCH_PARENT wide and 51dp high. Otherwise it is 51dp by
        // 51dp. Fresh ConstraintLayout params replace any margins or constraints set in XML.
        if (getItemCount() == 1) {
            imageBgView.setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dp2px(51)));
        } else {
            imageBgView.setLayoutParams(new ConstraintLayout.LayoutParams(CommonUtils.dp2px(51), CommonUtils.dp2px(51)));
        }

        if (TextUtils.equals("classify", cmsContlistReDomainList.getConttitleType())) {
            imageView.setImageResource(R.mipmap.ic_home_icon_classify);
            nameView.setText("\u5206\u7c7b");
        } else {
            nameView.setText(cmsContlistReDomainList.getContlistName());
            String picUrl = ApiUrls.getFullUrl(cmsContlistReDomainList.getContlistPicurl());
            // An empty or null URL shows the default image without attempting a load.
            if (TextUtils.isEmpty(picUrl)) {
                imageView.setImageResource(R.mipmap.ic_default_img9);
            } else {
                // The suffix check is case-sensitive, so a ".GIF" URL goes to loadImage.
                if (picUrl.endsWith(".gif")) {
                    ToastUtils2.loadGif(imageView, picUrl, 0, 0, R.mipmap.ic_default_img9, 0, false);
                } else {
                    ToastUtils2.loadImage(imageView, picUrl, 0, 0, R.mipmap.ic_default_img9, 0, false);
                }
            }
        }
        if (itemListener != null) {
            // The lambda captures the position as it was at bind time.
            holder.setOnClickListener(v -> itemListener.onClickPosition(position));
        }
    }
}
