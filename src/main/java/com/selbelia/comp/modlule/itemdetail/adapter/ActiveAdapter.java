/*
 * Binds PromotionList items into rw_active rows through BaseAdapter. It writes each item's
 * getDiscName into the tv_decrement text and its getPbName into the title_1 text.
 */
package com.selbelia.comp.modlule.itemdetail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selbelia.comp.modlule.itemdetail.bean.PromotionList;
import com.selbelia.comp.module.itemdetail.R;
import com.selbelia.comp.module.ui.base.BaseAdapter;
import com.selbelia.comp.module.ui.onclicklistener.CallBack;

import java.util.List;

public class ActiveAdapter extends BaseAdapter {

    public ActiveAdapter(Context context, List<PromotionList> items, CallBack callBack) {
        super(context, items, R.layout.rw_active, callBack);
    }

    @Override
    public int getViewTypeFor(ViewGroup parent, int viewType) {
        // Every row reports view type 0, so all rows share one layout whatever viewType is passed
        // in.
        return 0;
    }

    @Override
    public void bindItem(View itemView, Object model, int viewType, int index) {
        // Every model in the list must be a PromotionList, or this cast throws ClassCastException.
        final PromotionList item = (PromotionList) model;
        TextView textView=itemView.findViewById(R.id.tv_decrement);
        TextView title=itemView.findViewById(R.id.title_1);
        // The views are looked up again on each bind rather than cached in a holder.
        textView.setText(item.getDiscName());
        title.setText(item.getPbName());
    }
}
