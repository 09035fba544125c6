/*
 * Adapts a BasePlayerImpl to the string-driven WebView MediaPlayer interface: execute() turns
 * named commands into player calls, and the player's callbacks, received through
 * SimplePlayerEventListener, come back to the registered MediaPlayerListener as named onMessage
 * events. The expected call order is setDataSource, then prepareAsync, then start, because
 * setDataSource builds mVideoInfo, which prepareAsync plays and the hardware-decode fallback in
 * onError replays. mDuration is set in onPrepared and gates seekTo. mIsSeeking is set by seekTo
 * and cleared by whichever of onSeekComplete or onCurrentPositionUpdate arrives first, so a seek
 * is reported once.
 */
package com.alipay.mobile.nebulauc.impl;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Surface;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.beehive.video.utils.YoukuProxyInitUtil;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.nebula.util.H5Log;
import com.alipay.mobile.nebula.util.H5Utils;
import com.uc.webview.export.media.MediaPlayer;
import com.uc.webview.export.media.MediaPlayerListener;
import com.youku.playerservice.BasePlayerImpl;
import com.youku.playerservice.PlayVideoInfo;
import com.youku.playerservice.PlayerConfig;
import com.youku.playerservice.SimplePlayerEventListener;
import com.youku.playerservice.UpsCacheManager;
import com.youku.playerservice.error.VideoRequestError;
import com.youku.playerservice.util.Callable;

import java.io.FileDescriptor;
import java.util.HashMap;
import java.util.Map;

@Keep
public class YoukuPlayerImpl extends SimplePlayerEventListener implements MediaPlayer {
    public static final String TAG = "mPaaSPlayer";
    /**
     * Volatile because setSurface reads it inside a task that runs on another thread; if
     * construction fails before it is assigned, it stays null and execute returns false for every
     * method.
     */
    public volatile BasePlayerImpl mMediaPlayer = null;
    /**
     * True from an accepted seekTo until the first completion signal, which consumes it.
     */
    public boolean mIsSeeking = false;
    public PlayerConfig mPlayerConfig;
    public MediaPlayerListener mListener;
    public int mVideoWidth;
    public int mVideoHeight;
    /**
     * Stays 0 until onPrepared runs with a listener set; while it is 0, seekTo rejects every
     * position.
     */
    public long mDuration;
    /**
     * Built by setDataSource and reused by prepareAsync and by the decoder fallback restart in
     * onError.
     */
    public PlayVideoInfo mVideoInfo;
    public int mFastPlay = 0;
    public boolean mUsePBO = false;

    static {
        // Runs once when the class loads, before any instance creates its player.
        YoukuProxyInitUtil.initProxy();
    }

    /**
     * Every failure is logged and swallowed, so a half-built instance is possible; callers detect
     * a missing player only through execute returning false.
     */
    public YoukuPlayerImpl(Context context) {
        try {
            String verName = getVersionName();
            // Semicolon-separated fields; with version name "2.3", release "13" and model "X1" the
            // result ends in ";2.3;Android;13;X1".
            String UA = "AlipayPlayerSdk;" + verName + ";Android;";
            UA += Build.VERSION.RELEASE + ";";
            UA += Build.MODEL;
            String playerVersion = "1.0.0";
            mPlayerConfig = new PlayerConfig().setCCode("01010112")
                    .setVerName(playerVersion).setUserAgent(UA)
                    .setOsVersion(verName)
                    .setDynamicProperties(getUserInfoCallable());
            // Starts with hardware decoding; onError turns it off on the hardware error code and
            // restarts playback.
            mPlayerConfig.setUseHardwareDecode(true);
            mMediaPlayer = new BasePlayerImpl(context, mPlayerConfig);
            mMediaPlayer.setEnableLocalStorage(true);
            // Registers this object so the player's callbacks reach the onXxx overrides below.
            mMediaPlayer.addPlayEventListener(this);
        } catch (Throwable e) {
            H5Log.e(TAG, e);
        }
    }

    /**
     * Answers every key, known or unknown, with an empty string.
     */
    public static Callable<String> getUserInfoCallable() {
        return new Callable<String>() {
            @Override
            public String call(String key) {
                switch (key) {
                    case "yktk":
                        return "";
                    case "ptoken":
                        return "";
                    case "stoken":
                        return "";
                    case "cookie":
                        return "";
                    default:
                        return "";
                }
            }
        };
    }

    /**
     * Returns "" when the package lookup throws, which leaves an empty version field in the user
     * agent.
     */
    public static String getVersionName() {
        try {
            Application context = LauncherApplicationAgent.getInstance().getApplicationContext();
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override // MediaPlayer
    public Object execute(String method, int arg1, int arg2, final Object param) {
        // getCurrentPosition is left out of the debug log so position queries do not fill it.
        if (!"getCurrentPosition".equals(method)) {
            H5Log.d(TAG, "execute " + method + " " + arg1 + " " + arg2 + " " + param);
        }
        if (null == mMediaPlayer) {
            return false;
        }

        switch (method) {
            case "setDataSource":
                // Expects {source, Uri, optional header map}; a param that is not an array is
                // ignored and the call still returns true.
                if (param instanceof Object[]) {
                    Object[] params = (Object[]) param;
                    if (params.length != 3) {
                        throw new RuntimeException("invalid data source");
                    }
                    if (params[0] instanceof FileDescriptor) {
                        throw new RuntimeException("ijk MediaPlayer doesn't support FileDescriptor");
                    } else {
                        if (params[1] instanceof Uri) {
                            Uri uri = (Uri) params[1];
                            try {
                                String url = uri.toString();
                                Map<String, String> params2;
                                if (params[2] instanceof Map) {
                                    // The caller's own map is used, so the Referer removal below
                                    // also changes the caller's headers.
                                    params2 = (Map<String, String>) params[2];
                                } else {
                                    params2 = new HashMap<>();
                                }
                                params2.remove("Referer");
                                params2.remove("referer");
                                mVideoInfo = new PlayVideoInfo();
                                mVideoInfo.setRequestQuality(2);
                                mVideoInfo.setVid(url);
                                if (url.startsWith("http") || url.startsWith("rtmp") || url.startsWith("/") || url.startsWith("artp")) {
                                    mVideoInfo.setPlayDirectly(true);
                                    boolean encryptTSIndex = true;
                                    try {
                                        encryptTSIndex = Boolean.parseBoolean("true");
                                    } catch (Exception e) {
                                        H5Log.e(TAG, e);
                                    }
                                    // Only http and https URLs take the M3U8 wrapping flag; rtmp,
                                    // artp and local paths always get false.
                                    if (url.startsWith("http")) {
                                        mVideoInfo.setWrapUrlToM3U8(encryptTSIndex);
                                    } else {
                                        mVideoInfo.setWrapUrlToM3U8(false);
                                    }
                                    mVideoInfo.setUrl(url);
                                }
                            } catch (Throwable e) {
                                H5Log.e(TAG, "setDataSource", e);
                            }
                        } else {
                            throw new RuntimeException("invalid params " + params[1]);
                        }
                    }
                }
                break;
            case "prepareAsync":
                try {
                    // Pausing straight after playVideo loads the source but holds playback until
                    // the "start" command.
                    mMediaPlayer.playVideo(mVideoInfo);
                    mMediaPlayer.pause();
                } catch (Throwable e) {
                    H5Log.e(TAG, "prepareAsync", e);
                }
                break;
            case "start":
                mMediaPlayer.start();
                break;
            case "pause":
                mMediaPlayer.pause();
                break;
            case "seekTo":
                // Example: with mDuration 60000, a seek to 70000 is logged and skipped; the method
                // still returns true.
                if (arg1 < 0 || arg1 > mDuration || mDuration <= 0) {
                    H5Log.d(TAG, "seekTo - invalid position: pos/duration " + arg1 + "/" + mDuration);
                    break;
                }
                mMediaPlayer.seekTo(arg1);
                // Set after the seek call so the next completion or position update reports
                // onSeekComplete.
                mIsSeeking = true;
                break;
            case "getCurrentPosition":
                return mMediaPlayer.getCurrentPosition();
            case "setSurface":
                // Handed to setSurface, which applies it on a worker thread.
                final Surface surface = (Surface) param;
                setSurface(surface);
                break;
            case "setVolume":
                Float[] volume = (Float[]) param;
                // Only the first element is used, as one volume for the player.
                mMediaPlayer.setVolume(volume[0]);
                break;
            case "release":
                // Surface is detached before release, and release precedes destroy.
                setSurface(null);
                mMediaPlayer.release();
                mMediaPlayer.destroy();
                break;
            case "needSurface":
                // Always requests a surface, whatever the player's state.
                return true;
            default:
                return false;
        }
        return true;
    }

    @Override // MediaPlayer
    public void setListener(MediaPlayerListener listener) {
        mListener = listener;
    }

    @Override
    public String toString() {
        return TAG;
    }

    @Override
    public void onBufferingUpdate(android.media.MediaPlayer mp, int percent) {
        super.onBufferingUpdate(mp, percent);

        if (null == mListener) {
            return;
        }

        // Forwards the buffered percentage as arg1.
        mListener.onMessage("onBufferingUpdate", percent, 0, null);
    }

    public void onCompletion(android.media.MediaPlayer mp) {
        H5Log.w(TAG, "onCompletion, mPlayer=" + mp);
        onCompletion();
    }

    public void onCompletion() {
        if (null == mListener) {
            return;
        }

        mListener.onMessage("onCompletion", 0, 0, null);
    }

    /**
     * When hardware decoding is on and what is 30000, every extra value leads to a
     * software-decoder restart; only 16002 also saves the current position into mVideoInfo so the
     * restart resumes there. Because hardware decoding is then off, a second 30000 error takes the
     * lower path: the cache entry for the vid is removed and the error goes to the listener. Both
     * paths return true.
     */
    public boolean onError(android.media.MediaPlayer mp, int what, int extra) {
        H5Log.e(TAG, "onError, mp=" + mp + ", what=" + what + ", extra=" + extra);
        if (mPlayerConfig.isUseHardwareDecode()
                && what == 30000) {
            if (extra == 16001) {
                H5Log.e(TAG, "onError in HWDec configureVideo, switch To Software-Decoder");
            } else if (extra == 16005) {
                H5Log.e(TAG, "onError in HWDec OOM, switch To Software-Decoder");
            } else if (extra == 16002) {
                H5Log.e(TAG, "onError in HWDec dequeueBuffer, switch To Software-Decoder");
                int currentPlayPos = mMediaPlayer.getCurrentPosition();
                mVideoInfo.setPoint(currentPlayPos);
            }

            // Fall back to software decoding and restart playback
            mPlayerConfig.setUseHardwareDecode(false);
            mMediaPlayer.stop();
            mPlayerConfig.setUseHardwareDecode(false);
            mMediaPlayer.playVideo(mVideoInfo);
            return true;
        }

        UpsCacheManager.removeCache(mVideoInfo.getVid());
        onError(what, extra);
        return true;
    }

    /**
     * Returns false only when no listener is set to receive the error.
     */
    public boolean onError(int what, int extra) {
        if (null == mListener) {
            return false;
        }

        mListener.onMessage("onError", what, extra, null);
        return true;
    }

    public void onPrepared(android.media.MediaPlayer mp) {
        if (null == mListener) {
            return;
        }

        // Read only when a listener exists; the int cast is what reaches onPrepared and the video
        // info.
        mDuration = mMediaPlayer.getDuration();
        mMediaPlayer.getVideoInfo().setDuration((int) mDuration);
        mListener.onMessage("onPrepared", (int) mDuration, 0, null);
    }

    public void onSeekComplete(android.media.MediaPlayer mp) {
        H5Log.w(TAG, "onSeekComplete, mp=" + mp);
        // Reported only for a seek begun by seekTo; the flag is cleared either way.
        if (mIsSeeking) {
            onSeekComplete();
        }

        mIsSeeking = false;
    }

    public void onSeekComplete() {
        if (null == mListener) {
            return;
        }

        mListener.onMessage("onSeekComplete", 0, 0, null);
    }

    public void onVideoSizeChanged(android.media.MediaPlayer mp, int width, int height) {
        H5Log.e(TAG, "onVideoSizeChanged, after switch_definition, mp=" + mp
                + ", dimension=" + width + "x" + height);

        if (null == mListener) {
            return;
        }

        // Only actual dimension changes reach the listener; a repeat of the same size is dropped.
        if (mVideoWidth != width || mVideoHeight != height) {
            mVideoWidth = width;
            mVideoHeight = height;
            mListener.onMessage("onVideoSizeChanged", mVideoWidth, mVideoHeight, null);
        }
    }

    public void onPreparing() {
        H5Log.w(TAG, "onPreparing");
        if (null == mListener) {
            return;
        }

        mListener.onMessage("onPreparing", 0, 0, null);
    }

    @Override
    public void onStartLoading() {
        super.onStartLoading();
        if (null == mListener) {
            return;
        }

        // Player loading start and end are reported under the buffer event names.
        mListener.onMessage("onBufferStart", 0, 0, null);
    }

    @Override
    public void onEndLoading(Object videoInfo) {
        super.onEndLoading(videoInfo);
        if (null == mListener) {
            return;
        }

        mListener.onMessage("onBufferStop", 0, 0, null);
    }

    public void onCurrentPositionUpdate(int currentPosition, int buffer) {
        H5Log.d(TAG, "onCurrentPositionUpdate, currentPosition=" + currentPosition
                + ", buffer=" + buffer);

        // A position update also ends a pending seek, so whichever signal arrives first reports it
        // once.
        if (mIsSeeking) {
            mIsSeeking = false;
            onSeekComplete();
        }
    }

    public void onGetVideoInfoFailed(VideoRequestError error) {
        H5Log.e(TAG, "onGetVideoInfoFailed, code=" + error.getErrorCode() + ", msg="
                + error.getCodeMsg());

        JSONObject errMsg = new JSONObject();
        // Parse failures in the raw data are logged and do not stop the error report below.
        try {
            String upsInfo = mMediaPlayer.getVideoInfo().getUpsRawData();
            if (!TextUtils.isEmpty(upsInfo)) {
                JSONObject ups = JSON.parseObject(upsInfo);
                JSONObject upsData = ups.getJSONObject("data");
                if (upsData != null) {
                    JSONObject payInfo = upsData.getJSONObject("pay");
                    if (payInfo != null) {
                        errMsg.put("pay", payInfo);
                    }
                    JSONObject trial = upsData.getJSONObject("trial");
                    if (trial != null) {
                        errMsg.put("trial", trial);
                    }
                }
            }
        } catch (Exception e) {
            H5Log.e(TAG, e);
        }
        // The error code is passed as both what and extra.
        onError(error.getErrorCode(), error.getErrorCode());
    }

    /**
     * Runs on a non-main executor; the player is checked again inside the task, and a null surface
     * only schedules a task that does nothing.
     */
    private void setSurface(final Surface surface) {
        if (null != mMediaPlayer) {
            H5Utils.runNotOnMain("URGENT", new Runnable() {
                @Override
                public void run() {
                    if (null == mMediaPlayer) {
                        return;
                    }

                    if (null != surface) {
                        mMediaPlayer.setPlayerSurface(surface, null, true);
                    }
                }
            });
        }
    }
}
