/*
 * Forwards the RecyclerView's scroll events to the list controller. Each scroll refreshes the
 * grid's furthest visible position, and each scroll-state change lets the controller decide
 * whether to load the next page once scrolling stops.
 */
package app.exclusive;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ExclusiveScrollListener extends RecyclerView.OnScrollListener {
    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        listController.loadMoreIfIdle(recyclerView, newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Scroll callbacks come before the final change to the idle state, so lastMaxPosition is
        // current when loadMoreIfIdle reads it.
        listController.updateLastPositions(recyclerView, dx, dy);
    }

    public final ExclusiveListController listController;


    public ExclusiveScrollListener(ExclusiveListController listController) {
        this.listController = listController;
    }
}
