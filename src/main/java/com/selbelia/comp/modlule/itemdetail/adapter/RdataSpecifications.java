/*
 * Renders one row per specification group, with a title from getName and a nested grid of that
 * group's selections, each cell bound by RdetailsAdapter. The grid's column count comes from the
 * length of the first selection's name, so longer labels get fewer columns. A tap in an inner grid
 * reaches OnSpecFicationsItemClickListener as the group's row position plus the tapped selection's
 * index.
 */
package com.selbelia.comp.modlule.itemdetail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.comp.modlule.itemdetail.bean.CmsContlistReDomainList;
import com.selbelia.comp.module.itemdetail.R;
import com.selbelia.comp.module.ui.base.BaseAdapter;

import java.util.List;

/**
 * 规格
 */

public class RdataSpecifications extends BaseAdapter {
    /**
     * Both view fields are overwritten on every bind, so they only refer to the most recently
     * bound row.
     */
    public TextView titleView;
    public RecyclerView recyclerView;
    public OnSpecFicationsItemClickListener clickListener;
    public RdataSpecifications(Context c, List<CmsContlistReDomainList> itemRecent, OnSpecFicationsItemClickListener clickListener) {
        super(c, itemRecent, R.layout.describe);
        this.clickListener = clickListener;
    }

    @Override
    public int getViewTypeFor(ViewGroup parent, int viewType) {
        return 0;
    }

    @Override
    public void bindItem(View item, Object object, int position, int viewType) {
        CmsContlistReDomainList  specfHot = (CmsContlistReDomainList) object;
        titleView = item.findViewById(R.id.tv_title);
        recyclerView = item.findViewById(R.id.recyclerview);
        // Five columns is also the result when the group has no selections.
        int colunm = 5;
        // getSelections must not be null, and the first name must not be null. Examples: a
        // 3-character name gives 5 columns, 7 gives 3, 10 gives 2, and 13 or more gives 1.
        if(specfHot.getSelections().size()>0){
            String name = specfHot.getSelections().get(0).getName();
            if(name.length()>12){
                colunm = 1;
            }else if(name.length()>8){
                colunm = 2;
            }else if(name.length()>6){
                colunm = 3;
            }else if(name.length()>4){
                colunm = 4;
            }else{
                colunm = 5;
            }
        }
        // Each bind installs a fresh GridLayoutManager, replacing the one a recycled row held.
        recyclerView.setLayoutManager(new GridLayoutManager(context,colunm));
        // Each bind builds a new inner adapter. A tap reports this row's position plus the tapped
        // index.
        recyclerView.setAdapter(new RdetailsAdapter(context, specfHot.getSelections(), new RdetailsAdapter.OnSpecItemClickListener() {
            @Override
            public void onClick(int id) {
                // position is the outer row's index captured from this bind, and id is the index
                // inside that group's selections.
                clickListener.onItemClick(position,id);
            }
        }));
        titleView.setText(specfHot.getName());

    }

    public interface OnSpecFicationsItemClickListener{
        /**
         * groupPosition is the specification row, and childPosition is the index in that row's
         * selections.
         */
        void onItemClick(int groupPosition, int childPosition);
    }
}
