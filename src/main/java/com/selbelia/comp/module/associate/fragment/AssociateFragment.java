/*
 * Hosts the associate screen. initData binds the views and creates an AssociatePresenter, initView
 * asks it to load, and results come back through showDeviceList, showAssociatedDevices and
 * showEmptyState, which pass copies of the lists to an AssociatePageMoreView. While its view
 * exists, it registers a listener on the shared DeviceStore, and it shows the currently stored
 * device. A KeyboardPopup is recreated on each start and reports the keyboard height so that an
 * input bar can sit above the keyboard; the popup's listener is set in onResume. Opening the
 * device selection page sets needRefresh, so the next resume reloads the data once.
 */
package com.selbelia.comp.module.associate.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selbelia.comp.module.associate.R;
import com.selbelia.comp.module.associate.bean.DeviceClassBean;
import com.selbelia.comp.module.associate.widget.AssociatePageMoreView;
import com.selbelia.comp.module.ui.base.BaseMainFragment;
import com.selbelia.comp.module.ui.widget.NewLoadingDialog;
import com.selbelia.comp.shopping.module.domainservice.device.DeviceBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.shop.analytics.UserTracker;
import app.shop.api.ApiActionCallback;
import associate.binding.AssociateTypeBinder;
import device.dialog.DeviceBindDialog;
import app.associate.presenter.AssociatePresenter;
import app.ui.keyboard.KeyboardListener;
import app.ui.keyboard.KeyboardPopup;
import app.device.store.DeviceListener;
import app.device.store.DeviceStore;
import e.o.a.c.o.click.ClickPositionDispatcher;
import e.o.a.c.o.click.OnClickPositionListener;
import e.o.a.c.o.router.RouterNavigator;
import com.blankj.utilcode.util.ObjectUtils;
import app.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class AssociateFragment extends BaseMainFragment implements OnClickPositionListener, OnRefreshListener, KeyboardListener {
    public AssociatePageMoreView pageMoreView;
    public FrameLayout backButton;
    public TextView titleText;
    public FrameLayout currentDeviceLayout;
    public TextView currentDeviceText;

    public EditText deviceCodeInput;
    public LinearLayout confirmButton;

    public RelativeLayout emptyLayout;

    public KeyboardPopup inputPopup;
    public ViewGroup inputLayout;
    /**
     * Extra bottom margin kept above the keyboard, taken from onKeyboardHeight.
     */
    public int bottomOffset = 0;

    public SmartRefreshLayout refreshLayout;

    public AssociatePresenter presenter;

    public static final String className = AssociateFragment.class.getName();

    /**
     * When non-empty, it changes the title and is passed to the page view and to the bind dialog.
     */
    public String skuNo;

    public DeviceListener deviceSelectListener;
    /**
     * Set when the device selection page is opened and consumed by the next onResume.
     */
    public boolean needRefresh = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.content_main_associate, null);
    }

    @Override
    public void initData() {
        // Does nothing before the view exists; because the presenter is created below, initView
        // returns early if this has not run.
        if (getView() == null) {
            return;
        }
        View statusBar = getView().findViewById(R.id.status_bar);
        int statusBarHeight = CollectionUtils.getStatusBarHeight();
        // Sizes the status bar spacer to the system status bar height.
        statusBar.getLayoutParams().height = statusBarHeight;

        presenter = new AssociatePresenter(this);

        pageMoreView = getView().findViewById(R.id.associate_page_more_view);
        titleText = getView().findViewById(R.id.title_tv);
        if (!ObjectUtils.isEmpty(skuNo)){
            titleText.setText("关联设备");
        }
        backButton = getView().findViewById(R.id.back);
        inputLayout = getView().findViewById(R.id.input_layout);
        currentDeviceText = getView().findViewById(R.id.cur_device_tv);
        currentDeviceLayout = getView().findViewById(R.id.cur_device_lay);
        deviceCodeInput = getView().findViewById(R.id.deviceCode);
        confirmButton = getView().findViewById(R.id.confirm);
        emptyLayout = getView().findViewById(R.id.isempty);
        refreshLayout = getView().findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);

        pageMoreView.holdFragment(this);

        deviceSelectListener = new AssociateTypeBinder(this);
        // Added to the store's shared listener list; onDestroyView removes it, so each view
        // registers it once.
        DeviceStore.instance.listeners.add(deviceSelectListener);

        // The stored device, if there is one, fills the format string of the current-device label.
        DeviceBean device = DeviceStore.instance.loadDevice();
        if (device != null) {
            currentDeviceText.setText(String.format(getString(R.string.cur_associate_type),
                    device.getClasstreeName()));
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh does not reload anything; the indicator is closed at once.
        if (presenter != null){
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        }
        refreshLayout.finishRefresh();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Any popup from an earlier start is detached and dismissed first, so only one popup is
        // showing.
        if (inputPopup != null) {
            inputPopup.listener = null;
            inputPopup.dismiss();
        }
        inputPopup = new KeyboardPopup(getActivity());
        Handler handler = new Handler();
        // Posted so that it runs after the current pass; the popup is shown only if its content
        // root already has a window token, since showing a popup needs an attached window.
        handler.post(() -> {
            if (!inputPopup.isShowing()) {
                if (inputPopup.contentRoot.getWindowToken() != null) {
                    inputPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    inputPopup.showAtLocation(inputPopup.contentRoot, Gravity.NO_GRAVITY, 0, 0);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        super.onDestroy();
        // Drops the presenter and the popup; the presenter checks in onResume and initView then
        // find null.
        this.presenter = null;
        if (this.inputPopup != null) {
            this.inputPopup.listener = null;
            this.inputPopup.dismiss();
            this.inputPopup = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in initData, so the store stops calling into this fragment once
        // its view is gone.
        if (deviceSelectListener != null) {
            DeviceStore.instance.listeners.remove(deviceSelectListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        new StringBuilder("needRefresh: ").append(needRefresh).toString();
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        // Reloads once after a return from the device selection page, then clears the flag so
        // later resumes do not reload.
        if (needRefresh && presenter != null) {
            presenter.loadData();
            needRefresh = false;
        }
        if (inputPopup != null) {
            // From this point, the popup's keyboard callbacks reach this fragment.
            inputPopup.listener = this;
        }
    }

    @Override
    public void onKeyboardChanged(int height, int orientation) {
        // A positive height means the keyboard is open, so the input bar is shown with a bottom
        // margin of height plus bottomOffset (800 + 120 = 920, for example); zero or less hides
        // the bar.
        if (height > 0) {
            inputLayout.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) inputLayout.getLayoutParams();
            marginLayoutParams.setMargins(0, 0, 0, height + bottomOffset);
            inputLayout.requestLayout();
        } else {
            inputLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onKeyboardHeight(int height) {
        bottomOffset = height;
    }

    @Override
    public void attach(ApiActionCallback callback) {

    }

    public void showDeviceList(List<DeviceClassBean> deviceList) {
        if (deviceList == null) {
            deviceList = new ArrayList<>();
        }
        // Null becomes an empty list, and a copy is passed, so later changes to the caller's list
        // do not reach the view.
        pageMoreView.setDeviceDataSource(new ArrayList<>(deviceList));
    }

    public void showAssociatedDevices(List<DeviceClassBean> associatedDevices) {
        // Closes both the loading dialog and any pull-to-refresh indicator before showing the
        // data; null becomes an empty list.
        NewLoadingDialog.dismissDialog();
        refreshLayout.finishRefresh();
        if (associatedDevices == null) {
            associatedDevices = new ArrayList<>();
        }
        pageMoreView.setDataSource(new ArrayList<>(associatedDevices), skuNo);
    }

    public void showEmptyState() {
        NewLoadingDialog.dismissDialog();
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClickPosition(int position) {
        // Passes this fragment and the position on to ClickPositionDispatcher.
        ClickPositionDispatcher.dispatch(this, position);
    }

    @Override
    public void initView() {
        if (presenter == null) {
            return;
        }
        // The loading dialog appears only when the fragment is visible, but loading starts either
        // way.
        if (isVisible()) {
            NewLoadingDialog.showDialog(this);
        }
        presenter.loadData();
    }

    @Override
    public void initListener() {
        if (emptyLayout != null) {
            // Tapping the empty view hides it and runs onResume, which reloads only if needRefresh
            // is set.
            emptyLayout.setOnClickListener(v -> {
                emptyLayout.setVisibility(View.GONE);
                this.onResume();
            });
        }
        if (backButton != null) {
            backButton.setOnClickListener(v -> {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            });
        }
        if (currentDeviceLayout != null) {
            currentDeviceLayout.setOnClickListener(v -> {
                // The flag is set before navigating, so returning to this fragment triggers a
                // reload in onResume.
                needRefresh = true;
                RouterNavigator.openPage(hostActivity, "cpshopping://shop/deviceSelect", 2);
            });
        }
        if (confirmButton != null) {
            confirmButton.setOnClickListener(v -> {
                try {
                    // The dialog is built with the current skuNo, and a successful bind calls the
                    // presenter's cancelRequest; any exception from creating or showing it is
                    // printed and the tap is ignored.
                    DeviceBindDialog bindDialog = new DeviceBindDialog(hostActivity, skuNo);
                    bindDialog.successListener = () -> presenter.cancelRequest();
                    bindDialog.show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            });
        }
    }
}
