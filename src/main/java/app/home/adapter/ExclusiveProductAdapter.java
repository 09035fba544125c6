/*
 * Adapter with a single view type: every item maps to type 0, and type 0 is registered to
 * HomeExclusiveProductTemplate, so all items render through that template. The attach and detach
 * hooks do nothing.
 */
package app.home.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.comp.module.ui.base.adapter.IViewTemplate;
import com.selbelia.comp.module.ui.base.adapter.MutilateTypeAdapter;
import com.selbelia.comp.shopping.home.template.HomeExclusiveProductTemplate;

import java.util.Map;

public class ExclusiveProductAdapter extends MutilateTypeAdapter {
    public ExclusiveProductAdapter(Context context) {
        super(context);
    }

    @Override
    public int adjustItemViewType(Object data, int position) {
        // Must match the key registered in registerViewTemplate below.
        return 0;
    }

    @Override
    public void registerViewTemplate(Map<Integer, Class<? extends IViewTemplate>> viewTemplates) {
        viewTemplates.put(0, HomeExclusiveProductTemplate.class);
    }

    @Override
    public void viewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {

    }

    @Override
    public void viewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
    }
}
