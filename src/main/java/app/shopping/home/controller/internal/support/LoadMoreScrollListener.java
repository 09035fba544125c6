package app.shopping.home.controller.internal.support;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.comp.shopping.home.controller.HomeTabFragmentDelegate;

/**
 * Passes the list's scroll events to its HomeTabFragmentDelegate, which tracks the last positions
 * and loads the next page at the end.
 */
public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public final HomeTabFragmentDelegate delegate;

    public LoadMoreScrollListener(HomeTabFragmentDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        delegate.updateLastPositions(recyclerView, dx, dy);
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        delegate.loadMoreIfAtEnd(recyclerView, newState);
    }
}
