/*
 * Scrolls the result list to its first item just before the next draw, after the new first page
 * has been laid out.
 */
package app.search.controller;

import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollToTopOnPreDraw implements ViewTreeObserver.OnPreDrawListener{
    public final SearchResultView owner;

    public ScrollToTopOnPreDraw(SearchResultView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onPreDraw() {
        // Removing itself first makes it run only once; returning true lets that draw go ahead.
        owner.recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
        RecyclerView.LayoutManager layoutManager = owner.recyclerView.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.scrollToPosition(0);
        }
        return true;
    }

}
