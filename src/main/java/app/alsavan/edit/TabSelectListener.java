package app.alsavan.edit;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

import app.text.TextHelper;

public class TabSelectListener implements TabLayout.d_2 {
    public final FencePage page;

    public TabSelectListener(FencePage p){
        page= p;
	}

	@Override
	public void onTabReselected(TabLayout.g_2 tab) {}

	@Override
	public void onTabSelected(TabLayout.g_2 tab) {
        TextHelper.newStringBuilderFrom("tab =>")
                .append(tab.b)
                .toString();
		// Tabs are told apart only by their text. "全部" shows the all-devices list and any other
		// tab shows the bound list. A missing adapter leaves visibility unchanged.
		if ("全部".equals(tab.b)) {
            if (page.allDeviceAdapter == null) {
                return;
            }
            page.allDeviceScroll.setVisibility(View.VISIBLE);
            page.bindedScroll.setVisibility(View.GONE);
            page.allDeviceAdapter.notifyDataSetChanged();
        } else {
            if (page.bindedAdapter == null) {
                return;
            }
            page.allDeviceScroll.setVisibility(View.GONE);
            page.bindedScroll.setVisibility(View.VISIBLE);
            page.bindedAdapter.notifyDataSetChanged();
        }
	}

	@Override
	public void onTabUnselected(TabLayout.g_2 tab) {
	}
}
