/*
 * Implements the share service. Per-channel app ids are stored in static fields of helper classes,
 * and one listener per event type is kept in instance fields. silentShare logs a start event, then
 * in a lite process packs the request into a Message and sends it to the main process. There,
 * ReqHandler unpacks it, installs a listener that replies over IPC and calls silentShare again,
 * and RspHandler passes the replies to the lite process's own share listener. This IPC path
 * depends on onCreate having registered those handlers on a background HandlerThread.
 */
package com.alipay.mobile.framework.service.impl;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.android.shareassist.DefaultAlipayCallbackActivity;
import com.alipay.android.shareassist.WeixinResponseHelper;
import com.alipay.android.shareassist.api.ContactApi;
import com.alipay.android.shareassist.api.DingDingApi;
import com.alipay.android.shareassist.api.QQShareApi;
import com.alipay.android.shareassist.api.QZoneShare;
import com.alipay.android.shareassist.api.WeiboApi;
import com.alipay.android.shareassist.api.WeiboNativeApi;
import com.alipay.android.shareassist.api.WeixinApi;
import com.alipay.android.shareassist.misc.AsyncWeiboRunner;
import com.alipay.android.shareassist.misc.Oauth2AccessToken;
import com.alipay.android.shareassist.misc.WeiboParameters;
import com.alipay.android.shareassist.ui.WeiboAuthActivity;
import com.alipay.android.shareassist.utils.WeixinHelper;
import com.alipay.auth.AuthWeiboActivity;
import com.alipay.mobile.common.logging.api.BizType;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;
import com.alipay.mobile.common.share.AuthWeiboListener;
import com.alipay.mobile.common.share.ContactShareListener;
import com.alipay.mobile.common.share.GetWeiboUserPicListener;
import com.alipay.mobile.common.share.GetWeixinUserPicListener;
import com.alipay.mobile.common.share.GroupShareListener;
import com.alipay.mobile.common.share.QRCodeShareInterceptor;
import com.alipay.mobile.common.share.ShareContent;
import com.alipay.mobile.common.share.ShareException;
import com.alipay.mobile.common.share.ShareSearchCodeListener;
import com.alipay.mobile.common.share.ShareTokenListener;
import com.alipay.mobile.common.share.TencentFilterListener;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.app.AppLoadException;
import com.alipay.mobile.framework.service.ShareService;
import com.alipay.mobile.liteprocess.LiteProcessApi;
import com.alipay.mobile.liteprocess.ipc.IpcMsgClient;
import com.alipay.mobile.liteprocess.ipc.IpcMsgServer;
import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

public class ShareServiceImpl extends ShareService {
    public final String Tag = "ShareServiceImpl";
    public static final String WEIBO_AUTH_SETTING = "weibo_auth_setting";
    public static final String USER_SHOW_URL = "https://api.weibo.com/2/users/show.json";
    public ShareActionListener mShareActionListener = null;// 分享结果监听
    public AuthWeiboListener mAuthWeiboListener = null; // 微博授权结果监听
    public GetWeixinUserPicListener mGetWeixinUserPicListener = null;// 微信头像获取监听
    public ContactShareListener mContactShareListener = null; // 联系人监听
    public TencentFilterListener mTencentFilterListener = null; // 腾讯分享过滤监听
    public ShareTokenListener mShareTokenListener = null; // 分享口令过滤监听
    public GroupShareListener mGroupShareListener = null; //分享群监听
    /**
     * Message.what codes for the IPC exchange: 1 carries a share request from a lite process to
     * the main process, and 2 and 3 carry the result back.
     */
    public static final int WHAT_SILENTSHARE = 1;
    public static final int WHAT_ONCOMPLETE = 2;
    public static final int WHAT_ONEXCEPTION = 3;
    /**
     * Serves both as the HandlerThread name and as the IPC business key under which the client and
     * server handlers are registered and messages are sent.
     */
    public String BIZ = "share";
    /**
     * Replaced on each DingDing check, so it holds only the most recently built instance.
     */
    public IDDShareApi iddShareApi;

    @Override
    public void onCreate(Bundle bundle) {
        // A new HandlerThread is started on each onCreate, and the registered handler runs on its
        // looper, so IPC messages are handled on that thread.
        HandlerThread receiverThread = new HandlerThread(BIZ);
        receiverThread.start();
        // Any failure in the process checks or the registration is logged and swallowed. A process
        // that is neither lite nor main registers no handler.
        try {
            // 轻量级进程 客户端
            if (LiteProcessApi.isLiteProcess()) {
                IpcMsgClient.registerRspBizHandler(BIZ, new RspHandler(receiverThread.getLooper()));
            } else if (LiteProcessApi.isMainProcess()) {  // 主进程 服务端
                IpcMsgServer.registerReqBizHandler(BIZ, new ReqHandler(receiverThread.getLooper()));
            }
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().info("share", Log.getStackTraceString(e));
        }
    }

    @Override
    public void onDestroy(Bundle bundle) {
    }

    /**
     * Returns the result of get() cast to Context without checking it, and callers such as
     * AuthWeibo and AuthWeixin use it directly as a Context.
     */
    private Context getTopActivity() {
        // 获取当前Activity
        Context activityTmep = (Context) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .getTopActivity().get();
        return activityTmep;
    }

    @Override
    public void setShareActionListener(ShareActionListener listener) {
        mShareActionListener = listener;

    }

    @Override
    public ShareActionListener getShareActionListener() {
        return mShareActionListener;
    }

    @Override
    public void setAppName(String appName) {
        // Writes a static field, so the name applies process-wide until it is set again.
        ShareConstant.APP_NAME = appName;
    }

    @Override
    public void AuthWeibo(final AuthWeiboListener listener) {
        // The listener stays in the field whether or not the session is valid;
        // getAuthWeiboListener exposes it and unRegisterAuthWeiboListener clears it.
        mAuthWeiboListener = listener;
        Oauth2AccessToken accessToken = new Oauth2AccessToken();
        String uid = null;
        String access_token = null;


        // Reads the token saved under WEIBO_AUTH_SETTING; missing keys default to empty strings
        // and to an expiry of 0.
        SharedPreferences preferences = getTopActivity().getSharedPreferences(WEIBO_AUTH_SETTING, Context.MODE_PRIVATE);
        if (preferences != null) {
            access_token = preferences.getString("access_token", "");
            accessToken.setToken(access_token);
            accessToken.setExpiresTime(preferences.getLong("expires_in", 0));
            accessToken.setRefreshToken(preferences.getString("refresh_token", ""));
            uid = preferences.getString("uid", "");
            accessToken.setUserId(uid);
        }

        // With a valid session the listener gets the stored uid and token at once and no activity
        // starts. Otherwise AuthWeiboActivity is opened in the top running app, and this method
        // does not call the listener.
        if (accessToken.isSessionValid()) {
            if (listener != null) {
                listener.onSuccess(uid, access_token);
            }
        } else {
            getMicroApplicationContext().startActivity(
                    getMicroApplicationContext().findTopRunningApp(),
                    AuthWeiboActivity.class.getName());
        }

    }

    @Override
    public AuthWeiboListener getAuthWeiboListener() {
        return mAuthWeiboListener;
    }

    @Override
    public void AuthWeixin() {
        // 发起微信登录授权请求
        IWXAPI api = WXAPIFactory.createWXAPI(getTopActivity(), WeixinApi.APP_ID);
        // Both creation and registration use WeixinApi.APP_ID, so initWeixin has to run first. No
        // result comes back from this method.
        api.registerApp(WeixinApi.APP_ID);

        SendAuth.Req request = new SendAuth.Req();
        request.scope = "snsapi_userinfo";
        request.state = "12345";//用于保持请求和回调的状态，授权请求后原样带回
        api.sendReq(request);
    }

    @Override
    public void unRegisterAuthWeiboListener() {
        mAuthWeiboListener = null;
    }

    @Override
    public void setWeixinUserPicListener(GetWeixinUserPicListener listener) {
        mGetWeixinUserPicListener = listener;
    }

    @Override
    public GetWeixinUserPicListener getWeixinUserPicListener() {
        return mGetWeixinUserPicListener;
    }

    @Override
    public void getWeiboUserPic(String uid, String accessToken, final int imgType, final GetWeiboUserPicListener listener) {
        // Without a listener there is nowhere to report a result, so no request is made.
        if (listener == null) {
            return;
        }

        // An empty uid or token fails at once, without a network call.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(accessToken)) {
            listener.onFail();
            return;
        }

        WeiboParameters params = new WeiboParameters();
        params.add("uid", uid);
        params.add("access_token", accessToken);
        // Sends uid and access_token as GET parameters to USER_SHOW_URL; the listener is called
        // from the request callbacks on both success and failure.
        AsyncWeiboRunner.request(USER_SHOW_URL, params, "GET", new WeiboApi.RequestListener() {
            @Override
            public void onComplete(String response) {
                try {
                    JSONObject result = new JSONObject(response);
                    // avatar_large is read first as the default, so if that key is missing the
                    // call lands in the catch and reports failure even when imgType asks for
                    // another field.
                    String url = result.getString("avatar_large");
                    // imgType picks the image: 1 gives profile_image_url, 2 gives avatar_large and
                    // 3 gives avatar_hd, while any other value keeps avatar_large; for example,
                    // imgType 3 returns the avatar_hd string.
                    switch (imgType) {
                        case 2:
                            url = result.getString("avatar_large");
                            break;
                        case 1:
                            url = result.getString("profile_image_url");
                            break;
                        case 3:
                            url = result.getString("avatar_hd");
                            break;
                        default:
                            break;
                    }
                    // An empty URL string counts as a failure.
                    if (!TextUtils.isEmpty(url)) {
                        listener.onSuccess(url);
                    } else {
                        listener.onFail();
                    }
                } catch (Exception e) {
                    // JSON parse errors and missing keys both end in onFail.
                    listener.onFail();
                }
            }

            @Override
            public void onException(Exception e) {
                listener.onFail();
            }
        });

    }

    @Override
    public void initWeixin(String appId, String secret) {
        // secret is not stored; the same app id is written to both WeixinApi and
        // WeixinResponseHelper.
        WeixinApi.APP_ID = appId;
        WeixinResponseHelper.APP_ID = appId;
    }

    @Override
    public void initWeiBo(String appId, String secret, String callback) {
        // Only WeiboAuthActivity keeps the secret, while the web and native Weibo paths share the
        // app id and redirect URL.
        WeiboAuthActivity.APP_ID = appId;
        WeiboAuthActivity.APP_SECRET = secret;
        WeiboAuthActivity.REDIRECT_URL = callback;
        WeiboNativeApi.APP_ID = appId;
        WeiboNativeApi.REDIRECT_URL = callback;
    }

    @Override
    public void getWeixinUserPic(String imgUrl) {
    }

    @Override
    public void initAlipayContact(String appId) {
        // Like the other init methods, this writes static fields, so the id applies process-wide
        // until it is set again.
        ContactApi.APP_ID = appId;
        DefaultAlipayCallbackActivity.APP_ID = appId;
    }

    @Override
    public void initDingDing(String appId) {
        DingDingApi.mAppid = appId;
    }

    @Override
    public void initLaiwang(String appId, String appKey) {
    }

    @Override
    public void initQZone(String appId) {
        QZoneShare.mAppid = appId;
    }

    @Override
    public void initQQ(String appId) {
        QQShareApi.mAppid = appId;
    }

    @Override
    public boolean isChannelClientInstalled(int shareChannel) {
        // Only codes 8, 16, 32768 and 32769 are handled, all by the same WeChat client check; any
        // other code throws ShareException instead of returning false.
        switch (shareChannel) {
            case 8:
            case 16:
            case 32768:
            case 32769:
                boolean isInstalled = false;
                // A failure while creating or querying the WeChat API is logged and reported as
                // not installed.
                try {
                    final IWXAPI wxAPi = WXAPIFactory.createWXAPI(getTopActivity(), WeixinApi.APP_ID);
                    wxAPi.registerApp(WeixinApi.APP_ID);
                    isInstalled = wxAPi.isWXAppInstalled();
                    LoggerFactory.getTraceLogger().info("share", "isWXAppInstalled = " + isInstalled);
                } catch (Throwable e) {
                    LoggerFactory.getTraceLogger().error("share", e);
                }
                return isInstalled;
            default:
                throw new ShareException("not support shareType!");
        }
    }

    @Override
    public void setContactShareListener(ContactShareListener listener) {
        mContactShareListener = listener;
    }

    @Override
    public ContactShareListener getContactShareListener() {
        return mContactShareListener;
    }

    @Override
    public void setTencentFilterListener(TencentFilterListener listener) {
        mTencentFilterListener = listener;
    }

    @Override
    public TencentFilterListener getTencentFilterListener() {
        return mTencentFilterListener;
    }

    @Override
    public void setShareTokenListener(ShareTokenListener listener) {
        mShareTokenListener = listener;
    }

    @Override
    public ShareTokenListener getShareTokenListener() {
        return mShareTokenListener;
    }

    @Override
    public void silentShare(final ShareContent content, final int shareType, final String messageType) {
        // A null content is logged and dropped, and no listener is called.
        if (content == null) {
            LoggerFactory.getTraceLogger().error("share", "share content is null");
            return;
        }

        // The Share_Start event is logged before routing, so a request from a lite process is
        // logged once there and again when the main process runs silentShare.
        Behavor behavor = new Behavor();
        behavor.setParam1(shareTypeToString(shareType));
        behavor.setParam2(content.getContentType());
        behavor.setBehaviourPro(BizType.SHARE.getDesc());
        behavor.setSeedID("Share_Start");
        LoggerFactory.getMpaasLogger().behavior(behavor, BizType.SHARE, null);

        try {
            // In a lite process the request goes into a Bundle, is sent to the main process, and
            // this call returns; results arrive later through RspHandler. If the check or the send
            // throws, the error is logged and the request falls through to local handling below.
            if (LiteProcessApi.isLiteProcess()) { // 轻量级进程，转发给主进程处理

                Message msg = Message.obtain();
                msg.what = WHAT_SILENTSHARE;
                Bundle data = new Bundle();
                data.putSerializable("ShareContent", content);
                data.putInt("shareType", shareType);
                data.putString("biz", messageType);
                msg.setData(data);
                IpcMsgClient.send(BIZ, msg);
                return;
            }
        } catch (Throwable t) {
            LoggerFactory.getTraceLogger().info("share", Log.getStackTraceString(t));
        }

        // The share-token filter runs before the Tencent filter, and a true from either ends the
        // share without any callback.
        if (getShareTokenListener() != null) {// 分享口令过滤监听
            boolean isFilter = getShareTokenListener().isFilter(shareType, content, messageType, null);
            if (isFilter) {// 已被拦截
                return;
            }
        }

        if (getTencentFilterListener() != null) {// 腾讯分享过滤监听
            boolean isTencentFilter = getTencentFilterListener().isFilter(shareType, content);
            if (isTencentFilter) {// 已被拦截
                return;
            }
        }

        // When extra info has isAppendChannel set to true, sharetype is appended to the URL,
        // except for types 1024, 2048 and 2. The caller's content object is modified. Any
        // exception here, such as a flag value that is not a Boolean, is ignored and the URL is
        // left as it was.
        try {
            // 是否追加来源渠道
            if (content.getExtraInfo() != null && content.getExtraInfo().get("isAppendChannel") != null && (boolean) content.getExtraInfo().get("isAppendChannel")) {
                String url = content.getUrl();
                if (!TextUtils.isEmpty(url) && shareType != 1024 && shareType != 2048 && shareType != 2) {
                    // For example, url "page?x=1" with shareType 8 becomes "page?x=1&sharetype=8",
                    // and "page" becomes "page?sharetype=8".
                    url += (url.contains("?") ? "&" : "?") + "sharetype=" + shareType;
                    content.setUrl(url);
                }
            }
        } catch (Exception e) {
        }

        // This tests a bit, so any type with bit 2 set, 65535 included, takes the SMS path when
        // extData is non-empty. It returns even when no contact listener is set.
        if ((shareType & 2) != 0 && !TextUtils.isEmpty(content.getExtData())) {// 分享到短信
            if (mContactShareListener != null) {
                mContactShareListener.shareSMS(content);
            }
            return;
        }

        // All other cases open app 10000012 with the type, biz tag and content in the bundle.
        Bundle sendBundle = new Bundle();
        sendBundle.putInt("share_type", shareType);
        sendBundle.putString("biz", messageType);
        sendBundle.putSerializable("share_content", content);

        try {
            getMicroApplicationContext().startApp("", "10000012", sendBundle);
        } catch (AppLoadException e) {
            // A load failure is rethrown as ShareException, so the caller sees the error instead
            // of a callback.
            throw new ShareException("start share select fail");
        }

        return;
    }

    /**
     * Maps a channel code to a log label. Codes 1024, 2048 and 16384 all give "alp", 65535 gives
     * "all", and any other combined or unmapped value gives "unknown".
     */
    private String shareTypeToString(int shareType) {
        switch (shareType) {
            case 1024:
                return "alp";
            case 8:
                return "weixin";
            case 16:
                return "weixinTimeline";
            case 2:
                return "sms";
            case 4:
                return "weibo";
            case 512:
                return "qq";
            case 256:
                return "qqZone";
            case 32:
                return "copyLink";
            case 64:
                return "laiwang";
            case 128:
                return "laiwangimeline";
            case 4096:
                return "dingtalkSession";
            case 65535:
                return "all";
            case 2048:
                return "alp";
            case 8192:
                return "group";
            case 16384:
                return "alp";
            default:
                return "unknown";
        }
    }

    /**
     * The interceptor and search-code listener are not stored: both setters ignore their argument,
     * and both getters return null.
     */
    @Override
    public void setQRCodeShareInterceptor(QRCodeShareInterceptor listener) {
    }

    @Override
    public QRCodeShareInterceptor getQRCodeShareInterceptor() {
        return null;
    }

    @Override
    public void setShareSearchCodeListener(ShareSearchCodeListener listener) {
    }

    @Override
    public ShareSearchCodeListener getShareSearchCodeListener() {
        return null;
    }

    /**
     * Runs in the main process on the share HandlerThread, unpacks a WHAT_SILENTSHARE request and
     * runs it locally.
     */
    public class ReqHandler extends Handler {
        public ReqHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(final Message msg) {
            if (msg.what == WHAT_SILENTSHARE) {
                Bundle data = msg.getData();
                ShareContent content = (ShareContent) data.getSerializable("ShareContent");
                int shareType = data.getInt("shareType");
                String biz = data.getString("biz");
                final Messenger replyTo = msg.replyTo;
                // Replaces the service-wide share listener with one that replies to this request's
                // Messenger. Any listener set earlier in the main process is overwritten, and when
                // requests overlap, results go to whichever sender came last.
                setShareActionListener(new ShareActionListener() {
                    @Override
                    public void onComplete(int shareChannel) {
                        Message resMsg = Message.obtain();
                        resMsg.what = WHAT_ONCOMPLETE;
                        resMsg.arg1 = shareChannel;
                        IpcMsgServer.reply(replyTo, BIZ, resMsg);
                    }

                    @Override
                    public void onException(int shareChannel, ShareException exp) {
                        Message resMsg = Message.obtain();
                        resMsg.what = WHAT_ONEXCEPTION;
                        resMsg.arg1 = shareChannel;
                        // Only the channel and the status code cross the process boundary;
                        // RspHandler rebuilds an exception from arg2.
                        resMsg.arg2 = exp.getStatusCode();
                        IpcMsgServer.reply(replyTo, BIZ, resMsg);
                    }
                });
                // Because this runs in the main process, silentShare skips the IPC branch and
                // applies the filters and the launch here.
                silentShare(content, shareType, biz);
            }
        }
    }

    /**
     * Runs in the lite process and turns each reply into a call on that process's own share
     * listener; replies are dropped if no listener is set.
     */
    public class RspHandler extends Handler {
        public RspHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_ONCOMPLETE:
                    if (mShareActionListener != null) {
                        mShareActionListener.onComplete(msg.arg1);
                    }
                    break;
                case WHAT_ONEXCEPTION:
                    if (mShareActionListener != null) {
                        mShareActionListener.onException(msg.arg1, new ShareException(msg.arg2));
                    }
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public boolean shareMMFriendsByIntent(Activity activity, Uri imgUri, String content) {
        // A null activity returns false without trying; otherwise WeixinHelper's result is
        // returned. The timeline variant below follows the same rule.
        if (activity == null) {
            return false;
        }
        WeixinHelper weixinHelper = new WeixinHelper(activity);
        return weixinHelper.shareFriends(imgUri, content);
    }

    @Override
    public boolean shareMMTimelineByIntent(Activity activity, Uri imgUri, String content) {
        if (activity == null) {
            return false;
        }
        WeixinHelper weixinHelper = new WeixinHelper(activity);
        return weixinHelper.shareTimeline(imgUri, content);
    }

    @Override
    public boolean isDingDingSupported(Context context) {
        // A new DingDing API object is built on each call from DingDingApi.mAppid, so initDingDing
        // has to run first; the field keeps only the latest object.
        iddShareApi = DDShareApiFactory.createDDShareApi(context, DingDingApi.mAppid, true);
        return iddShareApi.isDDSupportAPI();
    }

    @Override
    public boolean isDingDingInstalled(Context context) {
        iddShareApi = DDShareApiFactory.createDDShareApi(context, DingDingApi.mAppid, true);
        return iddShareApi.isDDAppInstalled();
    }

    @Override
    public GroupShareListener getGroupShareListener() {
        return mGroupShareListener;
    }

    @Override
    public void setGroupShareListener(GroupShareListener listener) {
        mGroupShareListener = listener;
    }
}
