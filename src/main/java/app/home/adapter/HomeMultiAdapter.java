/*
 * Builds the home page list from Rows items. getItemViewType turns each row's conttitleType string
 * into a numeric type, getLayoutId turns the type into a layout, and bindView pushes the row into
 * the custom widget inside that layout. The more and exclusive widgets need the hosting fragment,
 * which callers set through the public field before binding. viewCache keeps the last bound view
 * for types 4 and 10. The bind-device row hands its clicks to HomeBindClickListener, which calls
 * back into trackBindButtonClick.
 */
package app.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.shopping.home.R;
import com.selbelia.comp.shopping.home.bean.CmsContlistReDomainList;
import com.selbelia.comp.shopping.home.bean.Rows;
import com.selbelia.comp.shopping.home.widget.HomePageBannerView;
import com.selbelia.comp.shopping.home.widget.HomePageExclusiveView;
import com.selbelia.comp.shopping.home.widget.HomePageHotView;
import com.selbelia.comp.shopping.home.widget.HomePageIconView;
import com.selbelia.comp.shopping.home.widget.HomePageMoreView;
import com.selbelia.comp.shopping.home.widget.HomePageOftenView;
import com.selbelia.comp.shopping.home.widget.HomePageSeckillView;
import com.selbelia.comp.shopping.home.widget.HomePageStoreInfoView;

import app.device.ui.base.BaseListAdapter;
import app.shop.analytics.BeaconEventReporter;
import app.shop.analytics.UserTracker;

import java.util.HashMap;
import java.util.List;

/**
 * 首页的适配器
 */
public class HomeMultiAdapter extends BaseListAdapter<Object> {

    /**
     * Keyed by view type; a later bind of the same type replaces the entry. Only type 4 is stored,
     * and type 10 when its widget is a HomePageExclusiveView.
     */
    public HashMap<Integer, View> viewCache = new HashMap<>();
    /**
     * Handed to the more and exclusive widgets; it stays null unless a caller assigns it.
     */
    public Fragment fragment;

    @Override
    public int getItemViewType(int position) {
        // The cast is outside the try, so a non-Rows item throws ClassCastException to the caller.
        Rows rows = (Rows) items.get(position);
        try {
            String type = rows.getConttitleType();
            // A null type makes the string switch throw NullPointerException, which the catch
            // below turns into the base class type. Example: "goods" gives 3, then the
            // homepagehotview layout, then HomePageHotView.setDataSource. Any unlisted string,
            // such as "banner", falls to the base class type.
            switch (type) {
                case "slideshow": // 轮播
                    return 1;
                case "store_info": // 门店信息
                    return 11;
                case "often": // 常用功能
                    return 12;
                case "seckill": // 限时抢
                    return 6;
                case "groupgoods": // 拼团
                    return 5;
                case "goodslist":
                    return 8;
                case "goods": // 热销推荐
                    return 3;
                case "YJY":
                    return 4;
                case "devie": // 绑定的设备
                    return 7;
                case "selfDevice":
                    return 10;
                default:
                    return super.getItemViewType(position);
            }
        } catch (Exception e) {
            String s = e.getMessage() + JSON.toJSONString(rows);
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            e.printStackTrace();
        }
        // Reached only after a caught exception, so a failed lookup still gets a view type.
        return super.getItemViewType(position);
    }

    public HomeMultiAdapter(Context context, List<Object> items, int buttonRes) {
        super(context, items, buttonRes);
    }

    public static String getClassName() {
        return "e.o.a.e.b.a.g";
    }

    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {

        // Types 3 and 4 share the hot-view layout, and types 6 and 8 share the seckill layout.
        // bindView has no case for 8, so "goodslist" rows take its default branch and are hidden.
        switch (viewType) {
            case 1:
                return R.layout.honepage_banner;
            case 3:
                return R.layout.homepagehotview;
            case 4:
                return R.layout.homepagehotview;
            case 5:
                return R.layout.homepagemoreview;
            case 6:
                return R.layout.homepageseckillview;
            case 7:
                return R.layout.homepage_bind;
            case 8:
                return R.layout.homepageseckillview;
            case 10:
                return R.layout.home_exclusive;
            case 11:
                return R.layout.homepage_store_info_nav;
            case 12:
                return R.layout.homepageoftenview;
            default:
                return R.layout.home_page_empty;
        }

    }

    @Override
    public void bindView(View holder, Object data, int position, int viewType) {
        Rows rows = (Rows) data;
        // A null row is hidden instead of bound.
        if (rows == null) {
            holder.setVisibility(View.GONE);
            return;
        }
        switch (viewType) {
            case 1: // 轮播
                HomePageBannerView banner = holder.findViewById(R.id.banner);
                banner.setDataSource(rows);
                break;
            case 3: // 热销推荐
                HomePageHotView hotView = holder.findViewById(R.id.homepagehotview);
                hotView.setDataSource(rows);
                break;
            case 4:
                HomePageHotView yjyHotView = holder.findViewById(R.id.homepagehotview);
                yjyHotView.setDataSource(rows);
                viewCache.put(viewType, holder);
                break;
            case 5:
                View view = holder.findViewById(R.id.homepagemoreview);
                // The instanceof test skips binding when the id is missing or names another view
                // class.
                if (view instanceof HomePageMoreView) {
                    HomePageMoreView morrView = (HomePageMoreView) view;
                    morrView.holdFragment(fragment);
                    morrView.setDataSource(rows);
                }
                break;
            case 6: // 限时抢
                HomePageSeckillView seckillView = holder.findViewById(R.id.homepageseckill);
                seckillView.setDataSourceList(rows);
                break;
            case 7: // 绑定设备
                TextView textView = holder.findViewById(R.id.tvbinddata);
                // A new listener is created on each bind, so each one has its own clicked flag and
                // keeps this position.
                textView.setOnClickListener(new HomeBindClickListener(this, position));
                break;
            case 10: // 自营产品
                View exclusiveItem = holder.findViewById(R.id.view_exclusive);
                if (exclusiveItem instanceof HomePageExclusiveView) {
                    HomePageExclusiveView exclusiveView = (HomePageExclusiveView) exclusiveItem;
                    exclusiveView.holdFragment(fragment);
                    exclusiveView.fillData(rows);
                    viewCache.put(viewType, holder);
                }
                break;
            case 11: // 门店信息
                View storeInfoItem = holder.findViewById(R.id.homePageStoreInfo);
                if (storeInfoItem instanceof HomePageStoreInfoView) {
                    HomePageStoreInfoView homeStoreInfoView = (HomePageStoreInfoView) storeInfoItem;
                    // The shop info must be non-null, because the icon view below reads its member
                    // code without a check.
                    homeStoreInfoView.bindStoreInfo(rows.getShopdeinfo());
                }

                HomePageIconView homePageIconView = holder.findViewById(R.id.icon_view);
                homePageIconView.setMemberCode(rows.getShopdeinfo().getMemberCode());
                List<CmsContlistReDomainList> iconsList = rows.getCmsContlistReDomainList();
                homePageIconView.setDataSource(iconsList);
                break;
            case 12: // 常用功能
                HomePageOftenView homePageOftenView = holder.findViewById(R.id.homepageoftenview);
                homePageOftenView.setDataSource(rows);
                break;
            default:
                // Types with no case, including the empty layout, are hidden.
                holder.setVisibility(View.GONE);
                break;
        }
    }

    public final void trackBindButtonClick() {
        HashMap<String, String> params = new HashMap<>();
        // Reports HomePageDeviceAddBindingClick with a fixed button_name through
        // BeaconEventReporter, using the adapter's context.
        params.put("button_name", "\u53bb\u5173\u8054");
        BeaconEventReporter.reportEvent(context, "HomePageDeviceAddBindingClick", params);
    }
}
