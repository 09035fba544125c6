/*
 * Runs a map-based geofence screen with two bottom-sheet pages: an add flow that collects a point,
 * name and radius and then binds devices, and a detail page that shows a fence and can switch into
 * editing. The activity and listener fields must be set first. initAddPage and initDetailPage then
 * look up the views and attach listener objects that call back into this page. showAddInfo or
 * showDetailInfo load an AlsavanInfoBean and a mode code, and applyMode switches which widgets are
 * visible. Map callbacks write the chosen point into the shared alsavanInfo according to mode,
 * device search results fill the binding lists, and updateAlsavan passes the fence and the
 * selected device names to listener.saveFence.
 */
package app.alsavan.edit;

import android.app.Activity;
import android.os.Build;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.selbelia.comp.module.valtenix.R;
import com.selbelia.comp.module.valtenix.enums.AlsavanActitityMode;
import com.selbelia.comp.module.valtenix.model.AlsavanInfoBean;

import app.route.ToastUtils2;
import app.device.ui.dialog.CommonDialog;
import e.o.a.c.o.router.RouterNavigator;
import e.o.a.c.o.upgrade.MainHandlerHolder;
import renlevo.core.FenceQueryCallback;
import renlevo.core.adapter.BindDeviceAdapter;
import renlevo.core.adapter.DeviceItemAdapter;
import renlevo.core.adapter.WarmItemAdapter;
import renlevo.core.callback.DeviceDataListener;
import geofence.manager.GeoFenceMarker;
import valtenix.model.FenceItem;
import app.net.api.ApiUrls;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class FencePage implements DeviceDataListener, GeoFenceMarker {

    /**
     * applyMode ignores any code not in validModes. bindModes is the subset in which updateAlsavan
     * saves.
     */
    public static List<Integer> validModes = new ArrayList<>();
    public static List<Integer> bindModes = new ArrayList<>();


    static {
        // The enum codes are read once, when the class loads, and the two lists are static, so
        // every FencePage shares them.
        validModes.add(AlsavanActitityMode.ALSAVAN_ACTITITY_DETAIL.getCode());
        validModes.add(AlsavanActitityMode.ALSAVAN_ACTITITY_DETAIL_EDIT.getCode());
        validModes.add(AlsavanActitityMode.ALSAVAN_ACTITITY_EDIT_BASE.getCode());
        validModes.add(AlsavanActitityMode.ALSAVAN_ACTITITY_EDIT_BASE_BIND.getCode());

        bindModes.add(AlsavanActitityMode.ALSAVAN_ACTITITY_DETAIL_EDIT.getCode());
        bindModes.add(AlsavanActitityMode.ALSAVAN_ACTITITY_EDIT_BASE_BIND.getCode());
    }

    /**
     * Receives mode changes, device queries by point and saves; each use first checks it for null.
     */
    public FenceQueryCallback listener;
    /**
     * Starts empty; setKeyword replaces it only with a non-empty value.
     */
    public String keyword = "";
    public AlsavanInfoBean alsavanInfo;
    /**
     * Holds an AlsavanActitityMode code and is written by showAddInfo, showDetailInfo and
     * applyMode. The map callbacks, applyMode and updateAlsavan all branch on it, so it must be
     * set before they run.
     */
    public volatile int mode;
    public Activity activity;
    /**
     * getMapView returns this only while the passed activity is alive.
     */
    public TextureMapView mapView;
    public AppCompatImageView backView;


    public LinearLayoutCompat relatedStatusLayout;
    public LinearLayoutCompat baseContainer;
    public LinearLayoutCompat deviceInfoContainer;
    public ConstraintLayout baseBottomLayout;
    public AppCompatTextView confirmButton;
    public AppCompatTextView cancelButton;
    public AppCompatSeekBar radiusBar;
    public AppCompatTextView radiusValueText;
    public AppCompatImageButton plusButton;
    public AppCompatImageButton minusButton;
    public AppCompatSeekBar detailRadiusBar;
    public AppCompatTextView titleText;
    public AppCompatImageView headerIcon;
    public LinearLayoutCompat detailSheetLayout;
    public EditText nameInput;
    public AppCompatEditText pointInput;
    public AppCompatEditText detailPointInput;
    public AppCompatImageView nameEditIcon;
    public ConstraintLayout warnLayout;
    public RecyclerView warnList;
    public WarmItemAdapter warnAdapter;

    public AppCompatImageButton warnMoreArrow;
    public AppCompatTextView warnMoreText;
    public AppCompatTextView deleteButton;
    public AppCompatTextView editButton;
    public EditText detailNameInput;
    public AppCompatTextView detailRadiusText;
    public AppCompatImageButton detailMinusButton;
    public AppCompatImageButton detailPlusButton;
    public AppCompatTextView bindActionText;
    /**
     * Rebuilt from alsavanInfo on every showDetailInfo call, as is warnAdapter.
     */
    public DeviceItemAdapter boundDeviceAdapter;
    public RecyclerView boundDeviceList;
    /**
     * The next three adapters are created lazily on first use and afterwards only get a new
     * devices list and a notify. Their relatedNames lists are what updateAlsavan sends as the
     * selected devices.
     */
    public BindDeviceAdapter allDeviceAdapter;
    public BindDeviceAdapter bindedAdapter;
    public BindDeviceAdapter addAdapter;
    public LinearLayoutCompat extraLayout;
    public CommonDialog deleteDialog;
    public TabLayout tabLayout;
    public NestedScrollView allDeviceScroll;
    public RecyclerView allDeviceList;
    public NestedScrollView bindedScroll;
    public RecyclerView bindedDeviceList;
    public AppCompatImageView searchIcon;
    public AppCompatEditText searchInput;
    /**
     * baseSheet and deviceSheet belong to the add page and detailSheet to the detail page. Every
     * one gets the focus-clearing callback from setSheetCallback.
     */
    public BottomSheetBehavior baseSheet;

    public BottomSheetBehavior deviceSheet;
    public BottomSheetBehavior detailSheet;
    public NestedScrollView newDeviceScroll;
    public RecyclerView addDeviceList;

    /**
     * Appended to the alarm-record path by openAlarmRecord.
     */
    public Long recordId;

    /**
     * Needs API 26 because SeekBar.setMin exists only from Android O onward.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void initAddPage(final View view) {


        baseContainer = view.findViewById(R.id.alsavan_add_base_container);
        deviceInfoContainer = view.findViewById(R.id.alsavan_add_deviceinfo_container);
        baseBottomLayout = view.findViewById(R.id.alsavan_add_base_bottom_layout);
        cancelButton = view.findViewById(R.id.alsavan_bottom_cancle_or_pre);
        confirmButton = view.findViewById(R.id.alsavan_bottom_confirm_next_or_finish);
        radiusBar = view.findViewById(R.id.alsavan_bottom_circle_bar);
        radiusValueText = view.findViewById(R.id.alsavan_bottom_seebar_value);
        minusButton = view.findViewById(R.id.alsavan_bottom_image_button_min);
        plusButton = view.findViewById(R.id.alsavan_bottom_image_button_plus);
        // The bar runs from 1 to 34, and each step is read as one kilometre wherever the radius is
        // shown. A stored radius of 5000 gives progress 5.
        radiusBar.setMin(1);
        radiusBar.setMax(34);

        newDeviceScroll = view.findViewById(R.id.alsavan_binddevices_new_edit_scroll_all);
        addDeviceList = view.findViewById(R.id.alsavan_binddevices_scroll_new_all_list);


        // The sheet behaviours must exist before setSheetCallback and FocusExpandListener receive
        // them below.
        baseSheet = BottomSheetBehavior.from(baseContainer);
        deviceSheet = BottomSheetBehavior.from(deviceInfoContainer);


        setSheetCallback(baseSheet);
        setSheetCallback(deviceSheet);


        tabLayout = view.findViewById(R.id.effence_binddevice_tab_layout);
        // Tab changes are handled by TabSelectListener, which gets this page and can switch
        // between the all-device and bound-device lists.
        tabLayout.addOnTabSelectedListener(new TabSelectListener(this));

        allDeviceScroll = view.findViewById(R.id.alsavan_binddevices_scroll_all);
        allDeviceList = view.findViewById(R.id.alsavan_binddevices_scroll_all_list);
        bindedDeviceList = view.findViewById(R.id.alsavan_binddevice_scroll_binded_list);
        bindedScroll = view.findViewById(R.id.alsavan_binddevice_scroll_binded);
        pointInput = view.findViewById(R.id.alsavan_bottom_point_center);
        nameInput = view.findViewById(R.id.alsavan_name_value);
        nameEditIcon = view.findViewById(R.id.alsavan_name_edit_action);

        searchIcon = view.findViewById(R.id.alsavan_binddevice_search);

        searchInput = view.findViewById(R.id.alsavan_binddevice_search_devices_input);



        // Only the bar is null-checked. The plus and minus buttons are assumed to be present
        // whenever the bar is.
        if (this.radiusBar != null) {
            this.radiusBar.setOnSeekBarChangeListener(new RadiusSeekBarListener2(this));
            this.plusButton.setOnClickListener(new ProgressIncrementListener(this));
            this.minusButton.setOnClickListener(new ProgressDecrementListener(this));
        }

        this.confirmButton.setOnClickListener(new ConfirmClickListener(this));
        this.cancelButton.setOnClickListener(new ConfirmBindClickListener(this));

        this.nameInput.addTextChangedListener(new NameTextWatcher(this));

        // Focusing the point field hands baseSheet to FocusExpandListener, so the base sheet
        // responds to that field.
        this.pointInput.setOnFocusChangeListener(new FocusExpandListener(this, baseSheet));

        this.pointInput.addTextChangedListener(new PoiKeywordTextWatcher(this));

        this.searchIcon.setOnTouchListener(new FenceSearchTouchListener(this));

        this.searchInput.addTextChangedListener(new SearchTextWatcher(this));

        // The device sheet gets a second callback on top of the one added by setSheetCallback.
        // Both callbacks run on every state change.
        deviceSheet.addBottomSheetCallback(new BottomSheetStateListener(this));


    }



    /**
     * Also needs API 26 for setMin. this.activity must already be set, because the delete dialog
     * reads resources from it.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void initDetailPage(final View view) {

        // A null view leaves every detail field null, and later calls such as showDetailInfo would
        // fail on those fields.
        if(view==null)return;

        relatedStatusLayout = view.findViewById(R.id.alsavan_detail_device_related_status);
        detailSheetLayout = view.findViewById(R.id.alsavan_detail_bottom_sheet_base);
        warnLayout = view.findViewById(R.id.alsavan_detail_warm_bottom_layout);
        warnMoreArrow = view.findViewById(R.id.alsavan_detail_warm_more_arrow);
        warnMoreText = view.findViewById(R.id.alsavan_detail_warm_more_text);

        warnList = view.findViewById(R.id.alsavan_detail_warm_list);
        detailNameInput = view.findViewById(R.id.alsavan_detail_name_edit_value);
        detailPointInput = view.findViewById(R.id.alsavan_detail_bottom_point_center_value);

        detailMinusButton = view.findViewById(R.id.alsavan_detail_bottom_image_button_min);
        detailPlusButton = view.findViewById(R.id.alsavan_detail_bottom_image_button_plus);

        boundDeviceList = view.findViewById(R.id.alsavan_detail_binded_device_list);

        bindActionText = view.findViewById(R.id.alsavan_detail_bottom_binddevice_tx_action);


        deleteButton = view.findViewById(R.id.alsavan_detail_delete_action);
        editButton = view.findViewById(R.id.alsavan_detail_edit_action);

        detailRadiusText = view.findViewById(R.id.alsavan_detail_seebar_value);
        detailRadiusBar = view.findViewById(R.id.alsavan_detail_bottom_circle_bar);
        // Uses the same 1 to 34 kilometre range as the add page's bar, so a radius shows the same
        // progress on both pages.
        detailRadiusBar.setMax(34);
        detailRadiusBar.setMin(1);


        // detailSheetLayout must be a child of a CoordinatorLayout for BottomSheetBehavior.from to
        // succeed.
        detailSheet = BottomSheetBehavior.from(detailSheetLayout);
        setSheetCallback(detailSheet);

        this.warnMoreText.setOnClickListener(new FenceActionClickListener2(this));

        this.warnMoreArrow.setOnClickListener(new ActionClickListener(this));

        this.detailRadiusBar.setOnSeekBarChangeListener(new RadiusSeekBarListener(this));
        this.editButton.setOnClickListener(new EditClickListener(this));
        this.deleteButton.setOnClickListener(new DeleteClickListener(this));
        this.detailPlusButton.setOnClickListener(new RadiusIncrementListener(this));
        this.detailMinusButton.setOnClickListener(new RadiusDecrementListener(this));

        this.bindActionText.setOnClickListener(new BindDevicesClickListener(this));

        this.detailNameInput.addTextChangedListener(new NameLogTextWatcher(this));


        // The dialog is built once here and kept in deleteDialog. The delete button's listener can
        // then show it without building it again.
        CommonDialog commonDialog = new CommonDialog(this.activity);
        commonDialog.cancelText = "取消";
        commonDialog.confirmText = "确认";
        commonDialog.confirmColor = "#ffc6000b";
        commonDialog.titleText = this.activity.getResources().getString(R.string.alsavan_delete_confirm_title);
        // FenceSaveListener receives the dialog's button actions with this page as its context.
        commonDialog.listener = new FenceSaveListener(this);
        commonDialog.bindContent();
        this.deleteDialog = commonDialog;


    }


    /**
     * Needs API 24 for the stream filter. It re-posts itself to the main handler when called off
     * the main thread, so everything after the thread check runs on the UI thread.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onSearchResult(List<FenceItem> productBeans) {
        // A search by name answers on the requester's thread; the lists are touched on the main one.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(() -> onSearchResult(productBeans));
            return;
        }
        // Reading alsavanInfo here throws if no fence has been loaded yet.
        String log = "searchCallbackBeanList() => bottom  poiName" + alsavanInfo.getName();
        log += "  bottomSheetModel =>" + mode;
        log += " point => " + alsavanInfo.getPonit();
        log += "  getCurrentAlsavanInfo() =>" + alsavanInfo;


        // alsavanInfo must already be set by showDetailInfo or showAddInfo when results arrive.
        // getNew decides which list receives them.
        if (this.alsavanInfo.getNew()) {
            // A new fence has only the single add-device list, so every result goes there
            // unfiltered.
            showAddDeviceList(productBeans);
        } else {
            // For an existing fence the visible items count as bound. With three results of which
            // two are visible, the all list gets three and the bound list gets two.
            List<FenceItem> list = productBeans.stream().filter(p -> p.visible).collect(Collectors.toList());
            refreshDeviceLists(productBeans, list);
        }

    }

    /**
     * The first call sets up the add list and its adapter. Later calls only swap in the new items,
     * so the divider is added once and does not stack.
     */
    public void showAddDeviceList(List<FenceItem> productBeans) {
        // The rank column is hidden only when the adapter is created. Later data swaps keep that
        // setting.
        if (this.addAdapter == null) {
            this.addAdapter = new BindDeviceAdapter(this.activity, null, productBeans);
            this.addAdapter.hideRank = true;
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.activity);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            this.addDeviceList.setLayoutManager(linearLayoutManager);// 创建布局管理
            this.addDeviceList.setNestedScrollingEnabled(true);
            this.addDeviceList.setHasFixedSize(true);
            this.addDeviceList.addItemDecoration(new e.o.a.c.o.decoration.DividerItemDecoration(this.activity));
            this.addDeviceList.setAdapter(this.addAdapter);
        } else {
            // The adapter keeps the caller's list object itself, and its selected relatedNames
            // stay as they were.
            this.addAdapter.devices = productBeans;
            this.addAdapter.notifyDataSetChanged();
        }

    }


    /**
     * Loads a fence into the detail page and sets mode without calling applyMode, so the visible
     * widgets do not change here. Does nothing if the bean or this.activity is null.
     */
    public void showDetailInfo(AlsavanInfoBean alsavanInfoBean, int bottomSheetModel) {

        // Both checks return before mode or alsavanInfo change, so a rejected call keeps the
        // previous fence.
        if (alsavanInfoBean == null) return;
        if (this.activity == null) return;

        // Set before any widget update, so callbacks fired by setProgress or setText already see
        // the new fence and mode.
        this.mode = bottomSheetModel;
        this.alsavanInfo = alsavanInfoBean;

        // The radius is a Long that may be null. In that case only the label is reset to 1km and
        // the bar keeps its old progress.
        if (this.alsavanInfo.getAlsavanRadius() != null) {
            // Long division truncates before the cast, so 1500 becomes progress 1 and the label
            // 1km.
            this.detailRadiusBar.setProgress((int) (alsavanInfoBean.getAlsavanRadius() / 1000));
            this.detailRadiusText.setText((int) (alsavanInfoBean.getAlsavanRadius() / 1000) + "km");
        } else {
            this.detailRadiusText.setText("1km");
        }

        if (alsavanInfoBean.getPoinitName() != null) {
            this.detailPointInput.setText(alsavanInfoBean.getPoinitName());
        }

        if (alsavanInfoBean.getName() != null) {
            this.detailNameInput.setText(alsavanInfoBean.getName());
        }


        // From here the fields are written again, and the two text fields are set even when their
        // values are null.
        this.alsavanInfo = alsavanInfoBean;
        if (this.alsavanInfo != null) {
            if (alsavanInfoBean.getAlsavanRadius() != null) {
                this.detailRadiusBar.setProgress((int) (alsavanInfoBean.getAlsavanRadius() / 1000));
                this.detailRadiusText.setText((int) (alsavanInfoBean.getAlsavanRadius() / 1000) + "km");
            }
            this.detailPointInput.setText(alsavanInfoBean.getPoinitName());
            this.detailNameInput.setText(alsavanInfoBean.getName());
            // A new adapter is created on each call, so a different fence replaces the old rows
            // instead of adding to them.
            this.boundDeviceAdapter = new DeviceItemAdapter(this.activity, null, this.alsavanInfo.getBindedDevice());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            this.boundDeviceList.setLayoutManager(linearLayoutManager);// 创建布局管理
            this.boundDeviceList.setNestedScrollingEnabled(true);
            this.boundDeviceList.setHasFixedSize(true);
            // Checking the decoration count keeps repeated showDetailInfo calls from stacking
            // dividers under each row.
            if (this.boundDeviceList.getItemDecorationCount() == 0) {
                this.boundDeviceList.addItemDecoration(new e.o.a.c.o.decoration.DividerItemDecoration(this.activity));
            }
            this.boundDeviceList.setAdapter(this.boundDeviceAdapter);

            // The warning list gets the same fresh adapter and single-divider handling as the
            // bound list.
            this.warnAdapter = new WarmItemAdapter(this.activity, null, this.alsavanInfo.getWarmItemBeans());
            LinearLayoutManager linear = new LinearLayoutManager(activity);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            this.warnList.setLayoutManager(linear);// 创建布局管理
            this.warnList.setNestedScrollingEnabled(true);
            this.warnList.setHasFixedSize(true);
            if (this.warnList.getItemDecorationCount() == 0) {
                this.warnList.addItemDecoration(new e.o.a.c.o.decoration.DividerItemDecoration(this.activity));
            }
            this.warnList.setAdapter(this.warnAdapter);

            // Bound devices come first, then unbound ones. Null or empty parts are skipped, so two
            // bound and three unbound devices give a list of five.
            List<FenceItem> allDevices = new ArrayList<>();
            if (this.alsavanInfo != null) {
                if (this.alsavanInfo.getBindedDevice() != null && this.alsavanInfo.getBindedDevice().size() > 0) {
                    allDevices.addAll(this.alsavanInfo.getBindedDevice());
                }

                if (this.alsavanInfo.getUnBindedDevices() != null && this.alsavanInfo.getUnBindedDevices().size() > 0) {
                    allDevices.addAll(this.alsavanInfo.getUnBindedDevices());
                }

                // If both parts are empty, refreshDeviceLists returns at once and the binding
                // lists keep whatever they showed before.
                this.refreshDeviceLists(allDevices, this.alsavanInfo.getBindedDevice());
            }



        }

    }


    /**
     * Required by the callback interface; the page keeps no state that needs resetting.
     */
    @Override
    public void onReset() {

    }

    /**
     * Called with POI search results; nothing on the page changes here.
     */
    public void onPoiSearched(Activity activity, List<PoiItem> list) {

        if (activity != null && !activity.isFinishing() && list != null && list.size() == 0) {
        }

    }


    /**
     * latLng is read without a null check, so callers must pass a position.
     */
    @Override
    public void onLocationChanged(Activity activity, String s, LatLng latLng) {


        // The activity passed in is checked, not this.activity, and a finishing screen is ignored.
        if (activity == null || activity.isFinishing()) return;


        String info = "onLocationChangedListner() => poiName" + s;
        info += "  bottomSheetModel =>" + mode;
        info += " latLng = " + latLng.toString();

        // Only the edit modes take a new point. In DETAIL mode the map position is shown, but the
        // fence stays unchanged.
        if (this.mode == AlsavanActitityMode.ALSAVAN_ACTITITY_DETAIL_EDIT.getCode()) {
            this.alsavanInfo.setPoinitName(s);
            // The point is stored as "latitude,longitude". LatLng(30.5, 114.3) gives "30.5,114.3".
            this.alsavanInfo.setPonit(latLng.latitude + "," + latLng.longitude);
            this.detailPointInput.setText(s);
            // A new centre resets the radius to its minimum step of 1 km. setIsEditing then marks
            // the fence as changed.
            this.detailRadiusBar.setProgress(1);
            alsavanInfo.setIsEditing(true);
        } else if (this.mode == AlsavanActitityMode.ALSAVAN_ACTITITY_EDIT_BASE.getCode() ||
                mode == AlsavanActitityMode.ALSAVAN_ACTITITY_EDIT_BASE_BIND.getCode()) {
            // In the add flow, pointInput is disabled by applyMode, so the point can only arrive
            // through map callbacks like this one.
            this.pointInput.setText(s);
            this.radiusBar.setProgress(1);
            alsavanInfo.setPonit(latLng.latitude + "," + latLng.longitude);
            alsavanInfo.setIsEditing(true);
            alsavanInfo.setPoinitName(s);
            // Devices near the new point are queried with the current radius, which may still be
            // null.
            if (this.listener != null) {
                Long radius = alsavanInfo.getAlsavanRadius();
                this.listener.queryDevicesByPoint(activity, latLng, radius);
            }

        }


    }


    /**
     * Uses the same mode rules as onLocationChanged but skips the activity check and the device
     * query, so moving the map does not reload nearby devices.
     */
    public void onMapMovePoiResult(String s, LatLng latLng) {
        String info = "onMapMovePoiResultCallBack() => poiName" + s;
        info += "  bottomSheetModel =>" + mode;


        // Any mode other than the three edit modes leaves alsavanInfo and the fields unchanged.
        if (mode == AlsavanActitityMode.ALSAVAN_ACTITITY_DETAIL_EDIT.getCode()) {
            alsavanInfo.setPoinitName(s);
            alsavanInfo.setPonit(latLng.latitude + "," + latLng.longitude);
            detailPointInput.setText(s);
            detailRadiusBar.setProgress(1);
            alsavanInfo.setIsEditing(true);
        } else if (mode == AlsavanActitityMode.ALSAVAN_ACTITITY_EDIT_BASE.getCode()
                || mode == AlsavanActitityMode.ALSAVAN_ACTITITY_EDIT_BASE_BIND.getCode()) {
            this.pointInput.setText(s);
            this.radiusBar.setProgress(1);
            alsavanInfo.setPonit(latLng.latitude + "," + latLng.longitude);
            alsavanInfo.setIsEditing(true);
            alsavanInfo.setPoinitName(s);

        }


    }

    /**
     * Switches the page to one of the modes in validModes. It tells the listener first, then
     * attaches touch handlers for the new mode, then sets what is visible.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void applyMode(int newMode) {

        // An unknown code returns before mode changes, so the page stays in its previous mode and
        // the listener is not told.
        if (!validModes.contains(newMode)) return;
        mode = newMode;
        // The listener hears the change before any view is touched.
        if (this.listener != null) {
            this.listener.changeMode(this.activity, newMode);
        }

        // setOnTouchListener replaces the previous handler, so entering a mode again swaps the
        // handler instead of stacking another one.
        if (newMode == AlsavanActitityMode.ALSAVAN_ACTITITY_DETAIL.getCode()) {
            this.detailNameInput.clearFocus();
            this.editButton.setOnTouchListener(new ConsumeTouchListener(this));
            this.detailRadiusBar.setOnTouchListener(new PassThroughTouchListener(this));

        } else if (newMode == AlsavanActitityMode.ALSAVAN_ACTITITY_DETAIL_EDIT.getCode()) {
            this.detailRadiusBar.setOnTouchListener(new DetailNameFocusTouchListener(this));
        } else if (newMode == AlsavanActitityMode.ALSAVAN_ACTITITY_EDIT_BASE.getCode()) {
            this.nameEditIcon.setOnTouchListener(new EditTextTouchListener(this));
            this.nameInput.setOnClickListener(new EditFocusClickListener(this));
        } else if (newMode == AlsavanActitityMode.ALSAVAN_ACTITITY_EDIT_BASE_BIND.getCode()) {
            this.searchInput.setOnTouchListener(new SearchFocusTouchListener(this));
        }


        // Read-only detail: the detail sheet and warnings are shown, the add containers are
        // hidden, and both detail fields lose focusability.
        if (newMode == AlsavanActitityMode.ALSAVAN_ACTITITY_DETAIL.getCode()) {
            this.relatedStatusLayout.setVisibility(View.VISIBLE);
            this.detailSheetLayout.setVisibility(View.VISIBLE);
            this.warnLayout.setVisibility(View.VISIBLE);

            this.baseContainer.setVisibility(View.GONE);
            this.deviceInfoContainer.setVisibility(View.GONE);
            this.baseBottomLayout.setVisibility(View.GONE);
            this.editButton.setText("编辑");
            this.bindActionText.setVisibility(View.GONE);
            this.titleText.setText("围栏详情");
            // Turning off focusability means taps do not bring up the keyboard for these fields in
            // read-only mode.
            this.detailNameInput.setFocusable(false);
            this.detailPointInput.setFocusable(false);
            this.detailNameInput.setFocusableInTouchMode(false);

            this.detailPointInput.setFocusableInTouchMode(false);
            this.extraLayout.setVisibility(View.GONE);

        } else if (newMode == AlsavanActitityMode.ALSAVAN_ACTITITY_DETAIL_EDIT.getCode()) {
            this.relatedStatusLayout.setVisibility(View.VISIBLE);
            this.detailSheetLayout.setVisibility(View.VISIBLE);


            this.baseContainer.setVisibility(View.GONE);
            this.deviceInfoContainer.setVisibility(View.GONE);
            this.baseBottomLayout.setVisibility(View.GONE);
            this.warnLayout.setVisibility(View.VISIBLE);
            this.extraLayout.setVisibility(View.GONE);


            // In edit mode, extraLayout ends up VISIBLE, because it is set VISIBLE after the
            // earlier GONE. The point field stays unfocusable, since the point comes from the map.
            this.editButton.setText("完成");
            this.titleText.setText("围栏编辑");
            this.bindActionText.setVisibility(View.VISIBLE);
            this.extraLayout.setVisibility(View.VISIBLE);
            this.detailPointInput.setFocusable(false);
            this.detailPointInput.setFocusableInTouchMode(false);


        } else if (newMode == AlsavanActitityMode.ALSAVAN_ACTITITY_EDIT_BASE.getCode()) {
            // First add step: only the base container and bottom buttons show. The point field is
            // disabled because the map fills it.
            this.relatedStatusLayout.setVisibility(View.GONE);
            this.pointInput.setFocusableInTouchMode(false);
            this.pointInput.setEnabled(false);

            this.baseContainer.setVisibility(View.VISIBLE);
            this.detailSheetLayout.setVisibility(View.GONE);
            this.deviceInfoContainer.setVisibility(View.GONE);
            this.baseBottomLayout.setVisibility(View.VISIBLE);
            this.warnLayout.setVisibility(View.GONE);
            this.titleText.setText("新增围栏");
            this.cancelButton.setText("取消");
            this.confirmButton.setText("下一步");
        } else if (newMode == AlsavanActitityMode.ALSAVAN_ACTITITY_EDIT_BASE_BIND.getCode()) {


            if (newMode == AlsavanActitityMode.ALSAVAN_ACTITITY_EDIT_BASE_BIND.getCode()) {

                // For a new fence, both device lists are added without a null check, so both must
                // be non-null whenever allDeviceAdapter exists.
                if (this.alsavanInfo.getNew()) {
                    if (this.allDeviceAdapter != null) {
                        List<FenceItem> list = new ArrayList<>();
                        // Bound devices go before unbound ones in the merged list.
                        list.addAll(this.alsavanInfo.getBindedDevice());
                        list.addAll(this.alsavanInfo.getUnBindedDevices());
                        this.showAddDeviceList(list);

                    }
                } else {
                    // An existing fence null-checks each part. The bound list alone is passed as
                    // the second argument and builds the bound tab.
                    List<FenceItem> list = new ArrayList<>();
                    if (this.alsavanInfo.getBindedDevice() != null) {
                        list.addAll(this.alsavanInfo.getBindedDevice());
                    }
                    if (this.alsavanInfo.getUnBindedDevices() != null) {
                        list.addAll(this.alsavanInfo.getUnBindedDevices());
                    }

                    this.refreshDeviceLists(list, this.alsavanInfo.getBindedDevice());

                }
            }

            // A new fence shows one flat list of devices with no tabs. An existing fence shows the
            // all and bound tabs with their lists.
            if (this.alsavanInfo != null) {
                if (this.alsavanInfo.getNew()) {
                    this.relatedStatusLayout.setVisibility(View.GONE);
                    this.newDeviceScroll.setVisibility(View.VISIBLE);
                    this.tabLayout.setVisibility(View.GONE);
                    this.allDeviceScroll.setVisibility(View.GONE);
                    this.bindedScroll.setVisibility(View.GONE);
                    this.titleText.setText("新增围栏");
                } else {
                    this.relatedStatusLayout.setVisibility(View.VISIBLE);
                    this.newDeviceScroll.setVisibility(View.GONE);
                    this.tabLayout.setVisibility(View.VISIBLE);
                    this.allDeviceScroll.setVisibility(View.VISIBLE);
                    this.bindedScroll.setVisibility(View.VISIBLE);
                    this.titleText.setText("编辑围栏");
                }
            }


            // Second add step: the device container replaces the base container, and cancel now
            // reads as a back step.
            this.detailSheetLayout.setVisibility(View.GONE);
            this.baseContainer.setVisibility(View.GONE);
            this.deviceInfoContainer.setVisibility(View.VISIBLE);
            this.baseBottomLayout.setVisibility(View.VISIBLE);
            this.warnLayout.setVisibility(View.GONE);
            this.cancelButton.setText("上一步");
            this.confirmButton.setText("完成");

        }


    }


    /**
     * Fills the all-device list and the bound list, creating each adapter on first use and only
     * swapping the data afterwards.
     */
    public void refreshDeviceLists(List<FenceItem> productBeans, List<FenceItem> bindedBeans) {

        if (this.activity == null) return;
        // An empty or null product list returns before the bound list, so neither list is updated
        // in that case.
        if (productBeans == null || productBeans.size() == 0) return;
        // Only on creation is a divider added, so repeated refreshes do not stack dividers. This
        // list uses the platform DividerItemDecoration.
        if (allDeviceAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.activity);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

            this.allDeviceAdapter = new BindDeviceAdapter(this.activity, null, productBeans);
            this.allDeviceList.setLayoutManager(linearLayoutManager);// 创建布局管理
            this.allDeviceList.setNestedScrollingEnabled(true);
            this.allDeviceList.setHasFixedSize(true);
            this.allDeviceList.addItemDecoration(new DividerItemDecoration(this.activity, DividerItemDecoration.VERTICAL));
            this.allDeviceList.setAdapter(this.allDeviceAdapter);
        } else {
            // The adapter keeps the caller's list itself, and its selected relatedNames stay as
            // they were.
            this.allDeviceAdapter.devices = productBeans;
            this.allDeviceAdapter.notifyDataSetChanged();
        }

        // The bound adapter is created only once there is at least one bound device. A call with
        // five devices and no bound ones leaves this list without an adapter until a later call
        // brings some.
        if (this.bindedAdapter == null) {

            // This return ends the whole method, which is harmless here because the all-device
            // list was already handled.
            if (bindedBeans == null || bindedBeans.size() == 0) return;
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.activity);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            this.bindedAdapter = new BindDeviceAdapter(this.activity, null, bindedBeans);
            this.bindedDeviceList.setLayoutManager(linearLayoutManager);// 创建布局管理
            this.bindedDeviceList.setNestedScrollingEnabled(true);
            this.bindedDeviceList.setHasFixedSize(true);
            this.bindedDeviceList.addItemDecoration(new DividerItemDecoration(this.activity, DividerItemDecoration.VERTICAL));
            this.bindedDeviceList.setAdapter(this.bindedAdapter);
        } else {
            // Once created, the adapter takes any new value, including null or an empty list.
            this.bindedAdapter.devices = bindedBeans;
            this.bindedAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Needs API 24 for the stream forEach. Saves through listener.saveFence, but only in the modes
     * listed in bindModes.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void updateAlsavan(Activity activity, AlsavanInfoBean currentAlsavanInfo, int index) {

        if (currentAlsavanInfo == null) return;

        // In DETAIL or EDIT_BASE mode the call returns without saving.
        if (bindModes.contains(this.mode)) {

            if (this.listener == null) return;
            // alsavanInfo must be set here, and for a new fence the add list's selection is sent,
            // or null if that list was never built.
            if (this.alsavanInfo.getNew()) {
                if (this.listener == null) return;
                if (this.addAdapter == null) {
                    this.listener.saveFence(activity, currentAlsavanInfo, index, null);
                } else {
                    this.listener.saveFence(activity, currentAlsavanInfo, index, this.addAdapter.relatedNames);
                }
            } else {
                if (this.allDeviceAdapter == null) {
                    if (this.listener == null) return;
                    this.listener.saveFence(activity, currentAlsavanInfo, index, null);
                }else {
                    // This is the adapter's own list, not a copy, so names added below stay in its
                    // selection.
                    List<String> deviceNames = this.allDeviceAdapter.relatedNames;
                    String  log= "updateEnfenceInfo  deviceNames.size() =>" + deviceNames.size();

                    // When editing details with nothing selected, the names of the already bound
                    // devices are sent instead. With no selection and bound devices A and B, the
                    // save gets ["A", "B"].
                    if (deviceNames.size() == 0 && mode == AlsavanActitityMode.ALSAVAN_ACTITITY_DETAIL_EDIT.getCode()) {
                        if(deviceNames.size() == 0 ) {
                            if(this.alsavanInfo!= null &&
                                    this.alsavanInfo.getBindedDevice()!= null  && this.alsavanInfo.getBindedDevice().size()>0){
                                this.alsavanInfo.getBindedDevice().stream().forEach(p->{
                                    deviceNames.add(p.name);
                                });

                            }
                        }

                    }


                    // When the selection is not empty, or in any other bind mode, the adapter's
                    // names are sent as they are.
                    if (this.listener == null) return;
                    this.listener.saveFence(activity, currentAlsavanInfo, index, deviceNames);

                }
            }


        }

    }

    /**
     * Opens the alarm records for page.recordId through the router, using the request code 1.
     */
    public static void openAlarmRecord(FencePage page){
        RouterNavigator.openPage(page.activity, ApiUrls.buildUrl("/super-front/dynamic/app-mobile/elec-fence/alarm-record/" + page.recordId), 1);
    }

    /**
     * Returns null when the activity is null or finishing, and otherwise returns mapView, which
     * may itself be null.
     */
    @Override
    public TextureMapView getMapView(Activity activity) {
        if (activity == null) return null;
        if (activity.isFinishing()) return null;
        if (this.mapView != null) return this.mapView;
        return null;
    }


    /**
     * Ties an edit field to a bottom sheet: focusing the field expands the sheet and asks for the
     * keyboard, and losing focus drops the sheet to half height.
     */
    public void bindFocusSheet(EditText editText, final BottomSheetBehavior behavior) {


        // A field made unfocusable, as applyMode does in detail mode, becomes focusable again on
        // the first touch.
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                // Returning false lets the EditText still handle the touch, for example to place
                // the cursor.
                return false;
            }
        });

        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // this.activity must be non-null here, since it supplies the input method service
                // and the keyboard hiding.
                if (hasFocus) {

                    String info = "onFocusChange => behavior.getState() =";
                    info += behavior.getState();

                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    // 调用该方法自动弹出键盘
                    InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                    // The keyboard is requested for searchInput whichever field gained focus, and
                    // is then toggled with SHOW_FORCED.
                    inputMethodManager.showSoftInput(searchInput, InputMethodManager.SHOW_FORCED);
                    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

                } else {
                    // Setting half-expanded also runs setSheetCallback's handler on this sheet,
                    // which clears focus from the four inputs and hides the keyboard.
                    behavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
                    ToastUtils2.hideSoftInput(activity);
                }
            }
        });
    }

    /**
     * Adds a callback that clears input focus and hides the keyboard whenever the sheet settles at
     * half height.
     */
    public void setSheetCallback(BottomSheetBehavior sheetBehavior) {

        sheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {




                // Every other state is ignored, so expanding or collapsing the sheet keeps focus
                // and the keyboard as they are.
                switch (newState) {
                    case BottomSheetBehavior.STATE_HALF_EXPANDED: {
                        // 隐藏键盘
                        detailNameInput.clearFocus();
                        // All four fields are read without null checks, so both initAddPage and
                        // initDetailPage must have run before any sheet reaches half height.
                        detailPointInput.clearFocus();
                        nameInput.clearFocus();
                        pointInput.clearFocus();
                        ToastUtils2.hideSoftInput(activity);

                        break;
                    }
                    default:
                        break;

                }


            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }


        });

    }

    /**
     * Loads a fence into the add page and sets mode, the same way showDetailInfo does for the
     * detail page. It builds no device lists and does not call applyMode.
     */
    public void showAddInfo(AlsavanInfoBean alsavanInfo, int mode) {

        if (alsavanInfo == null) return;
        if (this.activity == null) return;

        this.mode = mode;
        this.alsavanInfo = alsavanInfo;

        // A null radius resets only the label to 1km and keeps the bar where it was. 3000 becomes
        // progress 3 and "3km".
        if (this.alsavanInfo.getAlsavanRadius() != null) {
            // As on the detail page, the long division truncates, so 2999 shows as 2.
            this.radiusBar.setProgress((int) (alsavanInfo.getAlsavanRadius() / 1000));
            this.radiusValueText.setText((int) (alsavanInfo.getAlsavanRadius() / 1000) + "km");
        } else {
            this.radiusValueText.setText("1km");
        }

        if (alsavanInfo.getPoinitName() != null) {
            this.pointInput.setText(alsavanInfo.getPoinitName());
        }

        if (alsavanInfo.getName() != null) {
            this.nameInput.setText(alsavanInfo.getName());
        }

    }

    /**
     * Redraws the device and warning lists that are already shown.
     */
    public void refresh() {
        // Null adapters are skipped, so this is harmless before any list has been built.
        if (this.boundDeviceAdapter != null) this.boundDeviceAdapter.notifyDataSetChanged();
        if (this.warnAdapter != null) this.warnAdapter.notifyDataSetChanged();
        if (this.allDeviceAdapter != null) this.allDeviceAdapter.notifyDataSetChanged();
        if (this.bindedAdapter != null) this.bindedAdapter.notifyDataSetChanged();
        if (this.addAdapter != null) this.addAdapter.notifyDataSetChanged();
    }

   /**
    * Stores a search keyword, but only a non-empty one.
    */
   public void setKeyword(String poi_Keyword) {
       // A null or empty value keeps the previous keyword instead of clearing it.
       if(poi_Keyword !=null && poi_Keyword.length()!=0) {
           this.keyword = poi_Keyword;

        }
    }

}
