/*
 * Concrete binding for the full player controller. Each setter stores its value, ORs one bit into
 * dirty and asks for a rebind. executeBindings takes and clears those bits under the lock, derives
 * visibility values and the full-screen button drawable from the flags, and writes only the views
 * whose inputs changed. The constructor ends with invalidateAll, so the first pass writes all of
 * them.
 */
package app.player.databinding.layouts;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selbelia.kzuqi.player.R;

import androidx.databinding.DataBindingComponent;

public class PlayerControllerBindingImpl extends PlayerControllerBinding {

    /**
     * Bits: 1 fullScreen, 2 controllerVisible, 4 playing, 8 loading, 16 title, 32 all;
     * executeBindings ORs its higher bits into its local copy only, never into this field.
     */
    public long dirty = -1;

    @NonNull
    public final RelativeLayout rootLayout;

    @Nullable
    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        // Slots 4 to 12 come from these ids; slots 0 to 3 hold the root, the title, the
        // full-screen icon and the back icon, the views whose tags the constructor clears.
        viewIds.put(R.id.cl_controller, 4);
        viewIds.put(R.id.iv_play_pause, 5);
        viewIds.put(R.id.play_loading, 6);
        viewIds.put(R.id.play_small_loading, 7);
        viewIds.put(R.id.tv_time, 8);
        viewIds.put(R.id.video_error_wrap, 9);
        viewIds.put(R.id.tv_error_hint, 10);
        viewIds.put(R.id.tv_reload_video, 11);
        viewIds.put(R.id.play_progress, 12);
    }

    public PlayerControllerBindingImpl(
            @Nullable
                    DataBindingComponent binding,
            @NonNull
                    View contentView
    ) {
        // 13 slots: the nine ids in viewIds plus the four views at slots 0 to 3.
        this(
            binding,
            contentView,
            ViewDataBinding.mapBindings(
                binding, contentView, 13, null, viewIds
            )
        );
    }

    // the views are mapped once and handed on to the base constructor
    private PlayerControllerBindingImpl(
            DataBindingComponent binding,
            View contentView,
            Object[] bindings
    ) {
        // Each index must match the base constructor's parameter order; slot 10 is passed as the
        // error hint.
        super(
            binding,
            contentView,
            0,
            (ConstraintLayout) bindings[4],
            (ImageView) bindings[3],
            (ImageView) bindings[5],
            (ImageView) bindings[2],
            (ProgressBar) bindings[6],
            (SeekBar) bindings[12],
            (ProgressBar) bindings[7],
            (TextView) bindings[10],
            (TextView) bindings[11],
            (TextView) bindings[8],
            (TextView) bindings[1],
            (ConstraintLayout) bindings[9]
        );
        this.ivBack.setTag(null);
        this.ivFullscreen.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvTitle.setTag(null);
        contentView.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirty;
        // Copying and clearing under the lock means a setter that runs during this pass leaves its
        // bit for the next pass.
        synchronized (this) {
            dirty = this.dirty;
            this.dirty = 0;
        }
        Boolean fullScreen = this.fullScreen;
        Boolean controllerVisible = this.controllerVisible;
        Boolean playing = this.playing;
        Boolean loading = this.loading;
        String title = this.title;
        long dirty2 = dirty & 0b100010;
        int visibleVideo = 0;
        int videoControllerVisibility = 0;
        if (dirty2 != 0) {
            // Example: setControllerVisible(null) unboxes to false, which gives 8 (View.GONE) for
            // both ivFullscreen and tvTitle.
            boolean isControllerVisible = ViewDataBinding.safeUnbox(controllerVisible);
            if (dirty2 != 0) {
                dirty |= isControllerVisible ? 8_192 : 4_096;
            }
            videoControllerVisibility = isControllerVisible ? 0 : 8;
        }
        // fullScreen, playing and invalidateAll all feed the full-screen button icon, so any of
        // them reads isPlaying again.
        long dirty3 = dirty & 0b100101;
        boolean isPlaying = false;
        if (dirty3 != 0) {
            isPlaying = ViewDataBinding.safeUnbox(playing);
            if (dirty3 != 0) {
                // Exactly one of 0x200 (playing) and 0x100 (paused) is set, and the drawable block
                // below branches on them.
                dirty |= isPlaying ? 0x200 : 0x100;
            }
        }
        long dirty4 = dirty & 0b101000;
        if (dirty4 != 0) {
            // Example: setLoading(true) gives 0 (View.VISIBLE) for ivBack; false or null gives 8
            // (View.GONE).
            boolean isSmallLoading = ViewDataBinding.safeUnbox(loading);
            if (dirty4 != 0) {
                dirty |= isSmallLoading ? 0x80 : 0x40;
            }
            visibleVideo = isSmallLoading ? 0 : 8;
        }
        // Nonzero only when the playing block above ran, because only that block sets 0x200 or
        // 0x100.
        long dirty5 = dirty & 0b1100000000;
        Drawable dynamicFullScIcon = null;
        Drawable dynamicPauseIcon = null;
        if (dirty5 != 0) {
            boolean isFullScreenMode = ViewDataBinding.safeUnbox(fullScreen);
            if ((dirty & 0x200) != 0) {
                dirty |= isFullScreenMode ? 2_048 : 1_024;
            }
            if ((dirty & 0x100) != 0) {
                dirty |= isFullScreenMode ? 0x8000 : 0x4000;
            }
            if ((dirty & 0x200) != 0) {
                // Example: playing in full-screen mode gives ic_no_full_screen_small, and playing
                // otherwise gives ic_no_full_screen; the drawables are loaded with ivBack's
                // context.
                dynamicPauseIcon = isFullScreenMode ? AppCompatResources.getDrawable(this.ivBack.getContext(), R.drawable.ic_no_full_screen_small) : AppCompatResources.getDrawable(this.ivBack.getContext(), R.drawable.ic_no_full_screen);
            }
            if ((dirty & 0x100) != 0) {
                // When paused, full-screen mode gives ic_full_screen_small and normal mode gives
                // ic_full_screen.
                dynamicFullScIcon = isFullScreenMode ? AppCompatResources.getDrawable(this.ivBack.getContext(), R.drawable.ic_full_screen_small) : AppCompatResources.getDrawable(this.ivBack.getContext(), R.drawable.ic_full_screen);
            }
        }
        // Example: setPlaying(true) sets bit 4. Bit 0x200 then follows, the playing-branch icon is
        // chosen and ivFullscreen gets it. ivBack visibility is untouched because bit 8 is clear.
        long dirty6 = dirty & 0b100101;
        if (dirty6 != 0) {
            // When paused, dynamicFullScIcon already holds the paused icon; only when playing is
            // it replaced by the playing icon.
            if (isPlaying) {
                dynamicFullScIcon = dynamicPauseIcon;
            }
        } else {
            dynamicFullScIcon = null;
        }
        // ivBack is shown only while loading is true.
        if ((dirty & 0b101000) != 0) {
            this.ivBack.setVisibility(visibleVideo);
        }
        if (dirty6 != 0) {
            this.ivFullscreen.setImageDrawable(dynamicFullScIcon);
        }
        if ((dirty & 0b100010) != 0) {
            // One controllerVisible flag shows or hides the full-screen button and the title
            // together.
            this.ivFullscreen.setVisibility(videoControllerVisibility);
            this.tvTitle.setVisibility(videoControllerVisibility);
        }
        if ((dirty & 0b110000) != 0) {
            // TextViewBindingAdapter.setText skips the write when the text is unchanged.
            TextViewBindingAdapter.setText(this.tvTitle, title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirty != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // 32 is in every mask above, so the next executeBindings() rewrites every bound view.
            dirty = 32;
        }
        requestRebind();
    }

    @Override
    public void setControllerVisible(@Nullable Boolean controllerVisible) {
        this.controllerVisible = controllerVisible;
        synchronized (this) {
            dirty |= 2;
        }
        // The id passed to notifyPropertyChanged is a separate number from the dirty bit;
        // setFullScreen, for example, marks bit 1 but notifies 5.
        notifyPropertyChanged(2);
        // requestRebind schedules a pass instead of running one, so several setters called in a
        // row share a single executeBindings.
        super.requestRebind();
    }

    @Override
    public void setFullScreen(@Nullable Boolean fullScreen) {
        this.fullScreen = fullScreen;
        synchronized (this) {
            // Bit 1 matches only the icon mask, so a full-screen change only swaps the button
            // drawable.
            dirty |= 1;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setLoading(@Nullable Boolean loading) {
        this.loading = loading;
        synchronized (this) {
            // Bit 8 matches only the loading mask, so it changes ivBack's visibility and nothing
            // else.
            dirty |= 8;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setPlaying(@Nullable Boolean playing) {
        this.playing = playing;
        synchronized (this) {
            dirty |= 4;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            // Bit 0x10 matches only mask 0b110000, so only the title text is rewritten.
            dirty |= 0x10;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
}
