/*
 * Multi-type adapter with one view type: every item, whatever its data or position, maps to type
 * 0, which DeviceNumTemplate renders.
 */
package com.selbelia.comp.shopping.module.mine.adapter;

import android.content.Context;

import com.selbelia.comp.module.ui.base.adapter.IViewTemplate;
import com.selbelia.comp.module.ui.base.adapter.MutilateTypeAdapter;
import com.selbelia.comp.shopping.module.mine.widget.template.DeviceNumTemplate;

import java.util.Map;

public class DeviceItemAdapter extends MutilateTypeAdapter {


    public DeviceItemAdapter(Context context) {
        super(context);

    }


    /**
     * @param mapViewTemplate <viewType,对应的实体viewTemplate>
     */
    @Override
    public void registerViewTemplate(Map<Integer, Class<? extends IViewTemplate>> mapViewTemplate) {

        // Key 0 is the value adjustItemViewType returns below, so the two must change together.
        mapViewTemplate.put(0, DeviceNumTemplate.class);

    }

    /**
     * @param data     填充的数据
     * @param position 位置
     * @return 调整viewType
     */
    @Override
    public int adjustItemViewType(Object data, int position) {
        return 0;
    }
}
