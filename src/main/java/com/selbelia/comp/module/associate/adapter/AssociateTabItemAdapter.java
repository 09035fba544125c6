/*
 * Recycler adapter that renders every item with ProductTemplate: that single template is
 * registered under view type 0, and every item at any position maps to that type.
 */
package com.selbelia.comp.module.associate.adapter;

import android.content.Context;

import com.selbelia.comp.module.associate.template.ProductTemplate;
import com.selbelia.comp.module.ui.base.adapter.IViewTemplate;
import com.selbelia.comp.module.ui.base.adapter.MutilateTypeAdapter;

import java.util.Map;

public class AssociateTabItemAdapter extends MutilateTypeAdapter {

    public AssociateTabItemAdapter(Context context) {
        super(context);
    }

    @Override
    public void registerViewTemplate(Map<Integer, Class<? extends IViewTemplate>> map) {
        map.put(0, ProductTemplate.class);
    }

    @Override
    public int adjustItemViewType(Object item, int position) {
        // Must match the only key registered in registerViewTemplate.
        return 0;
    }

}
