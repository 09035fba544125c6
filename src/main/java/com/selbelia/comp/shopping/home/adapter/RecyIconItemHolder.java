/*
 * List adapter for icon entries that binds each CmsContlistReDomainList item to the bntcentercion
 * layout. It shows the entry's name and a picture that Glide loads from the path resolved through
 * Gateway.getFullUrl. A tap on an item reports its position to the optional callback.
 */
package com.selbelia.comp.shopping.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selbelia.comp.module.network.config.Gateway;
import com.selbelia.comp.module.ui.base.BaseAdapter;
import com.selbelia.comp.module.ui.onclicklistener.CallBack;
import com.selbelia.comp.shopping.home.R;
import com.selbelia.comp.shopping.home.bean.CmsContlistReDomainList;

import java.util.List;

public class RecyIconItemHolder extends BaseAdapter<Object> {
    /**
     * These fields are overwritten on every bind, so they point at the most recently bound row's
     * views.
     */
    public TextView nameView;
    public ImageView iconView;

    public RecyIconItemHolder(Context context, List<Object> entryInfoList, CallBack callBack) {
        super(context, entryInfoList, R.layout.bntcentercion);
        // The list and callback are stored after the super call; bindItem and its tap handler read
        // them.
        this.items = entryInfoList;
        this.callBack = callBack;
    }

    @Override
    public void bindItem(View view, Object objectT, int currPosition,int viewType) {
        // Every item must be a CmsContlistReDomainList, or this cast throws.
        CmsContlistReDomainList recyIconBean = (CmsContlistReDomainList) objectT;
        nameView = view.findViewById(R.id.name);
        iconView = view.findViewById(R.id.image);
        nameView.setText(recyIconBean.getContlistName());
        // Clears any background colour before Glide fills the image.
        iconView.setBackgroundColor(Color.TRANSPARENT);
        // The picture path always goes through Gateway.getFullUrl, with no check for an absolute
        // URL.
        Glide.with(context).load(Gateway.getFullUrl(recyIconBean.getContlistPicurl())).into(iconView);
        if (callBack != null) {
            // The lambda captures the position at bind time, so each row reports its own index.
            view.setOnClickListener(v -> callBack.onClickPosition(currPosition));
        }
    }

    @Override
    public int getViewTypeFor(ViewGroup parent, int viewType) {
        return 0;
    }
}
