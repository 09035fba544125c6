/*
 * Declares no methods of its own, only two nested callbacks: Page receives the built bottom pages
 * and Tab receives the bottom tab descriptions.
 */
package com.selbelia.comp.module.mainbox.tab;

import com.selbelia.comp.shopping.module.domainservice.IMainTabInterface;

import java.util.List;

public interface FrameConfiguration {

    interface Page {
        /**
         * @param pages 底部切换页面pages
         */
        void onPagesReady(IMainTabInterface[] pages);
    }

    interface Tab {
        /**
         * @param infors 底部Tab
         */
        void onUpdateTab(List<TabInfor> infors);
    }
}
