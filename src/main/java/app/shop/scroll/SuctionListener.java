package app.shop.scroll;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Two hooks: the active child list and changes in top-reached state.
 */
public interface SuctionListener {

    /**
     * Returns the current child RecyclerView.
     */
    RecyclerView getCurrChildRecyclerView();
    /**
     * Reports whether the top has been reached.
     */
    void onSuctionTop(boolean isSuction);
}
