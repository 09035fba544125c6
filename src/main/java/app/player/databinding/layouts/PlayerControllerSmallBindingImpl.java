/*
 * Concrete binding for the small player controller. executeBindings takes the dirty bits under the
 * lock, then sets the back icon's drawable from fullScreen, the title text from title, and the
 * title's visibility from controllerVisible. The masks also test bits 1, 2 and 4, but within this
 * class only invalidateAll writes a nonzero value, once from the constructor.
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

public class PlayerControllerSmallBindingImpl extends PlayerControllerSmallBinding {

    /**
     * Starts at -1 so the binding counts as pending until the constructor's invalidateAll sets 8.
     */
    public long dirty = -1;

    /**
     * The root RelativeLayout from slot 0, kept here because the base class has no field for it.
     */
    @NonNull
    public final RelativeLayout controllerLayout;

    @Nullable
    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        // Slots 3 to 11 come from these ids; slots 0 to 2 hold the root, the image passed as the
        // back icon and the title, the views whose tags the constructor clears.
        viewIds.put(R.id.cl_controller, 3);
        viewIds.put(R.id.iv_player_back, 4);
        viewIds.put(R.id.iv_play_pause, 5);
        viewIds.put(R.id.play_loading, 6);
        viewIds.put(R.id.tv_time, 7);
        viewIds.put(R.id.video_error_wrap, 8);
        viewIds.put(R.id.tv_error_hint, 9);
        viewIds.put(R.id.tv_reload_video, 10);
        viewIds.put(R.id.play_progress, 11);
    }

    public PlayerControllerSmallBindingImpl(
            @Nullable
                    DataBindingComponent binding,
            @NonNull
                    View contentView
    ) {
        // 12 slots: the nine ids in viewIds plus the three views at slots 0 to 2.
        this(
            binding,
            contentView,
            ViewDataBinding.mapBindings(
                binding, contentView, 12, null, viewIds
            )
        );
    }

    // the views are mapped once and handed on to the base constructor
    private PlayerControllerSmallBindingImpl(
            DataBindingComponent binding,
            View contentView,
            Object[] bindings
    ) {
        // Slot 2 goes to the ivBack parameter and becomes ivPlayerBack, while the view with id
        // iv_player_back, at slot 4, is passed as ivFullscreen.
        super(
            binding,
            contentView,
            0,
            (ConstraintLayout) bindings[3],
            (ImageView) bindings[2],
            (ImageView) bindings[5],
            (ImageView) bindings[4],
            (ProgressBar) bindings[6],
            (SeekBar) bindings[11],
            (TextView) bindings[9],
            (TextView) bindings[10],
            (TextView) bindings[7],
            (TextView) bindings[1],
            (ConstraintLayout) bindings[8]
        );
        this.ivPlayerBack.setTag(null);
        this.controllerLayout = (RelativeLayout) bindings[0];
        this.controllerLayout.setTag(null);
        this.tvTitle.setTag(null);
        contentView.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirty;
        // Copying and clearing under the lock leaves any bit set during this pass for the next
        // one.
        synchronized (this) {
            dirty = this.dirty;
            this.dirty = 0;
        }
        Boolean fullScreen = this.fullScreen;
        Boolean controllerVisible = this.controllerVisible;
        String title = this.title;
        boolean isControllerVisible2 = false;
        // Mask 0b1001: bit 1 or bit 8 recomputes the title's visibility.
        long dirty2 = dirty & 0b1001;
        if (dirty2 != 0) {
            isControllerVisible2 = ViewDataBinding.safeUnbox(controllerVisible);
            if (dirty2 != 0) {
                dirty |= isControllerVisible2 ? 128 : 64;
            }
        }
        long dirty3 = dirty & 0b1010;
        Drawable dynamicFullScIcon = null;
        if (dirty3 != 0) {
            boolean isFullScreenMode = ViewDataBinding.safeUnbox(fullScreen);
            if (dirty3 != 0) {
                dirty |= isFullScreenMode ? 32 : 16;
            }
            if (dirty3 != 0) {
                // Example: fullScreen true gives ic_no_full_screen_small, and false or null gives
                // ic_full_screen_small; the drawable is loaded with the back icon's context.
                dynamicFullScIcon = isFullScreenMode ? AppCompatResources.getDrawable(this.ivPlayerBack.getContext(), R.drawable.ic_no_full_screen_small) : AppCompatResources.getDrawable(this.ivPlayerBack.getContext(), R.drawable.ic_full_screen_small);
            }
        }
        int playButtonVisibility = 0;
        // Mask 0b1100: bit 4 or bit 8 rewrites the title text.
        long dirty4 = dirty & 0b1100;
        // Same bits as dirty3, so the drawable written here is always the one just chosen.
        if ((dirty & 0b1010) != 0) {
            this.ivPlayerBack.setImageDrawable(dynamicFullScIcon);
        }
        if (dirty4 != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, title);
        }
        if ((dirty & 0b1001) != 0) {
            // Example: controllerVisible null unboxes to false, so tvTitle gets 8 (View.GONE);
            // true gives 0 (View.VISIBLE).
            playButtonVisibility = isControllerVisible2 ? 0 : 8;
            this.tvTitle.setVisibility(playButtonVisibility);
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
            // 8 is in all three masks, so the next executeBindings() rewrites the icon, title and title
            // visibility.
            dirty = 8;
        }
        requestRebind();
    }
}
