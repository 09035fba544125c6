/*
 * Shows a list of devices as rows holding only the device name, using the detail device item
 * layout. The list is held by reference and read on each bind, so rows show whatever it holds when
 * they are bound; getItemCount gives 0 for a null list.
 */
package renlevo.core.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.comp.module.valtenix.R;

import valtenix.model.FenceItem;

import java.util.List;

public class DeviceItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public Context mContext;

    public List<FenceItem> deviceItems;

    public LayoutInflater inflater;

    public DeviceItemAdapter(Context context, Handler mainHandler,
                             List<FenceItem> fenceItems) {
        mContext = context;
        deviceItems = fenceItems;
    }

    @Override
    public int getItemCount() {
        if (deviceItems == null) return 0;
        return deviceItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (deviceItems == null || deviceItems.size() == 0) {
            return;
        }
        DeviceItemViewHolder bhodler = (DeviceItemViewHolder) holder;
        FenceItem model = deviceItems.get(position);
        // A null entry returns early, leaving a recycled row with the name it showed before.
        if (model == null) {
            return;
        }
        bhodler.nameText.setText(model.name);
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.alsavan_detail_device_item_layout, parent, false);
        return new DeviceItemViewHolder(view);
    }


    /**
     * Caches the name view, looked up once per holder rather than on every bind.
     */
    public class DeviceItemViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView nameText;

        public DeviceItemViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = (AppCompatTextView) itemView.findViewById(R.id.alsavan_detail_binded_device_item_tv);
        }
    }

}
