/*
 * Adapts an ExoPlayer audio player to the UC WebView MediaPlayer interface. The web kernel drives
 * it through execute, which maps method names such as setDataSource, start, pause, seekTo and
 * release onto the player. Events go back to the kernel as named onMessage calls on the
 * MediaPlayerListener. ExoPlayer state changes become onPrepared, onCompletion and buffering
 * reports, and buffering progress is polled on mHandler every 300 ms. Preparation happens inside
 * setDataSource, so prepareAsync does nothing.
 */
package com.alipay.mobile.nebulauc.impl;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Surface;

import androidx.annotation.Keep;

import com.alipay.mobile.nebula.util.H5Log;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.uc.webview.export.media.MediaPlayer;
import com.uc.webview.export.media.MediaPlayerListener;

import java.io.FileDescriptor;
import java.util.HashMap;
import java.util.Map;

@Keep
public class ExoPlayerImpl implements Player.EventListener, MediaPlayer {
    public static final String TAG = "mPaaSExoAudioPlayer";
    public SimpleExoPlayer mPlayer;
    public Context mContext;
    /**
     * Created on the constructing thread, so buffering polls run on that thread's looper, which
     * must exist.
     */
    public Handler mHandler = new Handler();
    public MediaPlayerListener mListener;
    /**
     * Set only by onPrepared, in milliseconds. It stays 0 until then, and seekTo refuses every
     * position while it is 0.
     */
    public long mDuration;
    /**
     * Starts at -1 so the first reported playback state always counts as a change.
     */
    public int mLastState = -1;
    public boolean mHasPrepared = false;
    public boolean mHasBufferFinished = false;
    public OnBufferingUpdate mBufferingCallback = new OnBufferingUpdate();

    public ExoPlayerImpl(Context context) {
        try {
            mContext = context;
            // A failure here is only logged and leaves mPlayer null, so execute then answers false
            // to every call.
            mPlayer = ExoPlayerFactory.newSimpleInstance(context);
            mPlayer.addListener(this);
            H5Log.d(TAG, "createPlayer");
        } catch (Throwable e) {
            H5Log.e(TAG, e);
        }
    }

    @Override
    public String toString() {
        return TAG;
    }

    private void setSurface(Surface surface) {
        H5Log.d(TAG,"audio setSurface not support");
    }

    @Override
    public Object execute(String methodName, int arg0, int arg1, Object arg2) {
        // getCurrentPosition 调用太频繁，不打印日志
        if (!"getCurrentPosition".equals(methodName)) {
            H5Log.d(TAG, "execute " + methodName + " " + arg0 + " " + arg1 + " " + arg2);
        }

        // Returns a boxed false, the same value as the Boolean.FALSE given for unknown method
        // names.
        if (mPlayer == null) {
            return false;
        }

        // Names are first mapped to internal codes. Any name not listed keeps -1 and falls to the
        // default branch.
        int method = -1;
        switch (methodName) {
            case "getCurrentPosition":
                method = 0;
                break;
            case "setSurface":
                method = 1;
                break;
            case "prepareAsync":
                method = 2;
                break;
            case "release":
                method = 3;
                break;
            case "setVolume":
                method = 4;
                break;
            case "setDataSource":
                method = 8;
                break;
            case "start":
                method = 5;
                break;
            case "pause":
                method = 6;
                break;
            case "seekTo":
                method = 7;
                break;
        }

        switch (method) {
            case 0: // getCurrentPosition
                return mPlayer.getCurrentPosition();
            case 1: // setSurface
                setSurface(null);
                break;

            case 2: // prepareAsync
                H5Log.d(TAG, "prepareAsync audio no need");
                break;
            case 3: // release
                H5Log.d(TAG, "release");
                // Stops the buffering poll before releasing, so the runnable no longer queries the
                // released player.
                mHandler.removeCallbacks(mBufferingCallback);
                mPlayer.release();
                break;
            case 4: // setVolume
                // arg2 must be a Float array; only its first element is used as the volume.
                Float[] data = (Float[]) arg2;
                mPlayer.setVolume(data[0]);
                break;
            case 5: // start
                H5Log.d(TAG, "start");
                mPlayer.setPlayWhenReady(true);
                break;
            case 6: // pause
                H5Log.d(TAG, "pause");
                mPlayer.setPlayWhenReady(false);
                break;
            case 7: // seekTo
                // Example: with a duration of 5000, seekTo 6000 or -1 is logged and ignored, while
                // 3000 seeks.
                if (arg0 < 0 || arg0 > mDuration || mDuration <= 0) {
                    H5Log.d(TAG, "seekTo - invalid position: pos/duration " + arg0 + "/" + mDuration);
                } else {
                    H5Log.d(TAG, "seekTo: " + arg0);
                    mPlayer.seekTo(arg0);
                }
                break;
            case 8: // setDataSource
                H5Log.d(TAG, "setDataSource");
                // arg2 must be a three-element array: a first slot that must not be a
                // FileDescriptor and is otherwise unused, a Uri, and an optional header map. Wrong
                // shapes throw before the try block and reach the caller, while failures while
                // building the source are only logged. If arg2 is not an array, nothing is
                // prepared and TRUE is still returned.
                if (arg2 instanceof Object[]) {
                    Object[] dataSource = (Object[]) arg2;

                    if (dataSource.length != 3) {
                        throw new RuntimeException("invalid data source");
                    }

                    if (dataSource[0] instanceof FileDescriptor) {
                        throw new RuntimeException("ijk MediaPlayer doesn't support FileDescriptor");
                    }

                    if (!(dataSource[1] instanceof Uri)) {
                        throw new RuntimeException("invalid params " + dataSource[1]);
                    }

                    Uri uri = (Uri) dataSource[1];
                    try {
                        uri.toString();

                        // When a map is passed, Referer entries are removed from that same map
                        // object. Only User-Agent is read from it, defaulting to ucaudio, and no
                        // other header is forwarded.
                        Map<String,String> headers = dataSource[2] instanceof Map ? (Map<String,String>) dataSource[2] : new HashMap<String, String>();
                        headers.remove("Referer");
                        headers.remove("referer");

                        String userAgent = headers.get("User-Agent");
                        if (TextUtils.isEmpty(userAgent)) {
                            userAgent = "ucaudio";
                        }

                        // The final true lets redirects cross between http and https.
                        DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory(userAgent, DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS, DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS, true);
                        MediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
                        mPlayer.prepare(mediaSource);
                    } catch (Throwable e) {
                        H5Log.e(TAG, "setDataSource", e);
                    }
                }
                break;
            default:
                // Unknown method
                return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    @Override
    public void setListener(final MediaPlayerListener listener) {
        H5Log.d(TAG, "setListener");
        mListener = listener;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        H5Log.d(TAG, "onPlayerStateChanged " + playWhenReady + " " + playbackState);
        // Only transitions are handled, so a repeated callback with the same state, such as a
        // playWhenReady change alone, triggers nothing.
        if (mLastState != playbackState) {
            switch (playbackState) {
                case Player.STATE_BUFFERING:
                    // Removing before posting keeps a single polling chain when buffering starts
                    // again.
                    mHandler.removeCallbacks(mBufferingCallback);
                    mHandler.post(mBufferingCallback);
                    break;
                case Player.STATE_READY:
                    onPrepared(mPlayer);
                    break;
                case Player.STATE_ENDED:
                    onCompletion(mPlayer);
                    break;
            }
        }
        mLastState = playbackState;
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // The ExoPlayer error type becomes the what value and the renderer index becomes extra.
        onError(mPlayer, error.type, error.rendererIndex);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {}
    @Override
    public void onPositionDiscontinuity(int reason) {}
    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}
    @Override
    public void onSeekProcessed() {
        onSeekComplete(mPlayer);
    }
    @Override
    public void onRepeatModeChanged(int repeatMode) {}
    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {}
    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {}
    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {}
    @Override
    public void onIsPlayingChanged(boolean isPlaying) {}

    public void onCompletion(ExoPlayer player) {
        if( mListener == null ){
            return;
        }
        H5Log.d(TAG, "onCompletion ");
        mListener.onMessage("onCompletion", 0, 0, null);
    }

    public boolean onError(ExoPlayer player, int what, int extra) {
        if( mListener == null ){
            return false;
        }
        H5Log.d(TAG, "onError  " + what + " " + extra);
        mListener.onMessage("onError", what, extra, null);
        return true;
    }

    public void onSeekComplete(ExoPlayer player) {
        if( mListener == null ){
            return;
        }
        H5Log.d(TAG, "onSeekComplete");
        mListener.onMessage("onSeekComplete", 0, 0, null);
    }

    /**
     * mHasPrepared is set before the listener check. If no listener is attached at the first
     * READY, onPrepared is never reported and mDuration stays 0. The duration reaches the listener
     * cast to int.
     */
    public void onPrepared(ExoPlayer player) {
        // onPlayerStateChanged 有可能会被调用两次
        if (mHasPrepared) {
        	return;
        }
        mHasPrepared = true;

        if (mListener == null) {
            return;
        }
        mDuration = player.getDuration();
        H5Log.d(TAG, "onPrepared: " + mDuration);
        mListener.onMessage("onPrepared", (int)mDuration, 0, null);
    }

    public void onBufferingUpdate(ExoPlayer player, int percent) {
        // Once 100 percent has been seen, later buffering rounds report nothing, because this flag
        // is never reset.
        if (mHasBufferFinished) {
            return;
        }

        if (percent == 100) {
            mHasBufferFinished = true;
        }

        if( mListener == null ){
            return;
        }
        H5Log.d(TAG, "onBufferingUpdate " + percent);
        mListener.onMessage("onBufferingUpdate", percent, 0, null);
    }

    /**
     * Each run reports the current buffered percentage and reschedules itself 300 ms later until
     * the percentage reaches 100.
     */
    public class OnBufferingUpdate implements Runnable{
        private OnBufferingUpdate() {}

        @Override
        public void run() {
            if (mPlayer != null) {
                int percent = mPlayer.getBufferedPercentage();
                onBufferingUpdate(mPlayer, percent);

                if (percent < 100) {
                    mHandler.postDelayed(mBufferingCallback, 300);
                } else {
                    mHandler.removeCallbacks(mBufferingCallback);
                }
            }
        }
    }
}
