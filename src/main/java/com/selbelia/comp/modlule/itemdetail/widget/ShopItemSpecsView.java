/*
 * Shows the specification block of an item detail page: the chosen SKU name, a property list, a
 * device-compatibility line and the delivery address. The three-argument data constructor reads
 * the result map's "skunew" and "properties" entries into views that init has already looked up,
 * and it wires the address row. While the view is attached to a window, it receives device-binding
 * events through EventBus and rewrites the compatibility text. Address changes arrive through
 * updateAddress. The address dialog is created on the first click and then reused with the values
 * stored there.
 */
package com.selbelia.comp.modlule.itemdetail.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.comp.modlule.itemdetail.activity.ItemDetailActivity;
import com.selbelia.comp.modlule.itemdetail.bean.AddressInfo;
import com.selbelia.comp.modlule.itemdetail.bean.CmsContlistReDomainList;
import com.selbelia.comp.modlule.itemdetail.bean.DataObj;
import com.selbelia.comp.modlule.itemdetail.bean.DeviceGoodsBindStatusBean;
import com.selbelia.comp.module.itemdetail.R;
import com.selbelia.comp.module.ui.base.BaseFrameLayout;

import app.util.CollectionUtils;

import app.route.ToastUtils2;
import app.itemdetail.adapter.PropertyAdapter;
import app.itemdetail.dialog.AddressSelectDialog;
import e.o.a.b.a.widget.SpecsCallback;
import app.ui.model.UserApi;
import app.ui.model.ResponseListener;
import e.o.a.c.o.router.RouterNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopItemSpecsView extends BaseFrameLayout {

    public RecyclerView receivePerList;
    public PropertyAdapter specsAdapter;
    public List<CmsContlistReDomainList> contentList = new ArrayList<>();
    public TextView specsText;
    public TextView equipmentText;

    public LinearLayout deviceListLayout;
    public AddressSelectDialog addressDialog;
    public LinearLayout propersLayout;
    /**
     * Result map handed to the data constructor. Both click handlers read its "skunew" entry, so
     * the map has to be set before either is clicked.
     */
    public HashMap<String, Object> skuInfo;
    public TextView addressText;
    /**
     * Current address and the full address list. Both are assigned only in updateAddress and
     * handed to the address dialog when it opens.
     */
    public AddressInfo selectedAddress;
    public List<AddressInfo> addressList;

    public ShopItemSpecsView(@NonNull Context context) {
        super(context);
    }

    public ShopItemSpecsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShopItemSpecsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.shopitemspecs, this);
        specsText = findViewById(R.id.cspecifications);
        equipmentText = findViewById(R.id.cequipment);
        propersLayout = findViewById(R.id.ll_propers);
        addressText = findViewById(R.id.tvAddress);
        receivePerList = this.findViewById(R.id.receive_per);
        // The adapter starts on the empty contentList. The data constructor later repoints its
        // properties list instead of building a new adapter.
        specsAdapter = new PropertyAdapter(context, contentList);
        receivePerList.setAdapter(specsAdapter);
        receivePerList.setLayoutManager(new LinearLayoutManager(context));
        deviceListLayout = findViewById(R.id.devicelist);
        View lineBot = findViewById(R.id.line_bot);

        deviceListLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ToastUtils2.isLogin()) {
                    HashMap<String, Object> data = new HashMap<>();
                    // skuNo is sent only when a "skunew" entry exists; otherwise the associate
                    // page opens with an empty parameter map.
                    if (skuInfo.get("skunew") != null) {
                        data.put("skuNo", ((DataObj) skuInfo.get("skunew")).getContentObj().getSkuNo());
                    }
                    RouterNavigator.openPageWithParams(mContext, "cpshopping://associate/associatepage", data, 2);
                } else {
                    UserApi.getInstance().openLoginPage(mContext, "goods");
                }
            }
        });
        specsText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The SKU dialog opens only on fetchUser's success path, and only when a "skunew"
                // entry exists. The cast requires the hosting context to be an ItemDetailActivity.
                // The error path does nothing.
                UserApi.getInstance().fetchUser(mContext, "goods", new ResponseListener() {
                    @SuppressLint("SuspiciousIndentation")
                    @Override
                    public void onSuccess() {
                        if (skuInfo.get("skunew") != null) {
                            ((ItemDetailActivity) mContext).showSkuDialog(3);
                        }
                    }

                    @Override
                    public void onError(String result, int status) {

                    }
                });
            }
        });
    }

    @SuppressLint("SetTextI18n")
    public ShopItemSpecsView(@NonNull Context context, DataObj data, HashMap<String, Object> result) {
        super(context);

        // With null data the view keeps its inflated defaults, and no address-row listener is
        // attached.
        if (data == null) {
            return;
        }
        skuInfo = result;

        // result must hold a "skunew" DataObj with content, because its SKU name is read here
        // without a check.
        specsText.setText(((DataObj) result.get("skunew")).getContentObj().getSkuName());
        if (result.get("properties") != null) {
            DataObj specsdata = (DataObj) result.get("properties");
            if (specsdata != null) {
                // The fetched list replaces the field and is also pushed into the adapter, which
                // was built around the earlier empty list. The properties row is made visible only
                // for a non-empty list.
                List<CmsContlistReDomainList> contentList = specsdata.getContentList();
                this.contentList = contentList;
                if (!CollectionUtils.isEmpty(contentList)) {
                    propersLayout.setVisibility(VISIBLE);
                    specsAdapter.properties = contentList;
                    specsAdapter.notifyDataSetChanged();
                }
            }
        }
        // The compatibility text is hidden here; bindState changes only its text, not its
        // visibility.
        equipmentText.setVisibility(View.GONE);

        if (!ToastUtils2.isLogin()) {
            addressText.setText("请登录后查看配送地址");
        }
        findViewById(R.id.addressLayout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ToastUtils2.isLogin()) {
                    // The dialog is built once and reused. Later opens refresh it with whatever
                    // selection and list updateAddress stored last.
                    if (addressDialog == null) {
                        addressDialog = new AddressSelectDialog(getContext(), selectedAddress, addressList, new SpecsCallback(ShopItemSpecsView.this, addressList));
                    } else {
                        addressDialog.updateAddresses(selectedAddress, addressList);
                    }
                    addressDialog.show();
                } else {
                    RouterNavigator.openPageWithParams(context, "cpshopping://login/loginpage", null, 2);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void bindState(DeviceGoodsBindStatusBean bean) {
        // State 1 appends the device codes to the label, so a codes string "A1,B2" yields the
        // prefix followed by "A1,B2". State 0 uses the not-applicable string resource, state 2
        // asks the user to pick a device, and any other value asks the user to log in.
        int type = bean.getState();
        String codeStr = bean.getCodeListStr();
        if (type == 1) {
            equipmentText.setText("适配关联设备" + codeStr);
        } else if (type == 0) {
            equipmentText.setText(mContext.getString(R.string.itemdetail_un_apply_to));
        } else if (type == 2) {
            equipmentText.setText("请选择设备，能更好的为您匹配商品");
        } else {
            equipmentText.setText("登录查看商品是否适用您的设备");
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // bindState gets events only between attach and detach. A registration exception is
            // printed rather than rethrown, so attaching the view does not fail on it.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    public void updateAddress(AddressInfo info, List<AddressInfo> addresses) {
        this.selectedAddress = info;
        this.addressList = addresses;
        // The label is the province directly followed by the city, so "Zhejiang" and "Hangzhou"
        // give "ZhejiangHangzhou". A null address clears it.
        addressText.setText(info == null ? "" : info.provinceName + info.cityName);
        // Only an open dialog is patched in place, down to its adapter, which is then redrawn. A
        // closed dialog picks up the new values through updateAddresses on the next click.
        if (addressDialog != null && addressDialog.isShowing()) {
            addressDialog.selectedAddress = info;
            addressDialog.addresses = addresses;
            AddressSelectDialog.AddressAdapter adapter = addressDialog.adapter;
            if (adapter != null) {
                adapter.selectedAddress = info;
                adapter.addresses = addresses;
                adapter.notifyDataSetChanged();
            }
        }
    }
}
