/*
 * Multi-type list adapter for store items: registerViewTemplate maps view type codes to item
 * templates, and adjustItemViewType picks a code from each item's class. Activity items use 10,
 * and electric device items use 15 or 16 depending on their electric flag. Device groups supply
 * their own viewType, and only 11, 12 and 13 map to a registered template here.
 */
package norlaro.main.adapters;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.comp.module.ui.base.adapter.IViewTemplate;
import com.selbelia.comp.module.ui.base.adapter.MutilateTypeAdapter;
import com.selbelia.comp.shopping.norlaro.main.bean.DeviceStoreInfo;
import com.selbelia.comp.shopping.norlaro.main.item.DeviceGroupItemTemplate;
import com.selbelia.comp.shopping.norlaro.main.item.ElectricItemTemplate;
import com.selbelia.comp.shopping.norlaro.main.item.MoreDeviceItemTemplate;
import com.selbelia.comp.shopping.norlaro.main.item.StoreActivityItemTemplate;

import java.util.Map;

public class StoreItemTypeAdapter extends MutilateTypeAdapter {

    public StoreItemTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public void registerViewTemplate(Map<Integer, Class<? extends IViewTemplate>> map) {
        map.put(
                10, StoreActivityItemTemplate.class);

        // Codes 11 to 13 share DeviceGroupItemTemplate; 14 has no entry.
        map.put(
                11, DeviceGroupItemTemplate.class);

        map.put(
                12, DeviceGroupItemTemplate.class);

        map.put(
                13, DeviceGroupItemTemplate.class);

        map.put(
                15,
                ElectricItemTemplate.class);
        map.put(
                16,
                MoreDeviceItemTemplate.class);


    }

    @Override
    public int adjustItemViewType(Object itemData, int itemPosition) {
        // The instanceof checks run in order, so the first matching class decides the code.
        if (itemData instanceof DeviceStoreInfo.ActivityInfo) {
            return 10;

        } else if (itemData instanceof DeviceStoreInfo.ElectricDeviceInfo) {
            DeviceStoreInfo.ElectricDeviceInfo info = (DeviceStoreInfo.ElectricDeviceInfo) itemData;
            // Example: electric true returns 15 for ElectricItemTemplate, and false returns 16 for
            // MoreDeviceItemTemplate.
            if (info.electric) {
                return 15;
            }
            return 16;
        } else if (itemData instanceof DeviceStoreInfo.DeviceGroupInfo) {
            DeviceStoreInfo.DeviceGroupInfo info = (DeviceStoreInfo.DeviceGroupInfo) itemData;
            return info.viewType;
        }
        // Any other item type yields 0, which has no template registered here.
        return 0;
    }

    @Override
    public void viewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {

    }

    @Override
    public void viewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {

    }
}
