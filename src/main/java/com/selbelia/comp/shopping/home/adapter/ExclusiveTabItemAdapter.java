/*
 * Multi-type list adapter whose items all use one product template, chosen once from the type
 * passed to the constructor rather than from each item.
 */
package com.selbelia.comp.shopping.home.adapter;

import android.content.Context;

import com.selbelia.comp.module.ui.base.adapter.IViewTemplate;
import com.selbelia.comp.module.ui.base.adapter.MutilateTypeAdapter;
import com.selbelia.comp.shopping.home.template.ExclusiveProductTemplate;
import com.selbelia.comp.shopping.home.template.ProductTemplate;

import java.util.Map;

public class ExclusiveTabItemAdapter extends MutilateTypeAdapter {

    public int type = 1;

    public ExclusiveTabItemAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public int adjustItemViewType(Object object, int dataPosition) {
        // The item and position are ignored: type 1 gives view type 0 (ExclusiveProductTemplate),
        // and any other value, such as 2, gives 1 (ProductTemplate).
        return type == 1 ? 0 : 1;
    }

    @Override
    public void registerViewTemplate(Map<Integer, Class<? extends IViewTemplate>> holder) {
        // These keys must match the values adjustItemViewType returns.
        holder.put(0, ExclusiveProductTemplate.class);
        holder.put(1, ProductTemplate.class);
    }
}
