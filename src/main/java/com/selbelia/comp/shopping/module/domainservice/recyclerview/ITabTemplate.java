/*
 * Tab page contract that exposes the current child RecyclerView and takes a boolean through
 * onSuctionTop.
 */
package com.selbelia.comp.shopping.module.domainservice.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

public interface ITabTemplate {
    RecyclerView getCurrChildRecyclerView();
    void onSuctionTop(boolean isSuctionTop);

}
