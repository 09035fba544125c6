/*
 * Holds the shared state of the fence screen as one instance reached through InstanceHolder:
 * activity, page, map controller, service, mode and handler. It also turns server JSON into beans
 * for the page and the map. setBottomSheetMode stores the mode, builds and switches the page, and
 * calls enterMode. enterMode either shows a new default fence, or queries an existing one whose
 * reply goes to loadFenceInfo. saveFenceInfo creates or updates a fence and finishes the activity
 * on success. The public fields must be set by callers first, because pageView, sheetView and
 * mapController are dereferenced directly on these paths. Failures post toast tasks to the handler
 * after 200 ms.
 */
package app.alsavan.edit;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.LatLng;
import com.selbelia.comp.module.valtenix.enums.AlsavanActitityMode;
import com.selbelia.comp.module.valtenix.model.AlsavanInfoBean;

import app.alsavan.api.FenceOperations;
import app.alsavan.api.FenceService;
import app.route.ToastUtils2;
import app.text.TextHelper;

import valtenix.model.FenceItem;
import valtenix.model.FenceItemList;
import valtenix.model.FenceKeyValue;
import renlevo.core.callback.ResultListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FencePresenter implements ResultListener, FenceOperations {

    /**
     * The instance is created when InstanceHolder is first loaded, and with the private
     * constructor this is the only place one is made.
     */
    public static class InstanceHolder {
        public final static FencePresenter instance = new FencePresenter();
    }
    /**
     * The failure toasts are Runnables so the handler can cancel a pending copy before posting
     * again. Each one reads the activity field when it runs, not when it is posted.
     */
    public final Runnable createFailedTask=new Runnable() {
        @Override
        public void run() {
            Toast.makeText(activity, "电子围栏创建失败", Toast.LENGTH_SHORT).show();
        }
    };

    public final Runnable updateFailedTask= new Runnable() {
        @Override
        public void run() {
            Toast.makeText(activity, "电子围栏数据更新失败", Toast.LENGTH_LONG).show();
        }
    } ;

    public final Runnable queryFailedTask= new Runnable() {
        @Override
        public void run() {
            Toast.makeText(activity, "电子围栏数据查询失败", Toast.LENGTH_LONG).show();
        }
    };

    public Activity activity;
    public FencePage pageView;
    public Handler handler;
    /**
     * A boxed flag that FenceController clears while a keyword search is pending and sets back in
     * both callbacks.
     */
    public Boolean queryEnabled=true ;
    public FenceMapController mapController;
    /**
     * The last mode given to setBottomSheetMode.
     */
    public int mode;
    public View sheetView ;
    public FenceService fenceService;

    /**
     * The no-argument Handler binds to the Looper of the calling thread, so the first access to
     * the instance must come from a thread that has one, such as the UI thread.
     */
    private FencePresenter() {
	        handler = new Handler();
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public void saveFenceInfo(int mode, AlsavanInfoBean infoBean,List<String> selectedDeviceIds) {
        // With a null bean nothing is sent and no toast is shown.
        if (infoBean == null) {
            return;
        }

        TextHelper.newBuilderIntString("onFinishEditEnfenceInfo status=>", mode, " infoBean =>")
                .append(infoBean.toString())
                .toString();

        // Detail and base-edit modes return before any request. Only other modes, such as
        // EDIT_BASE_BIND or DETAIL_EDIT, reach the service.
        if ( mode == AlsavanActitityMode.ALSAVAN_ACTITITY_DETAIL.getCode() ||
                mode == AlsavanActitityMode.ALSAVAN_ACTITITY_EDIT_BASE.getCode() ) {
            return;
        }

        // getNew() chooses create over update. enterMode marks a new fence true, and loadFenceInfo
        // marks a loaded fence false.
        if (infoBean.getNew()) {
            //创建电子围栏
            if (this.fenceService != null) {
                this.fenceService.addFence(
                        this.activity,
                        infoBean,
                        selectedDeviceIds,
                        new FenceOperations.FenceResultListener(){
                            @Override
                            public void onSuccess(String result) {
                                // The reply counts as success only when ToastUtils2.isSuccess
                                // accepts it. A delivered reply with a failing body goes to the
                                // else branch.
                                if (ToastUtils2.isSuccess(result)) {
                                    if (activity != null && !activity.isFinishing()) {
                                        activity.finish();
                                    }
                                } else {
                                    // Removing the task before posting it keeps at most one
                                    // pending copy, so several failures within 200 ms show the
                                    // delayed toast once.
                                    handler.removeCallbacks(createFailedTask);
                                    handler.postDelayed(createFailedTask, 200);
                                    Toast.makeText(activity, "电子围栏创建失败", Toast.LENGTH_LONG).show();
                                }
                            }

                            @Override
                            public void onFailed(int errorCode, String errMsg) {
                                TextHelper.discardConcatInt("onFailed() => code ", errorCode);
                                handler.removeCallbacks(createFailedTask);
                                handler.postDelayed(createFailedTask, 200);
                            }

                        }
                );
            }
        }else{
            // An existing fence needs a positive id. createDefaultFence sets -1, so a bean still
            // holding that id is never sent for update.
            if ( infoBean.getAlsavanId()<=0) {
                return;
            }

            if (this.fenceService != null) {
                this.fenceService.updateFence(
                        this.activity,
                        infoBean,
                        selectedDeviceIds,
                        new FenceOperations.FenceResultListener(){
                            @Override
                            public void onSuccess(String result) {
                                if ( ToastUtils2.isSuccess(result) ) {
                                    Toast.makeText(activity,"电子围栏编辑完成",Toast.LENGTH_LONG).show();
                                    if (activity != null && !activity.isFinishing()) {
                                        activity.finish();
                                    }
                                } else {
                                    handler.removeCallbacks(updateFailedTask);
                                    handler.postDelayed(updateFailedTask,200);
                                }
                            }

                            @Override
                            public void onFailed(int errorCode, String errMsg) {
                                handler.removeCallbacks(updateFailedTask);
                                handler.postDelayed(updateFailedTask,200);
                            }
                        }

                );
            }
        }
    }

    /**
     * Builds FenceItems only from a code-200 response with a data array; an empty one clears the
     * page's list. Any other response returns before the map or page is touched.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void parseDevicesByPoint(String response, String ponitName, LatLng point) {
        List<FenceItem> itemBeans = null;
        FenceItemList fenceItemList = null ;
        // fenceItemList stays null, so none of the map or page updates below run.
        if (response == null || response.length()==0) {
            fenceItemList=null;
            return;
        }
        // The cast requires the body to be a JSON object. A missing code reads as 0 through
        // getIntValue and fails the 200 check.
        JSONObject jsonObject= (JSONObject) JSON.parse(response);

        if (jsonObject.getIntValue("code") == 200) {
            JSONArray jarList = jsonObject.getJSONArray("data");
            if ( jarList != null ) {
                fenceItemList=new FenceItemList();
                itemBeans = new ArrayList<FenceItem>();
                List<FenceItem> inItemBeans=new ArrayList<>();
                List<FenceItem> outItemBeans=new ArrayList<>();
                for (int i = 0; i < jarList.size(); i++) {
                    JSONObject jObject = jarList.getJSONObject(i);
                    FenceItem itemBean = new FenceItem();
                    // Any nonzero inFence, such as 1 or 2, makes the item visible. A value of 0,
                    // or no value, gives false.
                    itemBean.visible = jObject.getIntValue("inFence") == 0 ? false : true;
                    // The alias wins over the device name whenever it is present.
                    itemBean.name = jObject.getString("deviceAlias") != null ? jObject.getString("deviceAlias") : jObject.getString("deviceName");
                    // code joins the two strings as "lat,lng": latitude 30.1 and longitude 120.2
                    // give "30.1,120.2". A missing value appears as the text "null".
                    itemBean.code = jObject.getString("latitude") + "," + jObject.getString("longitude");
                    itemBean.url = jObject.getString("deviceAddress");
                    // 判断是关联还是未关联
                    if (jObject.getBoolean("related")) {
                        inItemBeans.add(itemBean);
                    } else {
                        outItemBeans.add(itemBean);
                    }
                    // selected mirrors related, so related devices start out selected in the page.
                    itemBean.selected = jObject.getBoolean("related");
                    jObject.getLong("relatedFenceId");
                    jObject.getString("relatedFenceName");

                    itemBeans.add(itemBean);
                }
                fenceItemList.items=itemBeans;
            }
        }

        if (fenceItemList == null) {
            return;
        }
        itemBeans=fenceItemList.items;
        if ( itemBeans == null ) {
            return;
        }

        AlsavanInfoBean infoBean=this.createDefaultFence();
        infoBean.setPoinitName(ponitName);
        if (point != null) {
            infoBean.setPonit(point.latitude + "," + point.longitude);
        }
        // Without a page nothing is shown. Without a map controller the page still gets the list,
        // but no markers are drawn.
        if (pageView != null) {
            if (mapController != null) {
                //地图加载marker
                this.mapController.addMarkersToMap(activity, pageView.getMapView(activity).getMap(), itemBeans, true);
            }
            pageView.onSearchResult(itemBeans);
        }
    }

    /**
     * Builds a bean from a fence-detail reply and shows it on the map and the page. A reply that
     * is empty, is not code 200, or has no data falls through to the placeholder bean, so every
     * path ends by updating the map and the page.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void loadFenceInfo(String result, int mode){
        AlsavanInfoBean infoBean = null;
        if (result==null || result.length()==0) {
            infoBean=null;
        }else {
            JSONObject jsonObject= (JSONObject) JSON.parse(result);
            if (jsonObject.getIntValue("code") == 200) {
                JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                if (jsonObjectData != null) {
                    JSONArray jsonArray;
                    infoBean= new AlsavanInfoBean() ;
                    // setNew(false) sends a later save of this bean through updateFence.
                    infoBean.setNew(false);
                    infoBean.setName(jsonObjectData.getString("fenceName"));
                    infoBean.setAlsavanId(jsonObjectData.getLong("id"));
                    infoBean.setAlsavanRadius(jsonObjectData.getLong("fenceRadius"));
                    infoBean.setPoinitName(jsonObjectData.getString("fenceAddress"));
                    // latLon is stored as the server sends it, whereas parseDevicesByPoint joins
                    // latitude and longitude itself.
                    infoBean.setPonit(jsonObjectData.getString("latLon"));

                    //关联的设备列表
                    jsonArray = jsonObjectData.getJSONArray("relatedDeviceList");
                    // An absent or empty list leaves the bean's bound devices unset rather than
                    // set to an empty list.
                    if (jsonArray != null && jsonArray.size() > 0) {
                        List<FenceItem> fenceItemList= new ArrayList<>();
                        for (int i=0 ; i<jsonArray.size() ; i++ ) {
                            JSONObject jsonDObject=jsonArray.getJSONObject(i);
                            if (jsonDObject != null) {
                                FenceItem itemBean=new FenceItem();
                                // Bound devices are visible and the unbound list below sets
                                // visible to false. In both lists, checked follows inFence > 0 and
                                // selected follows related.
                                itemBean.visible=true;
                                itemBean.url=jsonDObject.getString("deviceAddress");
                                itemBean.name=jsonDObject.getString("deviceName");
                                itemBean.code=jsonDObject.getString("latitude")+","+jsonDObject.getString("longitude");
                                if (jsonDObject.getBoolean("related")) {
                                    itemBean.selected=true;
                                    jsonDObject.getLong("relatedFenceId");
                                    jsonDObject.getString("relatedFenceName");
                                }else{
                                    itemBean.selected=false;
                                }
                                itemBean.checked=jsonDObject.getIntValue("inFence")>0 ;

                                fenceItemList.add(itemBean);
                            }
                        }
                        infoBean.setBindedDevices(fenceItemList);
                    }
                    //可关联的设备列表
                    jsonArray=jsonObjectData.getJSONArray("unRelatedDeviceList");

                    if (jsonArray != null && jsonArray.size() > 0) {
                        List<FenceItem> fenceItemList= new ArrayList<>();
                        for (int i=0 ; i<jsonArray.size() ; i++ ) {
                            JSONObject jsonDObject=jsonArray.getJSONObject(i);
                            if (jsonDObject != null) {
                                FenceItem itemBean=new FenceItem();
                                itemBean.visible=false;
                                itemBean.url=jsonDObject.getString("deviceAddress");
                                itemBean.name=jsonDObject.getString("deviceName");
                                itemBean.code=jsonDObject.getString("latitude")+","+jsonDObject.getString("longitude");
                                if (jsonDObject.getBoolean("related")) {
                                    itemBean.selected=true;
                                    jsonDObject.getLong("relatedFenceId");
                                    jsonDObject.getString("relatedFenceName");
                                }else{
                                    itemBean.selected=false;
                                }
                                itemBean.checked=jsonDObject.getIntValue("inFence")>0 ;
                                fenceItemList.add(itemBean);
                            }
                        }
                        infoBean.setUnBindedDevices(fenceItemList);
                    }

                    //预警记录列表
                    jsonArray=jsonObjectData.getJSONArray("alarmRecordList");
                    List<FenceKeyValue> warmItemBeans= new ArrayList<>();;;
                    if (jsonArray != null && jsonArray.size() > 0) {
                        for (int i=0 ; i<jsonArray.size() ; i++ ) {
                            JSONObject jsonDObject=jsonArray.getJSONObject(i);
                            if (jsonDObject != null) {
                                FenceKeyValue itemBean=new FenceKeyValue();
                                jsonDObject.getString("deviceName");
                                itemBean.key=jsonDObject.getString("content");
                                itemBean.value=jsonDObject.getString("createTime");
                                warmItemBeans.add(itemBean);
                            }
                        }
                    }
                    // Only the first two warning records are kept, in server order. Five records
                    // keep entries 0 and 1, while two or fewer, including none, are kept as they
                    // are.
                    if (warmItemBeans.size()<=2) {
                        infoBean.setWarmItemBeans(warmItemBeans);
                    }else{
                        List<FenceKeyValue> warmItems= new ArrayList<>(2);
                        warmItems.add(warmItemBeans.get(0));
                        warmItems.add(warmItemBeans.get(1));
                        infoBean.setWarmItemBeans(warmItems);
                    }

                }
            }else{
                infoBean=null ;
            }
        }

        // The placeholder carries one warning entry with no time value. Its id is whatever a fresh
        // AlsavanInfoBean holds, and that id is copied into pageView.recordId below.
        if (infoBean==null) {
            infoBean=new AlsavanInfoBean();
            infoBean.setNew(false);
            infoBean.setIsEditing(false);
            List<FenceKeyValue> warmItemBeans= new ArrayList<>();
            FenceKeyValue fenceKeyValue=new FenceKeyValue();
            Date date=new Date();
            fenceKeyValue.key="出入区域失败";
            warmItemBeans.add(fenceKeyValue);
            infoBean.setWarmItemBeans(warmItemBeans);
            infoBean.setIsEditing(false);
        }

	    // pageView and mapController must be set before a query reply arrives, because both are
	    // used here without a check.
	    pageView.recordId=infoBean.getAlsavanId();
        this.mapController.showFence(pageView.getMapView(activity), activity, infoBean);
        pageView.showDetailInfo(infoBean, 1);

    }

    /**
     * Prepares the page for a mode. Both base-edit modes show a new default fence, marked new and
     * editing, and turn on my-location. Detail mode with a positive record id queries the fence
     * and hands a successful reply to loadFenceInfo. Any other mode, a zero id, or a null or
     * finishing activity does nothing. The query uses the presenter's own activity field, and the
     * argument is only checked for being alive.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void enterMode(
            Activity activity,
            Long recordId,
            final int mode
    ) {
        if (activity != null && !activity.isFinishing() ) {
            if (mode == AlsavanActitityMode.ALSAVAN_ACTITITY_EDIT_BASE_BIND.getCode()
                    || mode == AlsavanActitityMode.ALSAVAN_ACTITITY_EDIT_BASE.getCode()
                    ) {
                final AlsavanInfoBean infoBean = this.createDefaultFence();
                infoBean.setNew(true);
                infoBean.setIsEditing(true);
                pageView.showAddInfo(infoBean, mode);
                this.mapController.enableMyLocation(activity);
            }else if (mode==AlsavanActitityMode.ALSAVAN_ACTITITY_DETAIL.getCode()) {
                if (recordId > 0) {
                    //根据电子围栏记录Id，调用接口查询电子围栏数据
                    Activity temp= this.activity;

                    if (recordId > 0 && this.fenceService != null) {
                        this.fenceService.queryFence(temp, recordId, new FenceOperations.FenceResultListener(){
                                    @Override
                                    public void onSuccess(String result) {
                                        if (ToastUtils2.isSuccess(result)) {
                                            loadFenceInfo(result, mode);
                                        }else {
                                            handler.removeCallbacks(queryFailedTask);
                                            handler.postDelayed(queryFailedTask, 200);
                                        }
                                    }

                            @Override
                            public void onFailed(int errorCode, String errMsg) {
                                handler.removeCallbacks(queryFailedTask);
                                handler.postDelayed(queryFailedTask, 200);
                            }
                        } );
                    }
                }
            }
        }
    }

    /*
    **创建一个默认电子围栏对象
     */
    public AlsavanInfoBean createDefaultFence(){
        final AlsavanInfoBean infoBean = new AlsavanInfoBean();

        infoBean.setIsEditing(true);
        Date date=new Date();
        // The name is the prefix plus Date.toString(), so each default fence name carries its
        // creation time.
        infoBean.setName("电子围栏"+date.toString());
        // -1 marks a fence with no server id, and saveFenceInfo refuses to update such a bean.
        infoBean.setAlsavanId(-1L);
        infoBean.setPonit(null);
        // 1000 equals seek bar progress 1, shown as "1km", because RadiusSeekBarListener stores
        // progress * 1000.
        infoBean.setAlsavanRadius(1000L);

        return infoBean;
    }

    /**
     * Both pages are built from sheetView before applyMode, so sheetView and pageView must be set
     * first. A null or empty id becomes 0, which enterMode treats as no record. "42" becomes 42L,
     * while a non-numeric id such as "12a" makes Long.valueOf throw NumberFormatException.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void setBottomSheetMode(int mode, String recordIdString){

        TextHelper.discardConcatInt("setBottomSheetMode mode=>", mode);
        this.mode = mode;
        pageView.initAddPage(sheetView);
        pageView.initDetailPage(sheetView);
        pageView.applyMode(this.mode);
        Long recordId;
        if (recordIdString == null || recordIdString.length() == 0) {
            recordId = 0L;
        } else {
            recordId = Long.valueOf(recordIdString);
        }

        this.enterMode(this.activity, recordId, this.mode);
    }

    /*
    **根据坐标查询附近设备
     */
    public void queryDevicesByPoint(
            Activity activity,
            LatLng point,
            Long innerRadius,
            FenceOperations.FenceResultListener listener
    ){
        // A dead activity or a null point sends nothing and never calls the listener, so the
        // caller gets no failure callback.
        if( activity==null || activity.isFinishing() )
            return ;

        if (point == null) {
            return;
        }

        if (this.fenceService != null) {
            this.fenceService.nearbyFences(
                    activity, point, innerRadius, listener
            );
        }
    }


    /*
    **根据电子围栏Id查询
     */
    public void queryFenceById(
            Activity activity,
            Long fenceId,
            FenceOperations.FenceResultListener listener
    ){
        // fenceId is unboxed here, so it must not be null. Ids of 0 or below send nothing, and the
        // listener is never called.
        if (fenceId <= 0) {
            return;
        }

        if (this.fenceService != null) {
            this.fenceService.getFence(
                    activity, fenceId, listener
            );
        }
    }
}
