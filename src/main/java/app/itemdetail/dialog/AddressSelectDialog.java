/*
 * Shows a bottom sheet of the user's delivery addresses and lets one be picked. onCreate builds an
 * AddressAdapter, and all its rows share one AddressSelectHolder that records the selected row's
 * check box. Tapping another row clears that mark, dismisses the dialog and passes the address to
 * the host's view through updateAddress, with the host cast to SpecsCallback. updateAddresses may
 * be called before or after onCreate.
 */
package app.itemdetail.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyboardShortcutGroup;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.comp.modlule.itemdetail.bean.AddressInfo;
import com.selbelia.comp.module.ui.R;

import app.device.ui.base.BaseDialog;
import e.o.a.b.a.widget.SpecsCallback;
import app.util.CollectionUtils;
import common.util.CommonUtils;

import java.util.List;

/**
 * AddressSelectDialog 类用于创建一个选择收货地址的对话框。
 */
public class AddressSelectDialog extends BaseDialog {

    /**
     * The row click casts this to SpecsCallback, so any non-null host must be one at runtime.
     */
    public final AddressSelectHost host;
    /**
     * Copied into the adapter when onCreate builds it, and again by updateAddresses.
     */
    public AddressInfo selectedAddress;
    public List<AddressInfo> addresses;
    /**
     * Null until onCreate runs, which is how updateAddresses tells whether there is a list to
     * refresh.
     */
    public AddressAdapter adapter;

    /**
     * 当参数变化时刷新
     *
     * @param selectedAddress 选中的地址
     * @param addresses       地址列表
     */
    public void updateAddresses(AddressInfo selectedAddress, List<AddressInfo> addresses) {
        this.selectedAddress = selectedAddress;
        this.addresses = addresses;
        // Before onCreate only the fields are stored, and onCreate then passes them to the new
        // adapter.
        if (null != adapter) {
            adapter.selectedAddress = selectedAddress;
            adapter.addresses = addresses;
            adapter.notifyDataSetChanged();
        }
    }

    public AddressSelectDialog(@NonNull Context context, AddressInfo selectedAddress, List<AddressInfo> addresses, AddressSelectHost host) {
        super(context, com.selbelia.comp.module.itemdetail.R.layout.dialog_address_select);
        this.selectedAddress = selectedAddress;
        this.addresses = addresses;
        this.host = host;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 设置底部弹窗高度
        lp.height = CommonUtils.dp2px(500.0F);
        // Full width, bottom gravity and the fixed 500dp height make this a bottom sheet; the
        // attributes only apply once they are written back by setAttributes.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
        // 设置显示的动画效果
        window.setWindowAnimations(R.style.module_ui_BottomDialog_Animation);
        // 设置可以通过点击外部关闭底部弹窗
        setCanceledOnTouchOutside(true);

        // 关闭
        findViewById(com.selbelia.comp.module.itemdetail.R.id.ivClose).setOnClickListener(new DismissClickListener(this));
        // 添加地址
        findViewById(com.selbelia.comp.module.itemdetail.R.id.tvAddAddress).setOnClickListener(new AddAddressClickListener(this));
        // Every row gets the same AddressSelectHolder, so all rows share one record of the
        // selected check box.
        RecyclerView recyclerView = (RecyclerView) findViewById(com.selbelia.comp.module.itemdetail.R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // 适配器
        adapter = new AddressAdapter(this.addresses, this.selectedAddress, new AddressSelectHolder(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, @Nullable Menu menu, int deviceId) {
        super.onProvideKeyboardShortcuts(data, menu, deviceId);
    }

    /**
     * 获取弹窗的 host
     */
    public static AddressSelectHost getHost(AddressSelectDialog dialog) {
        return dialog.host;
    }

    /**
     * 地址选择监听
     */
    public interface AddressSelectListener {
    }

    /**
     * 地址选择监听
     */
    public interface AddressSelectHost {
    }

    /**
     * Marks the row whose addressId matches selectedAddress; the dialog writes both data fields
     * directly and then calls notifyDataSetChanged.
     */
    public static class AddressAdapter extends RecyclerView.Adapter {

        public final AddressSelectListener listener;
        public AddressInfo selectedAddress;
        public List<AddressInfo> addresses;

        public AddressAdapter(List<AddressInfo> addresses, AddressInfo selectedAddress, AddressSelectListener listener) {
            this.addresses = addresses;
            this.selectedAddress = selectedAddress;
            this.listener = listener;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(com.selbelia.comp.module.itemdetail.R.layout.item_detail_select_address, parent, false);
            return new AddressViewHolder(rootView, listener);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            AddressViewHolder viewHolder = (AddressViewHolder) holder;
            AddressInfo eachAddress = this.addresses.get(position);
            // 是否选中
            boolean isSelected = TextUtils.equals(eachAddress.addressId, this.selectedAddress.addressId);
            // selectedAddress is read for every bound row, so it must be non-null whenever the
            // list has items; TextUtils.equals counts two null ids as a match.
            viewHolder.address = eachAddress;
            viewHolder.nameText.setText(eachAddress.addressMember);
            viewHolder.phoneText.setText(eachAddress.addressPhone);
            viewHolder.itemView.setSelected(isSelected);
            // The parts are joined into one string with no separator, province first and detail
            // last.
            String address = eachAddress.provinceName + eachAddress.cityName + eachAddress.areaName + eachAddress.addressDetail;
            viewHolder.addressText.setText(address);
            if (null != viewHolder.listener) {
                AddressSelectHolder selectHolder = (AddressSelectHolder) viewHolder.listener;
                // Holders are recycled, so a holder that recorded its check box as selected must
                // clear that record when rebound to an unselected row, or a later tap on that row
                // would be ignored as if it were the current selection.
                if (isSelected) {
                    selectHolder.selectedView = viewHolder.checkBox;
                } else if (selectHolder.selectedView == viewHolder.checkBox) {
                    selectHolder.selectedView = null;
                }
            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 for a null or empty list, so the adapter may be built before addresses
            // arrive.
            return CollectionUtils.isEmpty(addresses) ? 0 : addresses.size();
        }
    }

    /**
     * 地址 ViewHolder
     */
    public static class AddressViewHolder extends RecyclerView.ViewHolder {

        public final AddressSelectListener listener;
        public final TextView nameText;
        public final TextView phoneText;
        public final TextView addressText;
        public final ImageView checkBox;
        /**
         * Set on every bind, so the click handler reports the address currently displayed.
         */
        public AddressInfo address;

        public AddressViewHolder(View itemView, AddressSelectListener listener) {
            super(itemView);
            this.listener = listener;
            this.nameText = (TextView) itemView.findViewById(com.selbelia.comp.module.itemdetail.R.id.tvUserName);
            this.phoneText = (TextView) itemView.findViewById(com.selbelia.comp.module.itemdetail.R.id.tvUserPhone);
            this.addressText = (TextView) itemView.findViewById(com.selbelia.comp.module.itemdetail.R.id.tvDetailAddress);
            this.checkBox = (ImageView) itemView.findViewById(com.selbelia.comp.module.itemdetail.R.id.checkbox);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ImageView checkBox = AddressViewHolder.this.checkBox;
                    // The check box flips first for instant feedback and flips back below if this
                    // row was already selected.
                    boolean newIsSelected = !checkBox.isSelected();
                    // 刷新UI
                    checkBox.setSelected(newIsSelected);
                    if (null != AddressViewHolder.this.listener) {
                        ImageView selectedView = AddressViewHolder.this.checkBox;
                        AddressInfo address = AddressViewHolder.this.address;
                        AddressSelectHolder holder = (AddressSelectHolder) AddressViewHolder.this.listener;
                        // 防止同一个选择项被多次点击
                        if (holder.selectedView == selectedView) {
                            // Tapping the selected row undoes the toggle and returns, so the
                            // dialog stays open and the host is not notified.
                            checkBox.setSelected(!newIsSelected);
                            return;
                        }
                        // 取消上一个选中的背景
                        if (null != holder.selectedView) {
                            holder.selectedView.setSelected(false);
                        }
                        // The dialog closes before the host is told; selectedView is not moved to
                        // this row because the list goes away.
                        holder.host.dismiss();
                        AddressSelectHost host = AddressSelectDialog.getHost(holder.host);
                        // With no host the dialog still closes, but the choice is not reported.
                        if (null != host) {
                            // 通知更新地址
                            ((SpecsCallback) host).view.updateAddress(address, ((SpecsCallback) host).specs);
                        }
                    }
                }
            });
        }
    }
}
