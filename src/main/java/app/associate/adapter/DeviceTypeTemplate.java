/*
 * Renders device class entries as list rows through BaseListAdapter, using
 * R.layout.item_type_device handed to the superclass constructor. Each row shows the class name, a
 * recommendation line built from that name, and the class logo loaded with Glide. The chosen
 * marker comes from comparing the row's class tree id with the device saved in DeviceStore. Taps
 * report only the position to the listener given at construction.
 */
package app.associate.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selbelia.comp.module.associate.R;
import com.selbelia.comp.module.associate.bean.DeviceClassBean;
import com.selbelia.comp.shopping.module.domainservice.device.DeviceBean;

import app.device.store.DeviceStore;
import app.device.ui.base.BaseListAdapter;

import java.util.List;

public class DeviceTypeTemplate extends BaseListAdapter {
  public OnItemClickListener listener;

  public DeviceTypeTemplate(Context context, List<DeviceClassBean> mDatas, OnItemClickListener onItemClickListener) {
    super(context, mDatas, R.layout.item_type_device);
    this.listener = onItemClickListener;
  }

  @Override
  public int getLayoutId(ViewGroup parent, int viewType) {
    return 0;
  }

  @Override public void bindView(View itemView, Object value, final int position, int viewType) {
    DeviceClassBean bean = (DeviceClassBean) value;
    LinearLayout mChooseOff = itemView.findViewById(R.id.choose_off);
    LinearLayout mChooseOn = itemView.findViewById(R.id.choose_on);
    ImageView imageView = itemView.findViewById(R.id.image);
    TextView mToitle = itemView.findViewById(R.id.title);
    TextView mToitleDesc = itemView.findViewById(R.id.title_desc);
    mToitle.setText(bean.getClasstreeName());
    mToitleDesc.setText("将为您推荐" + bean.getClasstreeName());
    // Read on every bind, so a device saved after the list was built shows up once rows rebind.
    DeviceBean deviceBean = DeviceStore.instance.loadDevice();
    // With no stored device neither layout's visibility is set, so choose_off and choose_on keep
    // whatever the layout or an earlier bind left.
    if (deviceBean != null) {
      // Requires a non-null classtree id on the bean, because equals is called on it.
      if (bean.getClasstreeId().equals(deviceBean.getClasstreeId())) {
        mChooseOff.setVisibility(View.GONE);
        mChooseOn.setVisibility(View.VISIBLE);
      } else {
        mChooseOff.setVisibility(View.VISIBLE);
        mChooseOn.setVisibility(View.GONE);
      }
    }
    Glide.with(context).load(bean.getClasstreeLogo()).into(imageView);
    // listener is set only by the constructor and called without a null check, so it must be
    // non-null.
    itemView.setOnClickListener(view -> {
      listener.onItemClick(position);
    });
  }

  public interface OnItemClickListener {
    void onItemClick(int position);
  }
}
