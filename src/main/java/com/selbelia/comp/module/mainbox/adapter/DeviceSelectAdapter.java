/*
 * Binds DeviceSelectBean items to item_device rows. Each row shows the classtree name as its title
 * and loads the logo into its image with Glide. A tap on a row reports that row's position through
 * the CallBack.
 */
package com.selbelia.comp.module.mainbox.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selbelia.comp.module.mainbox.R;
import com.selbelia.comp.module.mainbox.bean.DeviceSelectBean;
import com.selbelia.comp.module.ui.base.BaseAdapter;

import java.util.List;

public class DeviceSelectAdapter extends BaseAdapter {

    public CallBack itemClickCallBack;

    public DeviceSelectAdapter(Context context, List<DeviceSelectBean> data, CallBack callBack) {
        super(context, data, R.layout.item_device);
        this.itemClickCallBack = callBack;
    }

    @Override
    public void bindItem(View rootView, Object item, int position, int viewType) {
        DeviceSelectBean data = (DeviceSelectBean) item;

        ImageView imageView = rootView.findViewById(R.id.image);
        TextView textView = rootView.findViewById(R.id.title);

        textView.setText(data.getClasstreeName());
        // Glide loads asynchronously, so the image may appear after binding returns.
        Glide.with(context).load(data.getClasstreeLogo()).into(imageView);
        // The listener captures the position given at bind time. A null callBack from the
        // constructor only fails when a row is tapped.
        rootView.setOnClickListener(view -> itemClickCallBack.onItemClick(position));

    }

    @Override
    public int getViewTypeFor(ViewGroup parent, int position) {
        // Every row uses view type 0, so all rows share the one item layout.
        return 0;
    }

    public interface CallBack {
        void onItemClick(int position);
    }
}
