/*
 * Shows the environments a device can be used in, each as a name and an icon loaded from a URL
 * built by ApiUrls.buildImageUrl. envList is a public field assigned from outside, and this
 * adapter never calls notifyDataSetChanged itself, so whoever changes the list must refresh the
 * view.
 */
package detail.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.comp.shopping.norlaro.R;
import com.selbelia.comp.shopping.norlaro.detail.bean.DeviceDetailInfo;

import app.net.api.ApiUrls;
import app.route.ToastUtils2;
import app.support.ListUtils;

import java.util.List;

public class DeviceAvailableEnvAdapter extends RecyclerView.Adapter {

    /**
     * May be null; getItemCount reports 0 in that case, so binding never reads a null list.
     */
    public List<DeviceDetailInfo.DeviceAvailableEnvInfo> envList;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EnvViewHolder viewHolder = (EnvViewHolder) holder;
        DeviceDetailInfo.DeviceAvailableEnvInfo env = envList.get(position);
        viewHolder.nameView.setText(env.name);
        ToastUtils2.loadImage(viewHolder.iconView, ApiUrls.buildImageUrl(env.iconUrl), 0, 0, 0, 0, false);
    }

    @Override
    public int getItemCount() {
        // The null-safe count keeps onBindViewHolder from being called when no list is set.
        return ListUtils.isEmpty(this.envList) ? 0 : this.envList.size();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cpmainengin_detail_head_available_env_item, parent, false);
        return new EnvViewHolder(view);
    }

    public static class EnvViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;

        public ImageView iconView;

        public EnvViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvAvailableEnvName);
            iconView = itemView.findViewById(R.id.ivAvailableEnvIcon);
        }

    }
}
