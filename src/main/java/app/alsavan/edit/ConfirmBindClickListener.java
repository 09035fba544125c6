/*
 * Confirms device binding on the fence page. In base-edit mode it closes the activity. In bind
 * mode it first switches the page mode, then copies the bound and unbound maps of one
 * BindDeviceAdapter into the fence bean's two device lists. New fences read host.addAdapter.
 * Existing fences read host.allDeviceAdapter, with the entries of host.bindedAdapter.unbindMap
 * merged into its bound map. Any other mode ignores the click.
 */
package app.alsavan.edit;

import android.os.Build;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.selbelia.comp.module.valtenix.enums.AlsavanActitityMode;
import com.selbelia.comp.module.valtenix.model.AlsavanInfoBean;

import renlevo.core.adapter.BindDeviceAdapter;
import valtenix.model.FenceItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 绑定确认按钮 - 复杂点击事件 - 使用 RequiresApi 标记
 */
public class ConfirmBindClickListener implements View.OnClickListener {

    public final FencePage host;

    public ConfirmBindClickListener(FencePage host) {
        this.host = host;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onClick(View v) {
        if (host.mode == AlsavanActitityMode.ALSAVAN_ACTITITY_EDIT_BASE.getCode()) {
            host.activity.finish();
        } else if (host.mode == AlsavanActitityMode.ALSAVAN_ACTITITY_EDIT_BASE_BIND.getCode()) {
            // Without a bean nothing is recorded, and the mode is not switched either.
            if (host.alsavanInfo == null) {
                return;
            }

            int newMode;
            if(host.alsavanInfo.getNew() ==true){
                newMode=3;
            }else{
                newMode=2;
            }

            // The mode switches before the lists are copied. If an adapter below is null, the page
            // stays in the new mode and the bean's lists are left as they were.
            host.applyMode(newMode);

            //1、获取绑定列表和未绑定列表
            if (host.alsavanInfo.getNew()) {
                BindDeviceAdapter adapter = host.addAdapter;
                if (adapter == null) {
                    return;
                }
                List<FenceItem> bind_ok = new ArrayList<>(adapter.bindMap.size());
                for (Map.Entry<String, FenceItem> entry : adapter.bindMap.entrySet()) {
                    bind_ok.add(entry.getValue());
                }

                List<FenceItem> unbind_list = new ArrayList<>();
                for (Map.Entry<String, FenceItem> entry : adapter.unbindMap.entrySet()) {
                    unbind_list.add(entry.getValue());
                }

                // Each list is replaced only when the bean already holds one. When the getter
                // returns null, the new list is not stored on the bean.
                if (host.alsavanInfo.getBindedDevice() != null) {
                    host.alsavanInfo.getBindedDevice().clear();
                    host.alsavanInfo.setBindedDevices(bind_ok);
                }

                if (host.alsavanInfo.getUnBindedDevices() != null) {
                    host.alsavanInfo.getUnBindedDevices().clear();
                    host.alsavanInfo.setUnBindedDevices(unbind_list);
                }

            } else {
                BindDeviceAdapter adapter = host.allDeviceAdapter;
                if (adapter == null) {
                    return;
                }
                // These are the adapter's own maps, so the merge below writes into
                // allDeviceAdapter.bindMap itself.
                Map<String, FenceItem> bind_ok_origin = adapter.bindMap;
                Map<String, FenceItem> unbind_orign = adapter.unbindMap;

                Map<String, FenceItem> bind_ok = new HashMap<>();
                Map<String, FenceItem> reslut = new HashMap<>();

                if (host.bindedAdapter != null) {
                    bind_ok.clear();
                    reslut = host.bindedAdapter.unbindMap;

                    for (Map.Entry<String, FenceItem> entry : bind_ok.entrySet()) {
                        if (bind_ok_origin.containsKey(entry.getKey())) {
                            bind_ok_origin.remove(entry.getKey());
                        }
                        bind_ok_origin.put(entry.getKey(), entry.getValue());
                    }


                    // Every entry of the bound adapter's unbindMap is put into the origin bound
                    // map and replaces any entry with the same key. For example, key "a" present
                    // in both ends with the value from unbindMap.
                    for (Map.Entry<String, FenceItem> entry : reslut.entrySet()) {
                        if (bind_ok_origin.containsKey(entry.getKey())) {
                            bind_ok_origin.remove(entry.getKey());
                        }
                        bind_ok_origin.put(entry.getKey(), entry.getValue());
                    }
                }

                List<FenceItem> bind_ok_list = new ArrayList<>(bind_ok_origin.size());
                for (Map.Entry<String, FenceItem> entry : bind_ok_origin.entrySet()) {
                    bind_ok_list.add(entry.getValue());
                }


                List<FenceItem> bind_list = new ArrayList<>(unbind_orign.size());
                for (Map.Entry<String, FenceItem> entry : unbind_orign.entrySet()) {
                    bind_list.add(entry.getValue());
                }

                AlsavanInfoBean bean = host.alsavanInfo;
                if (bean == null) {
                    return;
                }
                // Unlike the new-fence branch, the new lists are set on the bean even when the
                // getter returned null.
                if (bean.getBindedDevice() != null) {
                    bean.getBindedDevice().clear();
                }
                bean.setBindedDevices(bind_ok_list);

                if (bean.getUnBindedDevices() != null) {
                    bean.getUnBindedDevices().clear();
                }
                bean.setUnBindedDevices(bind_list);
            }
        }

    }

}
