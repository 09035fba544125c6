/*
 * Listens for device changes and shows the new type name in the fragment's current-device text,
 * formatted through a string resource; the type id is not used.
 */
package associate.binding;

import com.selbelia.comp.module.associate.R;
import com.selbelia.comp.module.associate.fragment.AssociateFragment;

import app.device.store.DeviceListener;

public class AssociateTypeBinder implements DeviceListener {

    public final AssociateFragment fragment;

    public AssociateTypeBinder(AssociateFragment fmg) {
        this.fragment = fmg;
    }

    @Override
    public void onDeviceChanged(String typeId, String typeName) {
        fragment.currentDeviceText.setText(String.format(fragment.getString(R.string.cur_associate_type), typeName));
    }
}
