/*
 * Shows key/value rows in a RecyclerView, one row per CmsContlistReDomainList, with the key and
 * value texts taken from getProKey and getProValue. Only the last row shows its bottom divider.
 */
package com.selbelia.comp.modlule.itemdetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.comp.modlule.itemdetail.bean.CmsContlistReDomainList;
import com.selbelia.comp.module.itemdetail.R;

import java.util.List;

public class PropertiesAdapter extends RecyclerView.Adapter{
    public Context context;
    /**
     * May be null. getItemCount then reports no rows, so onBindViewHolder is never reached with a
     * null list.
     */
    public List<CmsContlistReDomainList> items;
    public PropertiesAdapter(Context context, List<CmsContlistReDomainList> items){
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items!=null?items.size():0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent lets the XML root's layout params apply. attachToRoot stays false because
        // RecyclerView attaches the view itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_properties, parent, false);
        return new PropertyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns PropertyViewHolder.
        PropertyViewHolder pHolder = (PropertyViewHolder) holder;
        CmsContlistReDomainList propertie = items.get(position);
        // Both branches set visibility because holders are recycled, and a reused view would
        // otherwise keep its old divider state. With 3 items, only position 2 shows the line.
        if(position==(items.size()-1)){
            pHolder.bottomLine.setVisibility(View.VISIBLE);
        }else{
            pHolder.bottomLine.setVisibility(View.GONE);
        }
        pHolder.keyView.setText(propertie.getProKey());
        pHolder.valueView.setText(propertie.getProValue());
    }


    /**
     * Looks up the three views once per inflated row, so binding does not repeat findViewById.
     */
    public  class PropertyViewHolder extends RecyclerView.ViewHolder{
        public TextView keyView;
        public TextView valueView;
        public View bottomLine;
        public PropertyViewHolder(View itemView) {
            super(itemView);
            valueView = itemView.findViewById(R.id.tv_value);
            keyView = itemView.findViewById(R.id.tv_key);
            bottomLine = itemView.findViewById(R.id.line_bot);
        }
    }
}
