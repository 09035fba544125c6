/*
 * Builds a device channel registration request from device, app and OS details plus a push channel
 * token and type, sends it through an RPC proxy and hands the server's result back to the caller.
 * register fills the request's numbered fields 1 to 8 from the static getters below, which read
 * from DeviceInfo, Infos.info and Build. The result is returned directly, so the call waits for
 * the server's reply.
 */
package com.alipay.pushsdk.rpc;

import alipay.yunpushcore.rpc.RPC;
import alipay.yunpushcore.rpc.ResultPbPB;

import android.content.Context;
import android.os.Build;

import com.alipay.mobile.common.info.DeviceInfo;
import com.alipay.mobile.common.transport.utils.LogCatUtil;
import com.alipay.mpaas.biz.rpc.pb.DeviceChannelRegReqPbPB;
import com.alipay.mpaas.biz.rpc.reg.DeviceChannelRegFacade;
import com.alipay.pushsdk.rpc.info.Infos;

public class ChannelReg {
    public static ResultPbPB register(Context context, String channelToken, int channelType)
    {
        // Each fillTagValue call sets the numbered field named in its trailing comment; the
        // number, not the call order, decides which field a value lands in.
        DeviceChannelRegReqPbPB req = new DeviceChannelRegReqPbPB();
        req.fillTagValue(1, getUtdid(context));//deviceId
        req.fillTagValue(2, getAppId(context));//appId
        req.fillTagValue(3, getWorkspaceId(context));//workspaceId
        req.fillTagValue(4, getAppVersion(context));//version
        req.fillTagValue(5, getOsType());//os
        req.fillTagValue(6, getOsVersion());//osVersion
        req.fillTagValue(7, channelType);//channelType
        req.fillTagValue(8, channelToken);//channelToken
        // 绑定服务端服务
        DeviceChannelRegFacade proxyService = (DeviceChannelRegFacade) RPC.getDefaultRpcFactory(context).getRpcProxy(DeviceChannelRegFacade.class);

        // The result goes back as is, with no null or error check here.
        ResultPbPB result = proxyService.deviceChannelReg(req);
        return result;
    }
    /**
     * The context is not used; the device id comes from the DeviceInfo singleton and is logged
     * before it is returned.
     */
    public static String getUtdid(Context context) {
        DeviceInfo info = DeviceInfo.getInstance();
        LogCatUtil.debug("channelReq", "channelReq utdid:" + info.getmDid());
        String uid = DeviceInfo.getInstance().getmDid();
        return uid;
    }
    public static String getAppId(Context context) {
        return Infos.info.appId(context);
    }
    public static String getWorkspaceId(Context context) {
        return Infos.info.worksapceId(context);
    }
    public static String getAppVersion(Context context) {
        return Infos.info.appVersion(context);
    }
    public static int getOsType() {
        return Infos.info.osType();
    }
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

}
