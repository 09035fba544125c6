/*
 * Configures MutilateTypeAdapter for a single kind of row. Every item maps to view type 0, and
 * type 0 is registered to ProductTemplate, so all associated product rows render through that
 * template. Both window attach and detach callbacks are overridden with empty bodies.
 */
package app.associate.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.comp.module.associate.template.ProductTemplate;
import com.selbelia.comp.module.ui.base.adapter.IViewTemplate;
import com.selbelia.comp.module.ui.base.adapter.MutilateTypeAdapter;

import java.util.Map;

/**
 * 关联商品 ===== > 商品模板
 *
 */

public class ProductTemplateAdapter extends MutilateTypeAdapter {
  public ProductTemplateAdapter(Context context) {
    super(context);
  }

  /**
   * Ignores both data and position; adding another row kind would need a case here and a matching
   * entry in registerViewTemplate.
   */
  @Override public int adjustItemViewType(Object data, int position) {
    return 0;
  }

  @Override public void registerViewTemplate(Map<Integer, Class<? extends IViewTemplate>> map) {
    map.put(0, ProductTemplate.class);
  }

  @Override public void viewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {

  }

  @Override public void viewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {

  }
}
