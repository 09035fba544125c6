/*
 * Supplies view-path positions for children of a RecyclerView: canHandle checks by reflection that
 * the class loads and that the parent is one, and getChildPosition then asks the RecyclerView for
 * the child's adapter position.
 */
package com.alipay.mobile.monitor.track.xpath;

import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.mobile.common.logging.api.LoggerFactory;

public class RecyclerViewXPathHelper implements XPathHelper {
    /**
     * Null until the first availability check, then caches its outcome so the reflective lookup
     * runs at most once.
     */
    public Boolean recyclerViewFound;

    private boolean isRecyclerViewAvailable() {
        if(null == recyclerViewFound){
            boolean find;
            Class recyclerView = null;
            try{
                recyclerView = Class.forName("androidx.recyclerview.widget.RecyclerView");
            }catch (Throwable throwable){

            }
            if(null == recyclerView){
                try{
                    recyclerView = Class.forName("androidx.recyclerview.widget.RecyclerView");
                }catch (Throwable throwable){

                }
            }

            find = null != recyclerView;
            recyclerViewFound = find;
        }

        return recyclerViewFound;
    }

    @Override
    public int getChildPosition(ViewParent parent, View child, int childPosition) {
        // Stays -1 when the cast or lookup throws; the childPosition argument is not used.
        int position = -1;
        try {
            position = ((RecyclerView) parent).getChildAdapterPosition(child);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error("RecyclerViewXPathHelper", e);
        }
        return position;
    }

    @Override
    public boolean canHandle(ViewParent parent) {
        return isRecyclerViewAvailable() && parent instanceof RecyclerView;
    }
}
