/*
 * Declares the binding for the full player controller layout. It exposes the controller views as
 * final fields and five nullable bindable values: a title and four Boolean flags. Each value has
 * an abstract setter, and the implementation uses that setter to mark the views that depend on it
 * for rewriting.
 */
package app.player.databinding.layouts;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class PlayerControllerBinding extends ViewDataBinding {

    /**
     * These are plain public fields; in PlayerControllerBindingImpl, writing one directly instead
     * of through its setter sets no dirty bit and schedules no rebind.
     */
    @Bindable
    public String title;

    public final ConstraintLayout clController;
    @Bindable
    public Boolean controllerVisible;
    @Bindable
    public Boolean fullScreen;
    public final ImageView ivBack;
    public final ImageView ivPlayPause;
    @Bindable
    public Boolean loading;
    public final ProgressBar playLoading;
    public final SeekBar playProgress;
    public final ProgressBar playSmallLoading;
    @Bindable
    public Boolean playing;
    public final TextView tvReloadVideo;
    public final TextView tvTime;
    public final ConstraintLayout videoErrorWrap;

    /**
     * The implementation's casts must follow this parameter order; a mismatch wires the wrong view
     * or fails the cast.
     */
    public PlayerControllerBinding(
            Object component,
            View view,
            int localFieldCount,
            ConstraintLayout clController,
            ImageView ivBack,
            ImageView ivPlayPause,
            ImageView ivFullscreen,
            ProgressBar playLoading,
            SeekBar playProgress,
            ProgressBar playSmallLoading,
            TextView tvErrorHint,
            TextView tvReloadVideo,
            TextView tvTime,
            TextView tvTitle,
            ConstraintLayout videoErrorWrap
    ) {
        super(component, view, localFieldCount);
        this.clController = clController;
        this.ivBack = ivBack;
        this.ivPlayPause = ivPlayPause;
        this.ivFullscreen = ivFullscreen;
        this.playLoading = playLoading;
        this.playProgress = playProgress;
        this.playSmallLoading = playSmallLoading;
        this.tvReloadVideo = tvReloadVideo;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.videoErrorWrap = videoErrorWrap;
    }

    /**
     * Null is accepted, and the implementation unboxes it as false.
     */
    public abstract void setControllerVisible(@Nullable Boolean controllerVisible);

    public abstract void setFullScreen(@Nullable Boolean fullScreen);

    public abstract void setLoading(@Nullable Boolean loading);

    public abstract void setPlaying(@Nullable Boolean playing);

    public abstract void setTitle(@Nullable String title);

    /**
     * Declared after the constructor but still assigned in it, as Java allows for final fields.
     */
    public final ImageView ivFullscreen;

    public final TextView tvTitle;
}
