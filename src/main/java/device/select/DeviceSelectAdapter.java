/*
 * List adapter for choosing a device category. Each row shows a bean's class-tree name, a
 * description made of a fixed prefix plus that name, and the bean's logo. The row whose class-tree
 * id equals that of the device loaded from DeviceStore is marked as chosen. A row click reports
 * only its position to the listener given at construction, so the caller looks the bean up in its
 * own list.
 */
package device.select;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.device.store.DeviceStore;
import app.device.ui.base.BaseListAdapter;
import app.image.ImageLoader;
import com.selbelia.comp.module.mainbox.R;
import com.selbelia.comp.module.mainbox.bean.DeviceSelectBean;
import com.selbelia.comp.shopping.module.domainservice.device.DeviceBean;

import java.util.List;

public class DeviceSelectAdapter extends BaseListAdapter {

    public OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public DeviceSelectAdapter(Context context, List<DeviceSelectBean> list, OnItemClickListener listener) {
        // The row layout is passed to the base constructor rather than returned from getLayoutId.
        super(context, list, R.layout.item_device);
        this.listener = listener;
    }

    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return 0;
    }

    @Override
    public void bindView(View view, Object value, int position, int viewType) {
        DeviceSelectBean data = (DeviceSelectBean) value;
        LinearLayout tvChooseOff = view.findViewById(R.id.choose_off);
        LinearLayout tvChooseOn = view.findViewById(R.id.choose_on);
        ImageView ivImage = view.findViewById(R.id.image);
        TextView tvTitle = view.findViewById(R.id.title);
        TextView tvDesc = view.findViewById(R.id.title_desc);
        tvTitle.setText(data.getClasstreeName());
        tvDesc.setText("将为您推荐" + data.getClasstreeName());

        // highlight the entry matching the currently selected device
        DeviceBean deviceBean = DeviceStore.instance.loadDevice();
        // With no stored device, the choose-on and choose-off visibility is not set here, so both
        // views keep whatever visibility they already have.
        if (deviceBean != null) {
            // equals is called on the bean's id, so that id must be non-null; a null id on the
            // stored device just counts as no match.
            if (data.getClasstreeId().equals(deviceBean.getClasstreeId())) {
                tvChooseOff.setVisibility(View.GONE);
                tvChooseOn.setVisibility(View.VISIBLE);
            } else {
                tvChooseOff.setVisibility(View.VISIBLE);
                tvChooseOn.setVisibility(View.GONE);
            }

        }
        ImageLoader.with(context).load(data.getClasstreeLogo()).into(ivImage);
        // The lambda captures the position at bind time, and the listener must be non-null when a
        // row is clicked.
        view.setOnClickListener(v -> listener.onItemClick(position));
    }
}
