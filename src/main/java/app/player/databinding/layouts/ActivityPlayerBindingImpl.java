/*
 * Concrete binding for the player activity layout. The public constructor maps the view tree once
 * into three slots: the root frame at 0 and the ids in viewIds at 1 and 2. It passes them to the
 * base class and registers itself on the root. It has no bound variables, so its dirty flag only
 * records whether a rebind was requested.
 */
package app.player.databinding.layouts;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evreza.baselib.video.SimpleVideoView;
import com.selbelia.kzuqi.player.R;

import androidx.databinding.DataBindingComponent;

public class ActivityPlayerBindingImpl extends ActivityPlayerBinding {

    /**
     * Starts at -1 so a new binding counts as pending; the constructor's invalidateAll sets it to
     * 1 and executeBindings clears it to 0.
     */
    public long dirty = -1;

    @Nullable
    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        // These slot numbers are the indexes the private constructor casts to the video view and
        // the back button.
        viewIds.put(R.id.fullscreenVideo, 1);
        viewIds.put(R.id.iv_back, 2);
    }

    public ActivityPlayerBindingImpl(
            @Nullable
                    DataBindingComponent binding,
            @NonNull
                    View contentView
    ) {
        this(
            binding,
            contentView,
            ViewDataBinding.mapBindings(
                binding, contentView, 3, null, viewIds
            )
        );
    }

    // the views are mapped once and handed on to the base constructor
    private ActivityPlayerBindingImpl(
            DataBindingComponent binding,
            View contentView,
            Object[] bindings
    ) {
        super(
            binding,
            contentView,
            0,
            (FrameLayout) bindings[0],
            (SimpleVideoView) bindings[1],
            (ImageView) bindings[2]
        );
        // The root's layout tag has already served mapBindings, so it is cleared here.
        this.frameRoot.setTag(null);
        // Storing the binding under the dataBinding key lets it be found again from the root view.
        contentView.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Runs last, after every field is set, so the first pass sees a fully built binding.
        invalidateAll();
    }

    /**
     * There are no bound variables, so executeBindings() only clears the dirty flag.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            dirty = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings use to write the flag.
        synchronized (this) {
            if (dirty != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            dirty = 1;
        }
        requestRebind();
    }
}
