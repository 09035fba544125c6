package com.selbelia.comp.module.web.router;

import com.selbelia.comp.module.web.ui.OfflineWebFragment;
import com.selbelia.comp.shopping.module.domainservice.IMainTabInterface;

/**
 * The web page of a main tab; it keeps the tab's URI and holds no child tabs.
 */
public class WebTabFragment extends OfflineWebFragment implements IMainTabInterface {
    public final String url;

    public WebTabFragment(String url) {
        this.url = url;
    }

    @Override
    public void addChild(IMainTabInterface mainTabInterface) {
    }

    @Override
    public void selectTab(String url) {
    }

    @Override
    public void removeChild(IMainTabInterface mainTabInterface) {
    }

    @Override
    public void refresh() {
    }
}
