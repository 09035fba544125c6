/*
 * Builds the item detail page from a list of floors, one row per DataObj. Each row's tabLine
 * container is emptied and given a floor view chosen by the floor id. updateFloors fills the list
 * and a map from floor id to position, which getFloorPosition reads. The detail-image floor reuses
 * one view across binds, and the spec floor's view is kept so that a user address stays in sync
 * with it. setUserAddress and binding of the spec floor may come in either order.
 */
package app.itemdetail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.selbelia.comp.modlule.itemdetail.bean.AddressInfo;
import com.selbelia.comp.modlule.itemdetail.bean.DataObj;
import com.selbelia.comp.modlule.itemdetail.widget.CommoDityDetailsView;
import com.selbelia.comp.modlule.itemdetail.widget.PoductreCommenDationView;
import com.selbelia.comp.modlule.itemdetail.widget.ShopCommentView;
import com.selbelia.comp.modlule.itemdetail.widget.ShopItemDetailBannerView;
import com.selbelia.comp.modlule.itemdetail.widget.ShopItemSpecsView;
import com.selbelia.comp.modlule.itemdetail.widget.SynopsisLayoutView;
import com.selbelia.comp.module.itemdetail.R;

import app.device.ui.base.BaseListAdapter;
import app.shop.analytics.UserTracker;
import app.text.TextHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商品详情楼层适配器
 */
public class ItemDetailFloorAdapter extends BaseListAdapter {
    /**
     * Filled only by updateFloors; with duplicate floor ids the later position wins, so "image" at
     * 0 and 3 maps to 3.
     */
    public final HashMap<String, Integer> floorIndexMap = new HashMap<>();

    public CommoDityDetailsView commodityDetailsView;
    /**
     * Passed unchanged to the desc, spec and comment floor views.
     */
    public final HashMap<String, Object> extras;

    public ItemDetailFloorAdapter(Context context, HashMap<String, Object> extras) {
        super(context, new ArrayList(), R.layout.itemdeatilshow);
        this.extras = extras;
    }

    /**
     * 按楼层id向tabLine添加对应的楼层视图，无楼层id时隐藏
     */
    @Override
    public void bindView(View itemView, Object value, int position, final int viewType) {
        DataObj floorData = (DataObj) value;
        if (floorData != null) {
            LinearLayout tabLine = itemView.findViewById(R.id.tabLine);

            // Rows are recycled, so the views of the floor last bound here are removed before the
            // new one is added.
            if (tabLine.getChildCount() > 0) {
                tabLine.removeAllViews();
            }
            if (!TextUtils.isEmpty(floorData.getFloorId())) {
                itemView.setVisibility(View.VISIBLE);
                FrameLayout floorView = null;
                switch (floorData.getFloorId()) {
                    case "image":
                    case "jpg1":
                        floorView = new ShopItemDetailBannerView(this.context, floorData);
                        break;
                    case "imagedesc":
                    case "jpg2":
                        // One detail view is kept for all binds; it is detached from its old
                        // parent first because a view can only have one parent, and addView would
                        // otherwise throw.
                        if (commodityDetailsView == null) {
                            commodityDetailsView = new CommoDityDetailsView(this.context, floorData);
                        } else {
                            LinearLayout parent = (LinearLayout) commodityDetailsView.getParent();
                            if (parent != null) {
                                parent.removeView(commodityDetailsView);
                            }
                        }
                        floorView = commodityDetailsView;
                        break;
                    case "desc":
                        floorView = new SynopsisLayoutView(this.context,
                                floorData,
                                this.extras);
                        break;
                    case "spec":
                        // A new spec view replaces the stored one on each bind, so later address
                        // updates go to the view bound last.
                        shopItemSpecsView = new ShopItemSpecsView(this.context,
                                floorData, this.extras);
                        // An address set before this floor was bound is applied now.
                        if (address != null) {
                            shopItemSpecsView.updateAddress(address, addresses);
                        }
                        floorView = shopItemSpecsView;
                        break;
                    case "comment":
                        floorView = new ShopCommentView(this.context, floorData, this.extras);
                        break;
                    case "goods":
                        floorView = new PoductreCommenDationView(this.context, floorData);
                        break;
                }
                // An unknown floor id leaves the row visible but empty.
                if (floorView != null) {
                    tabLine.addView(floorView);
                }
                return;
            }
        }
        // Reached for a null floor or an empty floor id.
        itemView.setVisibility(View.GONE);
    }

    public ShopItemSpecsView shopItemSpecsView;
    public AddressInfo address;
    public List<AddressInfo> addresses;


    /**
     * Stores the address for spec views built later and pushes it now to an existing one.
     */
    public void setUserAddress(AddressInfo value, List<AddressInfo> addresses) {
        TextHelper.newStringBuilderFrom("setUserAddress shopItemSpecsView=").append(shopItemSpecsView).append(",address=").append(value).toString();
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        this.address = value;
        this.addresses = addresses;
        if (shopItemSpecsView != null) {
            shopItemSpecsView.updateAddress(value, addresses);
        }

    }


    public int getFloorPosition(String floorId) {
        Integer index = this.floorIndexMap.get(floorId);
        // An id not seen by updateFloors gives -1.
        return index == null ? -1 : index;
    }


    /**
     * The items list is replaced in place, and the floor id index is then rebuilt from the new
     * positions.
     */
    public void updateFloors(List<DataObj> floorsFixture) {
        items.clear();
        items.addAll(floorsFixture);
        this.notifyDataSetChanged();
        final int length = items.size();
        for (int i = 0; i < length; i++) {
            DataObj element = (DataObj) items.get(i);
            if (element != null) {
                if (!TextUtils.isEmpty(element.getFloorId())) {
                    this.floorIndexMap.put(element.getFloorId(), i);
                }
            }
        }
    }


}
