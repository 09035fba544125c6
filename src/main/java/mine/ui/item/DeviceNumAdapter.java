/*
 * Adapter that renders every row with one template: it registers DeviceNumTemplate under view type
 * 0 and returns type 0 for every item, so all rows share that layout. Its attach and detach hooks
 * do nothing.
 */
package mine.ui.item;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.comp.module.ui.base.adapter.IViewTemplate;
import com.selbelia.comp.module.ui.base.adapter.MutilateTypeAdapter;
import com.selbelia.comp.shopping.module.mine.widget.template.DeviceNumTemplate;

import java.util.Map;

public class DeviceNumAdapter extends MutilateTypeAdapter {
    public DeviceNumAdapter(Context context) {
        super(context);
    }

    @Override
    public void registerViewTemplate(Map<Integer, Class<? extends IViewTemplate>> map) {
       // Key 0 must match the value that adjustItemViewType returns, or rows would find no
       // template.
       map.put(0,DeviceNumTemplate.class);
    }

    @Override
    public int adjustItemViewType(Object object, int position) {
        return 0;
    }

    @Override
    public void viewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {

    }

    @Override
    public void viewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {

    }
}
