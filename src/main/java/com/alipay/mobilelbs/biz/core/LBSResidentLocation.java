/*
 * Asks a server over RPC for a user's resident location and turns the protobuf reply into a
 * ResidentResult. getResidentLocation checks the parameters, builds the request, times the
 * blocking call and hands the reply to initResultFromResponsePB, which uses
 * initInformationFromResponsePB for the district part. printLog then writes a log entry from the
 * same result and measured time, only when isFG is true. The class keeps no state between calls.
 */
package com.alipay.mobilelbs.biz.core;

import android.text.TextUtils;

import com.alipay.mobile.common.lbs.resident.DistrictInfomation;
import com.alipay.mobile.common.lbs.resident.ResidentParam;
import com.alipay.mobile.common.lbs.resident.ResidentResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.common.RpcService;
import com.alipay.mobilelbs.biz.core.log.LBSLogManager;
import com.alipay.mobilelbs.biz.core.model.LBSResidentParam;
import com.alipay.mobilelbs.rpc.resident.ResidentDistrictInfoPB;
import com.alipay.mobilelbs.rpc.resident.ResidentService;
import com.alipay.mobilelbs.rpc.resident.req.ResidentRequestPB;
import com.alipay.mobilelbs.rpc.resident.resp.ResidentResponsePB;

import app.text.TextHelper;

public class LBSResidentLocation {
    
    public static final String TAG = "LBSResidentLocation";

    public LBSResidentLocation() {
         
    }
    
    /**
     * 构造返回结果中的DistrictInfomation信息
     */
    private DistrictInfomation initInformationFromResponsePB(ResidentDistrictInfoPB districtInfo){
        // A reply without district data yields a null districtInfo rather than an empty object, so
        // callers must null-check it.
        if (districtInfo == null)
            return null;
        DistrictInfomation result = new DistrictInfomation();
        result.country = districtInfo.country;
        result.countryCode = districtInfo.countryCode;
        result.province = districtInfo.province;
        result.provinceCode = districtInfo.provinceCode;
        result.city = districtInfo.city;
        result.cityCode = districtInfo.cityCode;
        result.district = districtInfo.district;
        result.districtCode = districtInfo.districtCode;
        return result;
    }
    
    /**
     * 从pb结果构造resident结果
     */
    private ResidentResult initResultFromResponsePB(ResidentResponsePB locationPb){
        // Returns null for a missing reply and for one without a status block; an RPC exception in
        // getResidentLocation also arrives here as null.
        if(locationPb == null || locationPb.status == null)
            return null;
        ResidentResult lbsLocation = new ResidentResult();
        // 位置服务状态码
        lbsLocation.status =  locationPb.status.code==null?0:locationPb.status.code;
        // Only status 100 fills coordinates, confidence and district; any other status returns a
        // result carrying just the code. Each null boxed value becomes 0, e.g. code 100 with
        // latitude null gives latitude 0.0.
        if(lbsLocation.status == 100){
            // 纬度
            lbsLocation.latitude = locationPb.latitude==null?0:locationPb.latitude.doubleValue();
            // 经度
            lbsLocation.longitude = locationPb.longitude==null?0:locationPb.longitude.doubleValue();
            // 定位结果的置信度
            lbsLocation.confidence = locationPb.confidence==null?0:locationPb.confidence.doubleValue();
            lbsLocation.districtInfo = initInformationFromResponsePB(locationPb.residentDistrictInfo);
        }
        LoggerFactory.getTraceLogger().info(TAG, "result_status="+lbsLocation.status);
        return lbsLocation;
    }

    private void printLog(ResidentParam param, ResidentResult result, long usage, boolean isFG){
        // Nothing is logged when isFG is false.
        if(!isFG)
            return;
        LBSResidentParam resident = new LBSResidentParam();
        resident.mBizType = param.bizType;
        resident.mUsage = String.valueOf(usage);
        // A null result (failed RPC or missing status) is logged as "F", the same as a non-100
        // status; area codes are added only when district data exists.
        if(result != null && result.status == 100){
            resident.mFlag = "T";
            if (result.districtInfo != null) {
                resident.mCityAdcode = result.districtInfo.cityCode;
                resident.mCountryAdCode = result.districtInfo.countryCode;
            }
        } else {
            resident.mFlag = "F";
        }
        LBSLogManager.printLog(resident.initLocationLog());
    }
    
    public ResidentResult getResidentLocation(ResidentParam param, boolean isFG) {
        if(param == null){
            LoggerFactory.getTraceLogger().info(TAG, "getResidentLocation, param==null");
            return null;
        }
        
        // An empty bizType or userId returns null without a log line, unlike the null-param case
        // above.
        if(TextUtils.isEmpty(param.bizType) || TextUtils.isEmpty(param.userId))
            return null;
        LoggerFactory.getTraceLogger().info(TAG, "biztype="+param.bizType+",userid="+param.userId);
        RpcService rpcService = (RpcService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(RpcService.class.getName());
        ResidentService residentService = rpcService.getRpcProxy(ResidentService.class);
        ResidentRequestPB request = new ResidentRequestPB();
        request.bizcode = param.bizType;
        request.userid = param.userId;
        request.residentLevel = 0;
        ResidentResponsePB response = null;
        // Usage covers only the RPC call and its exception handling in wall-clock milliseconds,
        // e.g. start 1000 and end 1350 give "350".
        long startTime = System.currentTimeMillis();
        try {
            // Any Throwable from the blocking call is logged and swallowed, leaving response null.
            response = residentService.resident(request);
        } catch (Throwable th) {
            TextHelper.logErrorThrowable(th, "getResidentLocation, th=", LoggerFactory.getTraceLogger(), TAG);
        }
        long endTime = System.currentTimeMillis();
        ResidentResult result = initResultFromResponsePB(response);
        printLog(param, result, (endTime - startTime), isFG);
        return result;
    }
}
