/*
 * A RecyclerView smooth scroller that returns -1 (SNAP_TO_START) on both axes, so scrolling stops
 * with the target item at the start edge.
 */
package com.selbelia.comp.modlule.itemdetail.activity;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class TopSmoothScroller extends LinearSmoothScroller {

    public TopSmoothScroller(Context context) {
        super(context);
    }
    @Override
    public int getHorizontalSnapPreference()
    {
        return -1;
    }

    @Override
    public int getVerticalSnapPreference(){
        return -1;
    }
}
