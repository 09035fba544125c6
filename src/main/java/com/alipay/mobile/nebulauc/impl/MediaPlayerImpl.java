/*
 * Wraps an IjkMediaPlayer behind the WebView's MediaPlayer interface. The constructor configures
 * the ijk player and registers this object for all six of its callbacks. execute() turns string
 * commands from the web view into calls on the ijk player, and each callback passes its event on
 * to the listener given through setListener. The duration stored in onPrepared is shared state
 * that seekTo checks, so seeks made before preparation are dropped. Video size is cached so that
 * only real dimension changes are reported.
 */
package com.alipay.mobile.nebulauc.impl;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.view.Surface;

import androidx.annotation.Keep;

import com.alipay.mobile.nebula.util.H5Log;
import com.alipay.xmedia.common.biz.utils.AppUtils;
import com.uc.webview.export.media.MediaPlayer;
import com.uc.webview.export.media.MediaPlayerListener;

import java.io.FileDescriptor;
import java.util.HashMap;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

@Keep
public class MediaPlayerImpl implements MediaPlayer,
        IMediaPlayer.OnErrorListener, IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnVideoSizeChangedListener, IMediaPlayer.OnSeekCompleteListener {
    public static final String TAG = "mPaaSPlayer";

    /**
     * Stays null if the constructor throws before the player is built, and then execute answers
     * FALSE to every command.
     */
    public IjkMediaPlayer mMediaPlayer;

    /**
     * Null until setListener is called; every callback checks it and drops its event while it is
     * null.
     */
    public MediaPlayerListener mListener;
    /**
     * Width and height start at 0, so the first non-zero size reported always counts as a change.
     */
    public int                 mVideoWidth;
    public int                 mVideoHeight;
    /**
     * Set only in onPrepared, and only when a listener is present; while it stays 0, seekTo
     * rejects every position.
     */
    public long                mDuration;

    /**
     * Read once, as the "fast-play" option in the constructor, so changing it afterwards does not
     * affect this player.
     */
    public int mFastPlay = 0;


    /**
     * True only when the device passes the GLES check and pbo_jni also loads.
     */
    public boolean mUsePBO = false;

    public MediaPlayerImpl(Context context) {
        try {
            mUsePBO = VideoUtils.supportGles30(context);
            if (mUsePBO) {
                try {
                    AppUtils.loadLibrary("pbo_jni");
                } catch (Throwable e) {
                    H5Log.e(TAG, "loadLibrary pbo_jni failed.");
                    // A failed library load only turns the flag off, so construction carries on
                    // and the player is still created.
                    mUsePBO = false;
                }
            }

            mMediaPlayer = new IjkMediaPlayer();

            // Each listener is this object, so every ijk event arrives at the matching method
            // below.
            mMediaPlayer.setOnCompletionListener(this);
            mMediaPlayer.setOnErrorListener(this);
            mMediaPlayer.setOnBufferingUpdateListener(this);
            mMediaPlayer.setOnPreparedListener(this);
            mMediaPlayer.setOnSeekCompleteListener(this);
            mMediaPlayer.setOnVideoSizeChangedListener(this);

            /* Turn on and turn off options according to the actual situation */
            mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1);
            mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 1);
            mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "fast-play", mFastPlay);

            mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "videotoolbox", 1);
            mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 0);
            /* overlay format RV32 */
            mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", 842225234L);

            /* allow dropping frames when decoding falls behind */
            mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1);


            /* do not start playback automatically once prepared */
            mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);

            mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0);

            /* set for speed*/
            mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48);

            /* set for bufferSize*/
            mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-buffer-size", 1 * 1024 * 1024);

            /* seek accurately to the requested position */
            mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1);

            /* Close the dns cache */
            mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1);

            mMediaPlayer.setOption(4, "mediacodec", 1);
            mMediaPlayer.setOption(4, "mediacodec_mpeg4", 1);
        } catch (Throwable e) {
            // The outer catch means construction never throws; a failure before the player is
            // assigned leaves mMediaPlayer null.
            H5Log.e(TAG, e);
        }
    }

    /**
     * Walks recursively towards the Application: it returns the context if it is one, otherwise it
     * unwraps a ContextWrapper's base context, or asks a non-wrapper for its application context.
     * Null at any step yields null.
     */
    public static Application applicationFromContext (Context context) {
        if (context == null) {
            return null;
        }
        return (context instanceof Application) ? (Application)context :
                applicationFromContext((context instanceof ContextWrapper) ?
                        ((ContextWrapper)context).getBaseContext() : context.getApplicationContext());
    }

    /**
     * Passing null detaches the current surface; release relies on this.
     */
    private void setSurface(Surface surface) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(surface);
        }
    }


    /**
     * @param cmd "getCurrentPosition" "needSurface" "setDataSource" "prepareAsync" "setSurface" "start" "pause" "release"
     * @param arg0 seekTo(pos)
     * @param extra "setDataSource" Object[] { playmode, apUri , apUri.getHeaders()}
     *              "setVolume" Float[] {left, right}
     *              "setSurface" Surface
     */
    @Override

    public Object execute(String cmd, int arg0, int arg1, Object extra) {
        if (!"getCurrentPosition".equals(cmd)) {
            H5Log.d(TAG, "execute " + cmd + " " + arg0 + " " + arg1 + " " + extra);
        }
        // Guards every command against a constructor that failed before the player was created.
        if (mMediaPlayer == null) {
            return Boolean.FALSE;
        }
        // Handled commands return TRUE, unknown commands return FALSE, and getCurrentPosition
        // returns the player's position instead.
        switch (cmd) {
            case "setDataSource":
                // Wrong length, a FileDescriptor in the first slot or a non-Uri second slot throw
                // out to the caller, while failures inside ijk's setDataSource are only logged. An
                // extra that is not an Object[] is ignored, yet the command still returns TRUE.
                if (extra instanceof Object[]) {
                    Object[] params = (Object[])extra;
                    if (params.length != 3) {
                        throw new RuntimeException("invalid data source");
                    }
                    if (params[0] instanceof FileDescriptor) {
                        throw new RuntimeException("ijk MediaPlayer doesn't support FileDescriptor");
                    }
                    if (! (params[1] instanceof Uri)) {
                        throw new RuntimeException("invalid params " + params[1]);
                    }
                    Uri path = (Uri)params[1];
                    try {
                        String headerUri = path.toString();
                        Map<String,String > headers = null;
                        // When a map is supplied, the caller's map itself loses its Referer
                        // entries, not a copy. Both spellings are removed because map keys are
                        // case-sensitive.
                        if (params[2] instanceof Map) {
                            headers = (Map<String, String>) params[2];
                        } else {
                            headers = new HashMap<>();
                        }
                        headers.remove("Referer");
                        headers.remove("referer");
                        mMediaPlayer.setDataSource(headerUri, headers);
                    } catch (Throwable e) {
                        H5Log.e(TAG, "setDataSource", e);
                    }
                }
                break;
            case "prepareAsync":
                // A failure here is logged only, so the command still reports TRUE.
                try {
                    mMediaPlayer.prepareAsync();
                } catch (Throwable e) {
                    H5Log.e(TAG, "prepareAsync", e);
                }
                break;

            case "start":
                mMediaPlayer.start();
                break;

            case "setVolume": {
                // Expects a Float[] with at least two entries; any other extra throws out of
                // execute.
                Float[] args = (Float[])extra;
                mMediaPlayer.setVolume(args[0], args[1]);
                break;
            }

            case "pause":
                mMediaPlayer.pause();
                break;

            case "release":
                // The surface is detached before the player is released.
                setSurface(null);
                mMediaPlayer.release();
                break;

            case "seekTo":
                long pos = arg0;
                // Accepts only 0 to mDuration after a positive duration is known. For example,
                // with mDuration 60000, arg0 30000 seeks while 75000 is logged and skipped; either
                // way TRUE is returned.
                if (pos < 0 || pos > mDuration || mDuration <= 0) {
                    H5Log.d(TAG, "seekTo - invalid position: pos/duration " + arg0 + "/" + mDuration);
                } else {
                    mMediaPlayer.seekTo(pos);
                }
                break;

            case "getCurrentPosition":
                return mMediaPlayer.getCurrentPosition();

            case "setSurface":
                // A null extra detaches the surface; a non-Surface extra throws
                // ClassCastException.
                setSurface((Surface) extra);
                break;

            case "needSurface":
                return Boolean.TRUE;

            default:
                return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        // Progress is logged even when no listener will receive it.
        H5Log.d(TAG, "buffering: " + percent);
        if (mListener == null) {
            return ;
        }
        mListener.onMessage("onBufferingUpdate", percent, 0 , null);
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        if (mListener == null) {
            return ;
        }
        mListener.onMessage("onCompletion", 0, 0 , null);
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        if (mListener == null) {
            // Returns false when no listener took the error, and true once it has been passed on.
            return false;
        }
        mListener.onMessage("onError", what, extra, null);
        return true;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        if (mListener == null) {
            return ;
        }
        // TODO check ijk's duration
        mDuration = mp.getDuration();
        // The int cast is only for the message; a duration above Integer.MAX_VALUE would wrap
        // there, while mDuration keeps the full long for seek checks.
        mListener.onMessage("onPrepared", (int)mDuration , 0, null);
    }

    @Override
    public void onSeekComplete(IMediaPlayer mp) {
        if (mListener == null) {
            return ;
        }
        mListener.onMessage("onSeekComplete", 0, 0 , null);
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
        if (mListener == null) {
            return ;
        }
        // A repeated size, such as 1280x720 arriving twice, is sent only once. The cache changes
        // only while a listener is set.
        if (mVideoWidth != width || mVideoHeight != height) {
            mVideoWidth  = width;
            mVideoHeight = height;
            mListener.onMessage("onVideoSizeChanged", width, height , null);
        }
    }

    @Override
    public void setListener(MediaPlayerListener cb) {
        // Replaces any previous listener; null stops forwarding.
        mListener = cb;
    }

    @Override
    public String toString() {
        return TAG;
    }
}
