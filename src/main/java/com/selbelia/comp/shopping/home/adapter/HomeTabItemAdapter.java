/*
 * Multi-type list adapter that shows every item with ProductTemplate, registered under view type
 * 0.
 */
package com.selbelia.comp.shopping.home.adapter;

import android.content.Context;

import com.selbelia.comp.module.ui.base.adapter.IViewTemplate;
import com.selbelia.comp.module.ui.base.adapter.MutilateTypeAdapter;
import com.selbelia.comp.shopping.home.template.ProductTemplate;

import java.util.Map;

public class HomeTabItemAdapter extends MutilateTypeAdapter {

    public HomeTabItemAdapter(Context context) {
        super(context);
    }

    @Override
    public void registerViewTemplate(Map<Integer, Class<? extends IViewTemplate>> holder) {
        holder.put(0, ProductTemplate.class);
    }

    @Override
    public int adjustItemViewType(Object object, int dataPosition) {
        // Always 0, whatever the item or position, so it must stay equal to the single key
        // registered above.
        return 0;
    }
}
