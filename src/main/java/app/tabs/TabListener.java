/*
 * Receives the current tab list whenever TabManager reports it.
 */
package app.tabs;

import com.selbelia.comp.module.mainbox.tab.TabInfor;

import java.util.List;

public interface TabListener {
    void onUpdateTab(List<TabInfor> list);
}
