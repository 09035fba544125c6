/*
 * Scrolls a GoodsListView's results list back to its first item, once, just before the next draw.
 */
package search.goods.list;

import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollToTopOnPreDraw implements ViewTreeObserver.OnPreDrawListener {
    public final GoodsListView owner;

    public ScrollToTopOnPreDraw(GoodsListView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onPreDraw() {
        // Removing itself first limits the scroll to this single pass; returning true lets the
        // draw go ahead.
        owner.recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
        RecyclerView.LayoutManager layoutManager = owner.recyclerView.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.scrollToPosition(0);
        }
        return true;
    }
}
