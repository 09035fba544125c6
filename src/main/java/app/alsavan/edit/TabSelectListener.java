/*
 * Switches the device list under the tabs. The tab labelled 全部 shows the all-devices view and
 * hides the bound one, any other tab does the reverse, and the shown adapter is refreshed. If the
 * needed adapter is null, both views stay as they were.
 */
package app.alsavan.edit;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

import app.text.TextHelper;

public class TabSelectListener implements TabLayout.OnTabSelectedListener {
    public final FencePage page;

    public TabSelectListener(FencePage p){
        page= p;
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
        TextHelper.newStringBuilderFrom("tab =>")
                .append(tab.getText())
                .toString();
		// The match is on the visible tab text, so any other label takes the else branch.
		if ("全部".equals(tab.getText())) {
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
	public void onTabUnselected(TabLayout.Tab tab) {
	}
}
