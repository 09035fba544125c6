/*
 * Renders the home page as a list of Rows sections. getItemViewType turns each row's section-type
 * string into an integer, getViewTypeFor turns that integer into a layout resource, and bindItem
 * finds the matching custom view in that layout and hands it the row. The fragment field is passed
 * to the "groupgoods" and "selfDevice" section views, so it should be set before those rows bind.
 * The "devie" section's bind button runs a login check on tap and then shows a device dialog or
 * opens the login page.
 */
package com.selbelia.comp.shopping.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.home.ui.device.bind.callback.DeviceBindCallback;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.module.pay.PayService;
import com.selbelia.comp.module.ui.base.BaseAdapter;
import com.selbelia.comp.module.ui.dialog.DialogDeviceMessage;
import com.selbelia.comp.module.ui.module.LoginStatus;
import com.selbelia.comp.module.ui.module.TokenImp;
import com.selbelia.comp.shopping.home.R;
import com.selbelia.comp.shopping.home.bean.Rows;
import com.selbelia.comp.shopping.home.widget.BannerView;
import com.selbelia.comp.shopping.home.widget.HomePageExclusiveView;
import com.selbelia.comp.shopping.home.widget.HomePageHotView;
import com.selbelia.comp.shopping.home.widget.HomePageIconView;
import com.selbelia.comp.shopping.home.widget.HomePageMoreView;
import com.selbelia.comp.shopping.home.widget.HomePageSeckillView;

import java.util.ArrayList;
import java.util.List;

public class HomePageItemAdapter extends BaseAdapter<Object> {

    public int pageIndex = 0;
    /**
     * Stays null until a caller assigns it, and whatever it holds at bind time is what the more
     * and exclusive section views receive.
     */
    public Fragment fragment;

    public HomePageItemAdapter(Context context, List<Object> dataList, int rootId) {
        super(context, dataList, rootId);
        new ArrayList<>();
    }

    // Maps the section type of a row to its view type.
    @Override
    public int getItemViewType(int position) {
        // Every item must be a Rows; this cast sits outside the try, so an item of another type
        // throws here.
        Rows rows = (Rows) items.get(position);
        // The try catches failures inside the string switch, for example a null section type,
        // which throws NullPointerException. It logs the message with the row as JSON and then
        // falls through to the default below.
        try {
            // "goods" and "YJY" get different numbers but share a layout and binding; 9 is never
            // produced here.
            switch (rows.getConttitleType()) {
                case "slideshow":
                    return 1;
                case "navigation":
                    return 2;
                case "goods":
                    return 3;
                case "YJY":
                    return 4;
                case "groupgoods":
                    return 5;
                case "seckill":
                    return 6;
                case "devie":
                    return 7;
                case "goodslist":
                    return 8;
                case "selfDevice":
                    return 10;
            }
        } catch (Exception exception) {
            PayService.logError("com.selbelia.comp.shopping.home.adapter.HomePageItemAdapter", exception.getMessage() + JSON.toJSONString(rows));
            exception.printStackTrace();
        }
        // Reached for unmatched strings too, such as "banner". If BaseAdapter's value is not one
        // of the numbers below, getViewTypeFor picks the empty layout and bindItem hides the view.
        return super.getItemViewType(position);
    }

    @Override
    public int getViewTypeFor(ViewGroup parent, int viewType) {
        // Returns a layout resource id, not a view type. Types 6 and 8 share the seckill layout,
        // and 3 and 4 share the hot-goods layout.
        switch (viewType) {
            case 6:
                return R.layout.homepageseckillview;
            case 7:
                return R.layout.homepage_bind;
            case 5:
                return R.layout.homepagemoreview;
            case 3:
            case 4:
                return R.layout.homepagehotview;
            case 2:
                return R.layout.homepage_icon_view;
            case 1:
                return R.layout.honepage_banner;
            case 8:
                return R.layout.homepageseckillview;
            case 10:
                return R.layout.home_exclusive;
        }
        return R.layout.home_page_empty;

    }

    @Override
    public void bindItem(View view, Object t, int position, int viewType) {
        Rows rows = (Rows) t;
        // A null row hides the whole item instead of binding it.
        if (rows == null) {
            view.setVisibility(View.GONE);
            return;
        }
        // Each case looks up a child id that must exist in the layout getViewTypeFor chose for the
        // same type; otherwise findViewById returns null.
        switch (viewType) {
            case 6:
                HomePageSeckillView homePageSeckillView = view.findViewById(R.id.homepageseckill);
                homePageSeckillView.setDataSourceList(rows);
                break;
            case 7:
                TextView tvBind = view.findViewById(R.id.tvbinddata);
                // The listener captures the position at bind time, and the click handler passes it
                // to the device-bind callback.
                tvBind.setOnClickListener(new ItemClickListener(this, position));
                break;
            case 5:
                View groupView = view.findViewById(R.id.homepagemoreview);
                // If the child is not a HomePageMoreView, the row stays unbound but visible.
                if (groupView instanceof HomePageMoreView) {
                    HomePageMoreView homePageMoreView = (HomePageMoreView) groupView;
                    homePageMoreView.holdFragment(fragment);
                    homePageMoreView.setDataSource(rows);
                }
                break;
            case 3:
            case 4:
                HomePageHotView homePageHotView = view.findViewById(R.id.homepagehotview);
                homePageHotView.setDataSource(rows);
                break;
            case 2:
                HomePageIconView homePageIconView = view.findViewById(R.id.icon_view);
                homePageIconView.setDataSource(rows);
                break;
            case 1:
                BannerView bannerView = view.findViewById(R.id.banner);
                bannerView.setDataSource(rows);
                break;
            case 8:
                // "goodslist" rows are inflated with the seckill layout but always hidden.
                view.setVisibility(View.GONE);
                break;
            case 10:
                View exclusiveView = view.findViewById(R.id.view_exclusive);
                if (exclusiveView instanceof HomePageExclusiveView) {
                    HomePageExclusiveView homePageExclusiveViewObj = (HomePageExclusiveView) exclusiveView;
                    homePageExclusiveViewObj.holdFragment(fragment);
                    homePageExclusiveViewObj.fillData(rows);
                }
                break;
            default:
                // Unknown types, including anything mapped to the empty layout, are hidden.
                view.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * A static nested class that holds the adapter and position explicitly. LoginCallback reads
     * both back when the login check finishes.
     */
    private static class ItemClickListener implements View.OnClickListener {
        private final HomePageItemAdapter adapter;
        private final int position;

        private ItemClickListener(HomePageItemAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // checkLogin decides which LoginCallback method runs; nothing else happens on the tap
            // itself.
            TokenImp.TokenHolder.instance.checkLogin(adapter.context, new LoginCallback(this));
        }

        private static class LoginCallback implements LoginStatus {

            private final ItemClickListener itemClickListener;

            private LoginCallback(ItemClickListener itemClickListener) {
                this.itemClickListener = itemClickListener;
            }

            @Override
            public void onLoginSuccess() {
                PayService.logDebug("com.selbelia.comp.shopping.home.adapter.HomePageItemAdapter", "检测用户登录有效");
                HomePageItemAdapter adapter = this.itemClickListener.adapter;
                int position = this.itemClickListener.position;
                Context context = adapter.context;
                // On a valid login, the device dialog receives a DeviceBindCallback built from the
                // adapter and the tapped position.
                new DialogDeviceMessage(context, new DeviceBindCallback(adapter, position)).show();
            }

            @Override
            public void onLoginFailure(String message, int errorCode) {
                PayService.logDebug("com.selbelia.comp.shopping.home.adapter.HomePageItemAdapter", "检测用户未登录");
                // Without a valid login, the user is sent to the login page with "home" as the
                // source.
                TokenImp.TokenHolder.instance.jumpToLogin(itemClickListener.adapter.context, "home");
            }
        }
    }
}
