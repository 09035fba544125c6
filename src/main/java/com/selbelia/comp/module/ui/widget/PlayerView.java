/*
 * Wraps a PLVideoView with a play button and a cover view, and holds a banner's auto-scroll still
 * while a video plays. startPlay hides the button and cover, turns the banner loop off through the
 * BannerPlayerListener's playerViewRef, rewinds a finished video and starts it. The completion
 * listener undoes this: it turns the loop back on and shows the button and cover again. Playback
 * also starts when the view is attached to a window and pauses when it is detached.
 */
package com.selbelia.comp.module.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnVideoFrameListener;
import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.widget.PLVideoView;
import com.selbelia.comp.module.ui.R;
import com.selbelia.comp.module.ui.base.BaseFrameLayout;

import app.net.api.ApiUrls;
import app.store.adapter.BannerPlayerListener;
import app.base.lib.kit.log.core.Logger;

public class PlayerView extends BaseFrameLayout implements View.OnClickListener {

    public static final String TAG = PlayerView.class.getSimpleName();
    /**
     * Child views are found in init from view_player; until then they are null.
     */
    public ImageView playButton;
    public PLVideoView videoView;
    public View coverView;
    /**
     * Read by startPlay and the completion listener to reach the banner that this player pauses
     * and resumes.
     */
    public PlayerListener playListener;
    /**
     * Full URL built from the last non-empty path given to setVideoPath.
     */
    public String videoPath;

    public PlayerView(@NonNull Context context) {
        super(context);
    }

    public PlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.view_player, this);
        playButton = (ImageView) findViewById(R.id.iv_player);
        videoView = (PLVideoView) findViewById(R.id.PLVideoView);
        coverView = findViewById(R.id.playerCoverView);
        //1	-> 全屏模式，按原始比例适应全屏
        videoView.setDisplayAspectRatio(1);
        playButton.setOnClickListener(this);
        videoView.setOnCompletionListener(new PLOnCompletionListener() {
            @Override
            public void onCompletion() {
                Logger.Holder.INSTANCE.log();
                if (playListener != null) {
                    // Any PlayerListener set here must be a BannerPlayerListener, or this cast
                    // throws ClassCastException. If the referenced banner has already been
                    // cleared, the loop is left alone.
                    BannerPlayerListener listener = (BannerPlayerListener) playListener;
                    if (listener.playerViewRef.get() != null) {
                        ((UiBannerView) listener.playerViewRef.get()).enableLoop(true);
                        ((UiBannerView) listener.playerViewRef.get()).resumeLoop();
                    }
                }
                // Showing the cover and button again after the end lets the user replay with a
                // click, which goes back through startPlay.
                playButton.setVisibility(VISIBLE);
                coverView.setVisibility(VISIBLE);
            }
        });
        videoView.setOnErrorListener(new PLOnErrorListener() {
            @Override
            public boolean onError(int whate, Object msg) {
                Logger.Holder.INSTANCE.log();
                // Only logs; the error code and message are not looked at.
                return false;
            }
        });
        videoView.setOnVideoFrameListener(new PLOnVideoFrameListener() {
        });
    }

    @Override
    public void onClick(View v) {
        // Guards against clicks that arrive before init has found the views. Otherwise playback
        // goes through startPlay, which also hides the cover and stops the banner loop.
        if (playButton == null || videoView == null) {
            return;
        }
        startPlay();
    }


    public void setPlayListener(PlayerListener playListener) {
        this.playListener = playListener;
    }


    public void setVideoPath(String videoPath) {
        // An empty or null path hides the whole view and leaves the video URI from any earlier
        // call in place.
        if (TextUtils.isEmpty(videoPath)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // The path goes through ApiUrls.toFullUrl before it is parsed as a Uri.
        this.videoPath = ApiUrls.toFullUrl(videoPath);
        Uri uri = Uri.parse(this.videoPath);
        videoView.setVideoURI(uri);
    }

    /**
     * Unlike onClick, this has no null check, so init must have found the views first; it is also
     * called on every attach to a window.
     */
    public void startPlay() {
        Logger.Holder.INSTANCE.log();
        playButton.setVisibility(GONE);
        coverView.setVisibility(GONE);
        if (playListener != null) {
            BannerPlayerListener listener = (BannerPlayerListener) playListener;
            // Turning the loop off as well as pausing it matters, because resumeLoop only sends
            // its message while loopEnabled is true, so a later resume cannot restart scrolling
            // mid-video.
            if (listener.playerViewRef.get() != null) {
                ((UiBannerView) listener.playerViewRef.get()).enableLoop(false);
                ((UiBannerView) listener.playerViewRef.get()).pauseLoop();
            }
        }
        // A video that played to the end is sought back to 0 so the next start plays it from the
        // beginning.
        if (videoView.getPlayerState() == PlayerState.COMPLETED) {
            videoView.seekTo(0);
        }
        videoView.requestFocus();
        videoView.start();
    }


    public void pausePlay() {
        Logger.Holder.INSTANCE.log();
        videoView.pause();
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.Holder.INSTANCE.log();
        // Only pauses; release is the call that stops playback.
        pausePlay();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger.Holder.INSTANCE.log();
        // Attaching starts playback at once, with no click, and through startPlay also pauses the
        // banner loop.
        startPlay();
    }

    public void release() {
        Logger.Holder.INSTANCE.log();
        // The null check lets this run even if init never found the video view.
        if (videoView != null) {
            videoView.pause();
            videoView.stopPlayback();
        }
    }

    /**
     * Has no methods; this class only uses it as a holder that it casts to BannerPlayerListener.
     */
    public interface PlayerListener {
    }

}
