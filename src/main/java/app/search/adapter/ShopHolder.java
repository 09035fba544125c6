/*
 * Adapter for shop search results. bindView fills each row with the logo, shop name, channel name
 * and formatted score, then attaches a ShopClick holding that row's ShopdeInfo. When clicked,
 * ShopClick passes the member code to the listener and then calls openShop, which sends a
 * shop-list tracking event with the button name, shop name and channel type.
 */
package app.search.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selbelia.comp.module.search.R;
import com.selbelia.comp.module.search.bean.ShopdeInfo;

import app.text.TextHelper;
import app.image.ImageLoader;
import app.net.api.ApiUrls;
import app.search.track.SearchTracker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopHolder extends ShopdeAdapter {

    public ImageView imageView;
    public TextView titleView;
    public TextView shopView;
    public TextView scoreView;
    public ShopSelectListener listener;

    /**
     * Declares no methods. ShopClick casts the instance to ShopListView, so only that type
     * works here.
     */
    public interface ShopSelectListener {
    }

    public ShopHolder(Context context, List<ShopdeInfo> shop, ShopSelectListener listener) {
        super(context, shop, R.layout.itemholdershop);
        this.listener = listener;
    }

    @Override
    public void bindView(View view, ShopdeInfo data, int dataPosition, int position) {
        ShopdeInfo info = (ShopdeInfo) data;
        imageView = view.findViewById(R.id.iv_image);
        titleView = view.findViewById(R.id.tvtitle);
        shopView = view.findViewById(R.id.tv_shop);
        scoreView = view.findViewById(R.id.tv_wellreceived);
        TextView tvEnter = view.findViewById(R.id.tv_enteringthestore);
        //图片加载
        String logoPic = ApiUrls.toAbsoluteUrl(info.getShopdeLogo());
        if (!(logoPic.contains("http://") || logoPic.contains("https://"))) {
            logoPic = ApiUrls.toAbsoluteUrl(logoPic);
            ImageLoader.loadImage(context, logoPic, imageView, 0, R.mipmap.ic_default_img);
        } else {
            ImageLoader.loadImage(context, logoPic, imageView, 0, R.mipmap.ic_default_img);
        }
        titleView.setText(info.getShopdeName());
        shopView.setText(info.getMschannelName());
        // The score is formatted into module_search_shop_score with String.format, so that
        // string's placeholder must suit the type getScoreValue returns.
        scoreView.setText(String.format(context.getResources().getString(R.string.module_search_shop_score), info.getScoreValue()));
        //添加店铺的点击事件
        view.setOnClickListener(new ShopClick(this, info));
    }

    /**
     * Starts from a HashMap holding button_name and adds shop_name and shop_type, where shop_type
     * carries the channel name.
     */
    public final void openShop(ShopdeInfo info) {
        HashMap<String, String> params = TextHelper.singletonMap("button_name", "进店");
        params.put("shop_name", info.getMemberName());
        params.put("shop_type", info.getMschannelName());
        SearchTracker.trackShopListClick(context, params);
    }

}
