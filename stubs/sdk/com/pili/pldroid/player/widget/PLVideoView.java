// Stand-in for Qiniu PLDroidPlayer com.pili.pldroid.player.widget.PLVideoView. There is no video
// engine here: the view keeps the video's URI, position and play state and shows nothing itself;
// a video without a URI reports an error to the error listener when started.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnVideoFrameListener;
import com.pili.pldroid.player.PlayerState;

public class PLVideoView extends FrameLayout {
    public static final int ERROR_CODE_NO_SOURCE = -1;

    private Uri videoUri;
    private long position;
    private int displayAspectRatio;
    /**
     * No code here ever sets COMPLETED, and the completion, info and video-frame listeners are
     * kept but never called, so unlike PLDroidPlayer no end-of-video event arrives.
     */
    private PlayerState state = PlayerState.IDLE;
    private PLOnCompletionListener completionListener;
    private PLOnErrorListener errorListener;
    private PLOnVideoFrameListener videoFrameListener;
    private PLOnPreparedListener preparedListener;
    private PLOnInfoListener infoListener;

    public PLVideoView(Context context) {
        super(context);
    }

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisplayAspectRatio(int ratio) {
        this.displayAspectRatio = ratio;
    }


    public void setOnCompletionListener(PLOnCompletionListener listener) {
        this.completionListener = listener;
    }

    public void setOnErrorListener(PLOnErrorListener listener) {
        this.errorListener = listener;
    }

    public void setOnVideoFrameListener(PLOnVideoFrameListener listener) {
        this.videoFrameListener = listener;
    }

    public void setOnPreparedListener(PLOnPreparedListener listener) {
        this.preparedListener = listener;
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        this.infoListener = listener;
    }

    public void setVideoURI(Uri uri) {
        this.videoUri = uri;
        this.position = 0;
        this.state = PlayerState.IDLE;
    }


    public void start() {
        if (videoUri == null) {
            if (errorListener != null) {
                errorListener.onError(ERROR_CODE_NO_SOURCE, null);
            }
            return;
        }
        if (state == PlayerState.IDLE && preparedListener != null) {
            // Called at once inside start with 0; the library prepares the source in the
            // background and reports how long that took.
            preparedListener.onPrepared(0);
        }
        state = PlayerState.PLAYING;
    }

    public boolean isPlaying() {
        return state == PlayerState.PLAYING;
    }

    public void pause() {
        if (state == PlayerState.PLAYING) {
            state = PlayerState.PAUSED;
        }
    }

    public void seekTo(long position) {
        this.position = position;
        if (state == PlayerState.COMPLETED) {
            state = PlayerState.PAUSED;
        }
    }


    public void stopPlayback() {
        state = PlayerState.IDLE;
        position = 0;
    }

    public PlayerState getPlayerState() {
        return state;
    }

}
