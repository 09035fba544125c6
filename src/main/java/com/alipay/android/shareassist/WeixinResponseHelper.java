/*
 * Relays the result the WeChat app returns to an activity after a share. receive creates and
 * registers the WeChat API on first use, hands it the activity's intent, and on a response logs
 * the outcome, forwards it to the share listener held by the framework's ShareService, then
 * finishes the activity. mApi is kept on the helper, so each helper creates and registers the API
 * once.
 */
package com.alipay.android.shareassist;

import android.app.Activity;

import com.alipay.mobile.common.logging.api.BizType;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;
import com.alipay.mobile.common.share.ShareException;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.ShareService;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class WeixinResponseHelper {
    /**
     * Shared by every helper; it must hold the WeChat app id before the first receive call,
     * because the API is created and registered with it there.
     */
    public static String APP_ID = "";
    public IWXAPI mApi;

    public void receive(final Activity activity) {
        if (null == mApi) {
            mApi = WXAPIFactory.createWXAPI(activity, APP_ID, false);
            mApi.registerApp(APP_ID);
        }

        // Only responses matter here; onReq leaves incoming requests unhandled.
        mApi.handleIntent(activity.getIntent(), new IWXAPIEventHandler() {

            @Override
            public void onReq(BaseReq baseReq) {

            }

            @Override
            public void onResp(BaseResp baseResp) {
                if (null != baseResp) {
                    handleShare(baseResp);
                }
                // Runs for every response, including a null one, so the activity stays open only
                // long enough to pass the result on.
                activity.finish();
            }
        });
    }

    private void handleShare(BaseResp baseResp) {
        // Logging comes first, so the outcome is recorded even when no ShareService or listener
        // exists and the method returns without notifying anyone.
        logShare(baseResp);
        ShareService mShareService =
                (ShareService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                        .getExtServiceByInterface(ShareService.class.getName());
        if (mShareService == null) return;
        ShareService.ShareActionListener mCallback = mShareService.getShareActionListener();
        if (mCallback == null) return;
        ShareException exp;
        // Success calls onComplete; cancel and auth denied become ShareException codes 1001 and
        // 1002, and any other error code becomes 1003. Every call passes share type 8.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK: {
                mCallback.onComplete(8);
                break;
            }
            case BaseResp.ErrCode.ERR_USER_CANCEL: {
                exp = new ShareException("Cancel", 1001);
                mCallback.onException(8, exp);
                break;
            }
            case BaseResp.ErrCode.ERR_AUTH_DENIED: {
                exp = new ShareException("Auth Denied", 1002);
                mCallback.onException(8, exp);
                break;
            }
            default:
                exp = new ShareException("Unknown Error", 1003);
                mCallback.onException(8, exp);
        }
    }

    private void logShare(BaseResp baseResp) {
        Behavor behavor = new Behavor();
        behavor.setParam1("weixin");
        behavor.setBehaviourPro(BizType.SHARE.getDesc());
        Map<String, String> extMap = new HashMap<String, String>();
        behavor.setExtParam(extMap);

        // Uses the same codes as handleShare. For example, ERR_USER_CANCEL gives seed
        // Share_Failure with errorCode "1001" and errorMsg "User Canceled", while ERR_OK sets only
        // Share_Success and adds no ext entries.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK: {
                behavor.setSeedID("Share_Success");
                break;
            }
            case BaseResp.ErrCode.ERR_USER_CANCEL: {
                behavor.setSeedID("Share_Failure");
                extMap.put("errorCode", "1001");
                extMap.put("errorMsg", "User Canceled");
                break;
            }
            case BaseResp.ErrCode.ERR_AUTH_DENIED: {
                behavor.setSeedID("Share_Failure");
                extMap.put("errorCode", "1002");
                extMap.put("errorMsg", "Auth Failed");
                break;
            }
            default: {
                behavor.setSeedID("Share_Failure");
                extMap.put("errorCode", "1003");
                extMap.put("errorMsg", "Unknown Error");
            }
        }
        LoggerFactory.getMpaasLogger().behavior(behavor, BizType.SHARE, null);
    }
}
