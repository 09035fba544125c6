/*
 * Contract for components that hand their RecyclerView to callers.
 */
package com.selbelia.comp.shopping.module.domainservice.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

public interface IRecyclerView {
    RecyclerView getRecyclerView();

}
