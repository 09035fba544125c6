/*
 * Shows a list of devices to choose from and records the one the user taps. initView asks a
 * PageDataLoader for the list and passes this fragment through a DelegatingCallback. onSuccess
 * parses the returned JSON into DeviceSelectBean objects, builds the adapter and attaches it to
 * the RecyclerView that initData set up, so that RecyclerView must exist before the reply is
 * handled. A tap saves the device to DeviceStore; a logged-in user then triggers a GET to the
 * device class URL, handled by DeviceSelectCallback, while a logged-out user leaves at once
 * through closeFragment.
 */
package com.selbelia.comp.module.mainbox.fragment;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SizeUtils;
import com.selbelia.comp.module.mainbox.R;
import com.selbelia.comp.module.mainbox.bean.DeviceSelectBean;
import com.selbelia.comp.module.mainbox.ui.CheckDeviceActivity;
import com.selbelia.comp.module.ui.base.BaseMainFragment;

import app.device.store.DeviceStore;
import device.select.DeviceSelectAdapter;
import app.device.select.DeviceSelectCallback;
import app.pagedata.PageDataLoader;
import order.preorder.api.ApiClientHolder;
import order.preorder.api.DelegatingCallback;
import app.pagedata.source.DataSource2;
import app.net.api.ApiUrls;
import app.net.callback.StringCallback;
import app.net.client.NetworkRequesterImpl;
import app.net.client.RequestParams;
import app.shop.login.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DeviceSelectedFragment extends BaseMainFragment implements StringCallback {

    /**
     * Replaced as a whole by onSuccess, and the adapter is built from the same list, so adapter
     * positions always index into the list now held here.
     */
    public List<DeviceSelectBean> deviceList = new ArrayList<>();
    public RecyclerView recyclerView;
    public DeviceSelectAdapter adapter;

    /**
     * Static entry point for closing a given fragment, with the same effect as calling
     * closeFragment on it.
     */
    public static void finishFragment(DeviceSelectedFragment fragment) {
        fragment.closeFragment();
    }

    /**
     * pos must be a valid index into deviceList or get throws; a null entry at that index is
     * ignored, with nothing saved and the fragment left open.
     */
    public final void onDeviceItemClick(int pos) {
        final DeviceSelectBean selectBean = deviceList.get(pos);
        if (selectBean == null) {
            return;
        }
        // Saved before the login check, so the device is stored even when the user is logged out.
        DeviceStore.instance.saveDevice(selectBean.toDeviceBean());
        if (UserSession.isLoggedIn()) {

            // Any exception while building or sending the request closes the fragment instead of
            // leaving it open.
            try {
                RequestParams params = new RequestParams();
                HashMap<String, Object> map = new HashMap<>();
                // The device's class tree id is sent as the classId parameter.
                map.put("classId", selectBean.getClasstreeId());
                params.type = "get";
                params.url = ApiUrls.DEVICE_CLASS_URL;
                params.context = getContext();
                params.bodys = map;
                NetworkRequesterImpl.getInstance().sendRequest(params, new DeviceSelectCallback(this));
            } catch (Exception e) {
                closeFragment();
                e.printStackTrace();
            }
        } else {
            closeFragment();
        }
    }


    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        // getView() is only non-null after onCreateView has returned a view, so this must run
        // after inflation.
        recyclerView = (RecyclerView) getView().findViewById(R.id.recycler_device);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each row gets 8dp above, 4dp below and 20dp on each side, so two adjacent rows end up
        // 12dp apart (4 + 8).
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = SizeUtils.dp2px(8.0f);
                outRect.bottom = SizeUtils.dp2px(4.0f);
                outRect.left = SizeUtils.dp2px(20.0f);
                outRect.right = SizeUtils.dp2px(20.0f);
            }
        });
    }


    @Override
    public void initView() {
        Log.d("DeviceSelectedFragment", "------------- initData RequestNetwork");
        ApiClientHolder apiClientHolder = new ApiClientHolder(getContext());
        DataSource2 source = apiClientHolder.httpClient;
        // The page request is only sent when the holder has an httpClient, which is cast to
        // PageDataLoader to request the data.
        if (source != null) {
            DelegatingCallback callback = new DelegatingCallback(apiClientHolder, this);
            ((PageDataLoader) source).requestPageData(callback);
        }
    }

    public final void closeFragment() {
        // When hosted in CheckDeviceActivity, the whole host activity is finished rather than only
        // this fragment being removed.
        if (getActivity() instanceof CheckDeviceActivity) {
            getActivity().finish();
            return;
        }
        // Elsewhere the fragment removes itself; getParentFragmentManager throws when the fragment
        // is not attached, and that exception is caught and only printed.
        try {
            FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
            transaction.remove(this);
            transaction.commit();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d("DeviceSelectedFragment", "------------- onCreateView inflater");
        // Inflated with a null parent, so the layout params of the layout's root element are not
        // applied against the container.
        return inflater.inflate(R.layout.fragment_device_select, null);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onSuccess(String data) {
        try {
            // A parse failure throws before the assignment, so the previous list and adapter stay
            // in place.
            deviceList = JSON.parseArray(data, DeviceSelectBean.class);
            // The adapter is given this::onDeviceItemClick, so a tap reports its position back
            // into the list assigned just above.
            adapter = new DeviceSelectAdapter(getContext(), deviceList, this::onDeviceItemClick);
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String e, int code) {

    }
}
