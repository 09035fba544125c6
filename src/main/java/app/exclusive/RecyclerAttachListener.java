/*
 * Walks up the parent chain when the watched view is attached, starting from the controller's
 * containerView. The nearest NestedParentRecyclerView it finds is stored as
 * controller.recyclerView, which TabSelectionListener scrolls on tab changes. Detaching clears
 * nothing, so the last found reference stays.
 */
package app.exclusive;

import android.view.View;
import android.view.ViewParent;

import com.selbelia.comp.module.ui.widget.recyclerview.NestedParentRecyclerView;

public class RecyclerAttachListener implements View.OnAttachStateChangeListener {
    public final HomeTabController controller;

    public RecyclerAttachListener(HomeTabController controller) {
        this.controller = controller;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        if (this.controller.containerView != null) {
            // Find the nearest enclosing NestedParentRecyclerView
            ViewParent parent;
            for(parent = this.controller.containerView.getParent(); parent != null && !(parent instanceof NestedParentRecyclerView); parent = parent.getParent()) {
            }

            // If no such ancestor exists, the previous recyclerView value is kept.
            if (parent instanceof NestedParentRecyclerView) {
                this.controller.recyclerView = (NestedParentRecyclerView) parent;
            }

        }
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
    }
}
