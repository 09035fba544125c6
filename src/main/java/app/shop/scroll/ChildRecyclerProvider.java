/*
 * Contract for an object that hands out a RecyclerView through getRecyclerView.
 */
package app.shop.scroll;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Exposes a RecyclerView.
 */
public interface ChildRecyclerProvider {

    RecyclerView getRecyclerView();
}
