/*
 * Product adapter whose template is set by the type passed in. Type 1 renders every item with
 * ExclusiveProductTemplate, and any other value renders with ProductTemplate. Both templates are
 * registered, so the type can change without re-registering.
 */
package app.home.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.comp.module.ui.base.adapter.IViewTemplate;
import com.selbelia.comp.module.ui.base.adapter.MutilateTypeAdapter;
import com.selbelia.comp.shopping.home.template.ExclusiveProductTemplate;
import com.selbelia.comp.shopping.home.template.ProductTemplate;

import java.util.Map;

public class SwitchProductAdapter extends MutilateTypeAdapter {

    /**
     * The constructor overwrites the default of 1. The field is public and read on every type
     * lookup, so changing it affects items bound afterwards.
     */
    public int type = 1;
    public SwitchProductAdapter(Context context,int type) {
        super(context);
        this.type=type;
    }

    @Override
    public int adjustItemViewType(Object data, int position) {
        // For example, type 2 gives view type 1, which is ProductTemplate.
        return type==1? 0:1;
    }

    @Override
    public void registerViewTemplate(Map<Integer, Class<? extends IViewTemplate>> viewTemplates) {
        viewTemplates.put(0, ExclusiveProductTemplate.class);
        viewTemplates.put(1, ProductTemplate.class);
    }

    @Override
    public void viewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {

    }

    @Override
    public void viewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
    }
}
