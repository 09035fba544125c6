/*
 * Renders the product detail page as a list of floors. Each DataObj becomes an itemdeatilshow row,
 * and its tabLine container gets a custom view chosen by the floor id. While binding, it writes
 * into the caller's floorIndexes map the index of the image, imagedesc, comment and goods floors.
 * It passes the shared extras map to the desc, spec and comment views.
 */
package com.selbelia.comp.modlule.itemdetail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.selbelia.comp.modlule.itemdetail.bean.DataObj;
import com.selbelia.comp.modlule.itemdetail.widget.CommoDityDetailsView;
import com.selbelia.comp.modlule.itemdetail.widget.PoductreCommenDationView;
import com.selbelia.comp.modlule.itemdetail.widget.ShopCommentView;
import com.selbelia.comp.modlule.itemdetail.widget.ShopItemDetailBannerView;
import com.selbelia.comp.modlule.itemdetail.widget.ShopItemSpecsView;
import com.selbelia.comp.modlule.itemdetail.widget.SynopsisLayoutView;
import com.selbelia.comp.module.itemdetail.R;
import com.selbelia.comp.module.ui.base.BaseAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * 描述: 楼层列表
 */

public class FloorListItemAdapter extends BaseAdapter {
    /**
     * Filled during binding rather than construction, so a key is present only after its floor has
     * been bound at least once.
     */
    public final HashMap<String, Integer> floorIndexes;
    public final HashMap<String, Object> extras;

    /**
     * This super call passes no callback, unlike the other adapters built on BaseAdapter.
     */
    public FloorListItemAdapter(Context context, List<DataObj> models, HashMap<String, Integer> floorIndexes, HashMap<String, Object> extras) {
        super(context, models, R.layout.itemdeatilshow);
        this.floorIndexes = floorIndexes;
        this.extras = extras;
    }

    @Override
    public void bindItem(View itemView, Object model, int index, int viewType) {
        DataObj dataObj = (DataObj) model;


        // A null model hides the whole row.
        if (dataObj == null) {
            itemView.setVisibility(View.GONE);
        } else {
            LinearLayout tabLine = (LinearLayout) itemView.findViewById(R.id.tabLine);
            // Rows are recycled, so the previous floor's view is removed first; without this a
            // reused row would stack several floor views.
            if (tabLine.getChildCount() > 0) {
                tabLine.removeAllViews();
            }
            // VISIBLE is set explicitly because a recycled row may have been hidden earlier by a
            // null or empty floor.
            if (!TextUtils.isEmpty(dataObj.getFloorId())) {
                itemView.setVisibility(View.VISIBLE);
                // jpg1 and image both build the banner and are recorded under the single key
                // image. jpg2 and imagedesc likewise share the imagedesc key below.
                if ("jpg1".equals(dataObj.getFloorId()) || "image".equals(dataObj.getFloorId())) {
                    floorIndexes.put("image", index);
                    // A new floor view is built on every bind, so scrolling a floor back into view
                    // rebuilds it.
                    ShopItemDetailBannerView contentView = new ShopItemDetailBannerView(context, dataObj);
                    tabLine.addView(contentView);
                } else if ("desc".equals(dataObj.getFloorId())) {
                    SynopsisLayoutView contentView = new SynopsisLayoutView(context, dataObj, extras);
                    tabLine.addView(contentView);
                } else if ("jpg2".equals(dataObj.getFloorId()) || "imagedesc".equals(dataObj.getFloorId())) {
                    floorIndexes.put("imagedesc", index);
                    CommoDityDetailsView contentView = new CommoDityDetailsView(context, dataObj);
                    tabLine.addView(contentView);
                } else if ("spec".equals(dataObj.getFloorId())) {
                    ShopItemSpecsView contentView = new ShopItemSpecsView(context, dataObj, extras);
                    tabLine.addView(contentView);
                } else if ("comment".equals(dataObj.getFloorId())) {
                    floorIndexes.put("comment", index);
                    ShopCommentView contentView = new ShopCommentView(context, dataObj, extras);
                    tabLine.addView(contentView);
                } else if ("goods".equals(dataObj.getFloorId())) {
                    floorIndexes.put("goods", index);
                    PoductreCommenDationView contentView = new PoductreCommenDationView(context, dataObj);
                    tabLine.addView(contentView);
                }
            } else {
                // An empty or null floor id hides the row.
                itemView.setVisibility(View.GONE);
            }
        }
    }
}
