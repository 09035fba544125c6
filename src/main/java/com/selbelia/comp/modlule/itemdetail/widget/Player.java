/*
 * Plays a video page with PLVideoView and a play-button overlay. setVideoPath accepts only http or
 * https paths: it sets the URI and starts playback at once only when the active network is Wi-Fi.
 * Touches toggle between playing and paused, showing the button while paused, and tapping the
 * button resumes playback. Detaching from the window pauses playback and drops videoView, after
 * which touches show a failure toast instead of toggling.
 */
package com.selbelia.comp.modlule.itemdetail.widget;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.widget.PLVideoView;
import com.selbelia.comp.module.itemdetail.R;
import com.selbelia.comp.module.pay.PayService;
import com.selbelia.comp.module.ui.base.BaseFrameLayout;

public class Player extends BaseFrameLayout implements View.OnClickListener {
    // 播放暂停资源
    public ImageView playButton;
    // 播放View;
    public PLVideoView videoView;
    // 播放地址
    public String videoPath;
    //日志显示
    public String tag = Player.class.getName();
    public Player(@NonNull Context context) {
        super(context);
    }

    public Player(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public Player(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context, AttributeSet attrs) {
        // The play button starts hidden and becomes visible only when a touch pauses playback.
        inflate(context, R.layout.player, this);
        playButton = findViewById(R.id.iv_player);
        videoView = findViewById(R.id.PLVideoView);
        TextView textPlay = findViewById(R.id.textplay);
        videoView.setDisplayAspectRatio(1);
        playButton.setOnClickListener(this);
        playButton.setVisibility(GONE);
    }

    /**
     * These lifecycle overrides only log through PayService after calling super.
     */
    @Override
    public void onAnimationEnd() {
        super.onAnimationEnd();
        PayService.log(tag, "onAnimationEnd");
    }

    @Override
    public void onAnimationStart() {
        super.onAnimationStart();
        PayService.log(tag, "onAnimationStart");
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        PayService.log(tag, "onAttachedToWindow");
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        PayService.log(tag, "onFinishInflate");
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        PayService.log(tag, "onDetachedFromWindow");
        // After this, videoView stays null, so onClick does nothing and onTouchEvent falls through
        // to the toast.
        if (videoView != null) {
            videoView.pause();
            videoView = null;
        }
    }

    @Override
    public void onClick(View v) {
        // The null checks cover the time after detach, when videoView has been dropped.
        if (playButton != null && videoView != null) {
            playButton.setVisibility(GONE);
            videoView.start();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The toggle works only after setVideoPath accepted an http or https path. Otherwise the
        // view shows a toast once and does not take the rest of the gesture.
        if (playButton != null && videoView != null && !TextUtils.isEmpty(videoPath)) {
            // Both branches return false, so the view does not claim the gesture and playback
            // toggles once per gesture, on its down event.
            boolean playing = videoView.isPlaying();
            if (playing) {
                videoView.pause();
                playButton.setVisibility(VISIBLE);
            } else {
                videoView.start();
                playButton.setVisibility(GONE);
            }
            return false;
        } else {
            PayService.showToast(mContext, "播放失败!");
            return false;
        }
    }

    /**
     * 设置播放地址
     *
     * @param path 地址
     */
    public void setVideoPath(String path) {
        // A null or empty path hides the whole Player and leaves videoPath null.
        if (TextUtils.isEmpty(path)) {
            setVisibility(GONE);
            return;
        } else {
            boolean hasProtocol = path.toLowerCase().startsWith("http://") || path.toLowerCase().startsWith("https://");
            if (hasProtocol) {
                this.videoPath = path;
                Uri uri = Uri.parse(path);
                videoView.setVideoURI(uri);
                Context context = mContext.getApplicationContext();
                ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // -1 means no usable network. It stays -1 when getActiveNetworkInfo returns null
                // or when the active type is neither mobile nor Wi-Fi.
                int networkType = -1;
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                if (null != info) {
                    switch (info.getType()) {
                        case ConnectivityManager.TYPE_MOBILE:
                            networkType = ConnectivityManager.TYPE_MOBILE;
                            break;
                        case ConnectivityManager.TYPE_WIFI:
                            networkType = ConnectivityManager.TYPE_WIFI;
                            break;
                    }
                }
                // 仅在WIFI下自动播放
                if (networkType == ConnectivityManager.TYPE_WIFI) {
                    // On mobile data or with no network the video stays stopped with the button
                    // hidden, and the first touch starts it.
                    videoView.start();
                    playButton.setVisibility(GONE);
                }
                // The listeners set below only log completion and preparation; info events are
                // ignored.
                videoView.requestFocus();
                videoView.setOnCompletionListener(new PLOnCompletionListener() {
                    @Override
                    public void onCompletion() {
                        PayService.log(tag, "end");
                    }
                });
                videoView.setOnPreparedListener(new PLOnPreparedListener() {
                    @Override
                    public void onPrepared(int preparedTime) {
                        PayService.log(tag, "Prepared");
                    }
                });
                videoView.setOnInfoListener(new PLOnInfoListener() {
                    @Override
                    public void onInfo(int what, int extra, Object extraData) {
                    }
                });
            }
        }
    }
}
