/*
 * Adapter for hot products. Every item maps to view type 0, and the only registered template for 0
 * is HomeHotViewProductTemplate, so all items share one template. The window attach and detach
 * hooks are left empty.
 */
package app.home.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.comp.module.ui.base.adapter.IViewTemplate;
import com.selbelia.comp.module.ui.base.adapter.MutilateTypeAdapter;
import com.selbelia.comp.shopping.home.template.HomeHotViewProductTemplate;

import java.util.Map;

public class HotProductAdapter extends MutilateTypeAdapter {
    public HotProductAdapter(Context context) {
        super(context);
    }

    @Override
    public int adjustItemViewType(Object data, int position) {
        // Has to equal the key put into the template map below.
        return 0;
    }

    @Override
    public void registerViewTemplate(Map<Integer, Class<? extends IViewTemplate>> viewTemplates) {
        viewTemplates.put(0, HomeHotViewProductTemplate.class);
    }

    @Override
    public void viewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {

    }

    @Override
    public void viewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {

    }
}
