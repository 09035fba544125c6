/*
 * Lists goods properties as key-value rows, one CmsContlistReDomainList per row, inflating
 * item_properties and filling the key and value text views on each bind.
 */
package app.itemdetail.adapter;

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

/**
 * 商品页的商品属性分组的适配器
 */
public class PropertyAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Held by reference; a null list gives zero rows.
     */
    public List<CmsContlistReDomainList> properties;

    public PropertyAdapter(Context context, List<CmsContlistReDomainList> properties) {
        this.context = context;
        this.properties = properties;
    }

    @Override
    public int getItemCount() {
        if (properties != null)
            return properties.size();
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_properties, viewGroup, false);
        return new PropertyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PropertyViewHolder propertyViewHolder = (PropertyViewHolder) holder;
        final CmsContlistReDomainList item = properties.get(position);
        // Only the last row shows the bottom divider. With three properties, position 2 shows it
        // and positions 0 and 1 hide it with GONE. Both branches are needed because holders are
        // reused.
        if (position == properties.size() - 1) {
            propertyViewHolder.bottomLine.setVisibility(View.VISIBLE);
        } else {
            propertyViewHolder.bottomLine.setVisibility(View.GONE);
        }
        propertyViewHolder.keyView.setText(item.getProKey());
        propertyViewHolder.valueView.setText(item.getProValue());
    }

    /**
     * Holds the key, value and divider views, found once when the row is inflated.
     */
    public class PropertyViewHolder extends RecyclerView.ViewHolder {
        public TextView valueView;
        public TextView keyView;
        public View bottomLine;

        public PropertyViewHolder(View v) {
            super(v);
            valueView = (TextView) v.findViewById(R.id.tv_value);
            keyView = (TextView) v.findViewById(R.id.tv_key);
            bottomLine = v.findViewById(R.id.line_bot);
        }
    }
}
