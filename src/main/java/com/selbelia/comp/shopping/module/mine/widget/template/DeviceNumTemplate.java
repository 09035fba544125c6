/*
 * Shows a device count and its title from a TitleItem in a list cell. fillData stores the item's
 * position as type, and a tap anywhere on the cell maps that type to one of four device pages
 * under a shared path prefix. The page then opens through RouterNavigator.
 */
package com.selbelia.comp.shopping.module.mine.widget.template;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selbelia.comp.module.ui.base.adapter.AbsViewTemplate;
import com.selbelia.comp.shopping.module.fragmentMine.R;

import app.net.api.ApiUrls;
import e.o.a.c.o.router.RouterNavigator;
import app.device.model.TitleItem;
import app.shop.analytics.UserTracker;

public class DeviceNumTemplate extends AbsViewTemplate implements View.OnClickListener {
    public TextView tagNum;
    public TextView tagTitle;
    /**
     * Stays 0 until fillData sees a TitleItem; 0 or any value outside TYPE_LIST to TYPE_BLACK
     * makes onClick return without navigating.
     */
    public int type;
    public static final int TYPE_LIST = 1;
    public static final int TYPE_AUDIT = 2;
    public static final int TYPE_MANAGER = 3;
    public static final int TYPE_BLACK = 4;

    public DeviceNumTemplate(Context context) {
        super(context);
    }

    @Override
    public int bindLayout() {
        return R.layout.device_count_view;
    }

    @Override
    public void initView() {
        tagNum = findViewById(R.id.tag_num);
        tagTitle = findViewById(R.id.tag_title);
        mLayoutView.setOnClickListener(this);
    }

    @Override
    public void fillData(Object data, int position) {
        // When rowData is not a TitleItem, both texts and type keep what they held before.
        if (rowData instanceof TitleItem) {
            TitleItem item = (TitleItem) data;
            tagTitle.setText(item.title);
            tagNum.setText(item.subtitle);
            type = item.position;
        }
    }

    @Override
    public void onClick(View view) {
        String flyPage = "";
        // Example: an item with position 2 opens the bind-audit page, while position 5 reaches
        // default and nothing opens.
        switch (type) {
            case TYPE_LIST:
                flyPage = "/super-front/wealth/#" + "/device/list";
                break;
            case TYPE_AUDIT:
                flyPage = "/super-front/wealth/#" + "/device/bind-audit";
                break;
            case TYPE_MANAGER:
                flyPage = "/super-front/wealth/#" + "/device/manager";
                break;
            case TYPE_BLACK:
                flyPage = "/super-front/wealth/#" + "/device/blacklist";
                break;
            default:
                UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                return;
        }
        RouterNavigator.openPageWithParams(mContext, ApiUrls.buildUrl(flyPage), null, 1);
    }
}
