/*
 * Declares the binding for the empty-video layout, whose only exposed view is the root
 * ConstraintLayout passed in by the implementation.
 */
package app.player.databinding.layouts;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class VideoEmptyBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public VideoEmptyBinding(
            Object component,
            View view,
            int localFieldCount,
            ConstraintLayout rootLayout
    ) {
        super(component, view, localFieldCount);
        this.rootLayout = rootLayout;
    }
}
