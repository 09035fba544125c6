/*
 * Shares a titled link with one image to QZone through the Tencent SDK and reports the outcome
 * through CallBackUtils on channel 256. share creates the Tencent instance and a QzoneShare, and
 * builds a Bundle from the content's title, summary, optional target URL and an image URL list.
 * doShareToQzone then resolves an Activity the same way as the QQ flow, starts the share and logs
 * one behavior event per outcome. mTencent and mQzoneShare are replaced on every share call, and
 * release nulls mQzoneShare after each ending.
 */
package com.alipay.android.shareassist.api;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import com.alipay.android.shareassist.utils.CallBackUtils;
import com.alipay.mobile.common.logging.api.BizType;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;
import com.alipay.mobile.common.share.ShareContent;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.tencent.connect.share.QzoneShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class QZoneShare {

    /**
     * Static, so it is shared by all instances and replaced on every share call.
     */
    public static Tencent mTencent;
    /**
     * Set by share; doShareToQzone checks whether it wraps an Activity.
     */
    public Context QZonecontext;
    public QzoneShare mQzoneShare;
    /**
     * Passed to Tencent.createInstance on each share call.
     */
    public static String mAppid = "YOUR_QQ_APP_ID";

    /**
     * Mirrors the QQ flow but reports on channel 256. The share goes through
     * mTencent.shareToQzone, while release() still clears mQzoneShare. Reports a failure and
     * releases when no Activity can be found.
     */
    private void doShareToQzone(final Bundle params, String contentType) {

        Activity topContent = null;
        if (QZonecontext != null && QZonecontext instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) QZonecontext).getBaseContext();
            if (baseContext instanceof Activity) {
                topContent = (Activity) baseContext;
            }
        }

        if (topContent == null) {
            topContent = LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                    .getTopActivity().get();
        }
        if (topContent == null) {
            LoggerFactory.getTraceLogger().debug("share","topContent == null" );
            CallBackUtils.onException(256, 1003);
            release();
            return;
        }
        // 埋点
        final Behavor behavor = new Behavor();
        // Marks the event as a QZone share; param2 holds the content type passed from share.
        behavor.setParam1("qqZone");
        behavor.setParam2(contentType);
        behavor.setBehaviourPro(BizType.SHARE.getDesc());
        final Map<String, String> extParam = new HashMap<String, String>();
        behavor.setExtParam(extParam);
        try {
            // Each listener outcome logs its behavior event, reports on channel 256 and calls
            // release. onWarning does nothing.
            mTencent.shareToQzone(topContent, params, new IUiListener() {
                @Override
                public void onCancel() {
                    behavor.setSeedID("Share_Failure");
                    extParam.put("errorCode", "1001");
                    extParam.put("errorMsg","User Canceled");
                    LoggerFactory.getMpaasLogger().behavior(behavor, BizType.SHARE, null);

                    CallBackUtils.onException(256, 1001);
                    release();
                }

                @Override
                public void onComplete(Object arg0) {
                    behavor.setSeedID("Share_Success");
                    LoggerFactory.getMpaasLogger().behavior(behavor, BizType.SHARE, null);

                    CallBackUtils.onSuccess(256);
                    release();
                }

                @Override
                public void onError(UiError error) {

                    behavor.setSeedID("Share_Failure");
                    extParam.put("errorCode", "1003");
                    extParam.put("errorMsg","Unknown Error");
                    LoggerFactory.getMpaasLogger().behavior(behavor, BizType.SHARE, null);

                    CallBackUtils.onException(256, 1003);
                    release();
                }

                @Override
                public void onWarning(int arg0) {
                }

            });
        } catch (Throwable e) {
            // A throw from shareToQzone is logged like onError, and the throwable also goes to the
            // trace logger at error level.
            behavor.setSeedID("Share_Failure");
            extParam.put("errorCode", "1003");
            extParam.put("errorMsg","Unknown Error");
            LoggerFactory.getMpaasLogger().behavior(behavor, BizType.SHARE, null);

            LoggerFactory.getTraceLogger().error("qqzone",e);
            CallBackUtils.onException(256, 1003);
            release();
        }

    }

    /**
     * Once mQzoneShare is null, repeated calls do nothing.
     */
    private void release() {
        if (mQzoneShare != null) {
            mQzoneShare.releaseResource();
            mQzoneShare = null;
        }
    }

    /**
     * shareContent is not null-checked. Any exception, including from a null shareContent, is
     * caught and reported as a failure on channel 256. req_type is always 1, whatever the
     * content type.
     */
    public void share(Context context, ShareContent shareContent) {
        // A null context returns without any callback.
        if (context == null) {
            return;
        }

        try {
            QZonecontext = context;
            // Unlike the QQ flow, no file provider authority is passed to createInstance.
            mTencent = Tencent.createInstance(mAppid, QZonecontext);
            mQzoneShare = new QzoneShare(QZonecontext, mTencent.getQQToken());
            final Bundle params = new Bundle();
            params.putInt("req_type", 1);
            params.putString("title", shareContent.getTitle());
            params.putString("summary", shareContent.getContent());

            // Logs the URL, image URL and local image URL; the local image URL is only logged and
            // never added to the Bundle.
            LoggerFactory.getTraceLogger().info("share","0   " + shareContent.getUrl() + "   " + shareContent.getImgUrl() + "   "
                    + shareContent.getLocalImageUrl());
            // targetUrl is omitted only when the URL is null; an empty string is still passed.
            if (shareContent.getUrl() != null) {
                params.putString("targetUrl", shareContent.getUrl());
            }
            ArrayList<String> imageUrls = new ArrayList<String>();
            // A null or empty image URL is replaced with a fixed fallback image URL, so the list
            // always holds exactly one entry.
            if (shareContent.getImgUrl() == null || shareContent.getImgUrl().isEmpty()) {
                imageUrls.add("https://pic.cdn.example/i/mobileapp/png/201410/3dIQjERc5F.png");
            } else {
                imageUrls.add(shareContent.getImgUrl());
            }
            params.putStringArrayList("imageUrl", imageUrls);
            // The content type is used only for the behavior event, not for the Bundle.
            doShareToQzone(params, shareContent.getContentType());
        } catch (Throwable e) {
            CallBackUtils.onException(256, 1003);
            release();
        }
    }

}
