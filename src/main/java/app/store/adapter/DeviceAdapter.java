/*
 * Shows a list of devices in a RecyclerView. setDevices stores a copy of the list and refreshes
 * the whole list. Each row is inflated from one layout and filled by bindItem: cover image, number
 * and name, up to three parameter lines and a deposit label. Taps on the row and on the ask-price
 * button open router pages for that device. The type parameter lets callers keep a subtype of
 * device info, and the public layout, binding, cover and navigation methods can be overridden by
 * subclasses.
 */
package app.store.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.comp.shopping.norlaro.R;
import com.selbelia.comp.shopping.norlaro.main.bean.DeviceStoreInfo;

import app.util.CollectionUtils;

import app.route.ToastUtils2;

import app.net.api.ApiUrls;

import e.o.a.c.o.router.RouterNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DeviceAdapter<T extends DeviceStoreInfo.DeviceInfo> extends RecyclerView.Adapter {

    /**
     * Filled only through setDevices, which replaces it with a fresh copy, so later changes to the
     * caller's list do not reach the adapter.
     */
    public List<T> devices;

    public static class DeviceViewHolder extends RecyclerView.ViewHolder {

        /**
         * Caches views by id so that repeated binds of a recycled row skip findViewById.
         */
        public final SparseArray<View> views = new SparseArray<>();

        public DeviceViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Returns the cached view or looks it up. A missing id returns null and is not cached, so
         * it is looked up again on every call.
         */
        public View getView(int id) {
            View view = views.get(id);
            if (view != null) return view;

            view = itemView.findViewById(id);
            if (view != null) {
                views.put(id, view);
            }
            return view;
        }

    }

    public void setDevices(List<T> devices) {
        this.devices = devices == null ? new ArrayList<>() : new ArrayList<>(devices);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Reports zero rows when the list is empty, so no bind reads from it.
        return CollectionUtils.isEmpty(devices) ? 0 : devices.size();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createViewHolder is the only place this adapter makes holders.
        onBindViewHolder((DeviceViewHolder) holder, position);
    }

    @NonNull
    public DeviceViewHolder createViewHolder(@NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutResId(), parent, false);
        return new DeviceViewHolder(view);
    }

    public int getLayoutResId() {
        return R.layout.cpmainengin_item_device_info;
    }

    public void onBindViewHolder(@NonNull DeviceViewHolder holder, int position) {
        bindItem(holder, devices.get(position), position);
    }

    /**
     * Also sets the row click listener on every bind, replacing the one left by the previous item
     * when the holder is recycled.
     */
    public void bindItem(DeviceViewHolder holder, T item, int position) {
        loadCover((ImageView) holder.getView(R.id.ivDeviceCover), ApiUrls.getImageUrl(item.coverUrl));
        ((TextView) holder.getView(R.id.tvDeviceCodeAndName)).setText(item.deviceNo + " " + item.deviceName);
        bindParams((TextView) holder.getView(R.id.tvDeviceParam1), (TextView) holder.getView(R.id.tvDeviceParam2), (TextView) holder.getView(R.id.tvDeviceParam3), item);

        holder.itemView.setOnClickListener(v -> {
            openDeviceDetail(v.getContext(), item);
        });
        View askPrice = holder.getView(R.id.tvAskPrice);
        // The ask-price and deposit views are optional in the layout, so a layout without them
        // still binds.
        if (askPrice != null) {
            askPrice.setOnClickListener(v -> openEnquiry(v.getContext(), item));
        }
        View deposit = holder.getView(R.id.tvDeposit);
        // goodsPro "02" shows "pay deposit" (付定金). Any other value, including null, shows "view"
        // (查看).
        if (deposit instanceof TextView) ((TextView) deposit).setText(TextUtils.equals("02", item.goodsPro) ? "付定金" : "查看");
    }

    public void loadCover(ImageView image, String url) {
        ToastUtils2.loadImage(image, url, 0, 0, R.mipmap.ic_default_img9, 0, false);
    }

    @SuppressLint("SetTextI18n")
    public void bindParams(TextView param1, TextView param2, TextView param3, DeviceStoreInfo.DeviceInfo item) {
        // Clears all three lines first, because a recycled holder still shows the previous item's
        // text. With two params, for example, the first two lines are filled and the third stays
        // blank.
        param1.setText("");
        param2.setText("");
        param3.setText("");
        if (CollectionUtils.isEmpty(item.params)) return;
        int size = item.params.size();
        param1.setText(item.params.get(0).name + " " + item.params.get(0).value);
        if (size < 2) return;
        param2.setText(item.params.get(1).name + " " + item.params.get(1).value);
        if (size < 3) return;
        param3.setText(item.params.get(2).name + " " + item.params.get(2).value);
    }

    public void openDeviceDetail(Context context, DeviceStoreInfo.DeviceInfo item) {
        HashMap<String, Object> params = new HashMap<>();
        // Both navigation methods identify the device by deviceCode under the key goodsCode, not
        // by deviceNo.
        params.put("goodsCode", item.deviceCode);
        RouterNavigator.openPageWithParams(context, "cpshopping://machine/detail", params, 2);
    }

    public void openEnquiry(Context context, DeviceStoreInfo.DeviceInfo item) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("goodsCode", item.deviceCode);
        // The code is added to the web page URL as a parameter rather than passed as router
        // arguments.
        RouterNavigator.openPageWithParams(context, ApiUrls.getFullUrlWithParams("/paas/bbc-cli-mobile-syzz/index.html#/host/pages/Enquiry/index", params), null, 1);
    }

}
