/*
 * Product list adapter. Every item maps to view type 0, and ProductTemplate is the one template
 * registered under 0, so all items render through it. The view attach and detach callbacks are
 * empty.
 */
package app.home.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.comp.module.ui.base.adapter.IViewTemplate;
import com.selbelia.comp.module.ui.base.adapter.MutilateTypeAdapter;
import com.selbelia.comp.shopping.home.template.ProductTemplate;

import java.util.Map;

public class ProductAdapter extends MutilateTypeAdapter {
    public ProductAdapter(Context context) {
        super(context);
    }

    @Override
    public int adjustItemViewType(Object data, int position) {
        // Must match the key used in registerViewTemplate.
        return 0;
    }

    @Override
    public void registerViewTemplate(Map<Integer, Class<? extends IViewTemplate>> viewTemplates) {
        viewTemplates.put(0, ProductTemplate.class);
    }


    @Override
    public void viewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {

    }

    @Override
    public void viewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {

    }
}
