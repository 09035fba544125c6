/*
 * Connects the H5 container to NebuleH5EventManager. At prepare time it registers every action the
 * manager reports, and each event it handles goes to the manager's dispatch, whose boolean becomes
 * the handled result. Interception and initialization keep the base behaviour.
 */
package com.selbelia.comp.moule.mpass.hybrid.plugin;

import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5CoreNode;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.selbelia.comp.moule.mpass.hybrid.NebuleH5EventManager;

public class BasicJsBridgePlugin extends H5SimplePlugin {

    @Override
    public boolean handleEvent(H5Event event, H5BridgeContext context) {
        return NebuleH5EventManager.instance().dispatch(event, context);
    }

    @Override
    public boolean interceptEvent(H5Event event, H5BridgeContext context) {
        return super.interceptEvent(event, context);
    }

    @Override
    public void onInitialize(H5CoreNode h5CoreNode) {
        super.onInitialize(h5CoreNode);
    }

    @Override
    public void onPrepare(H5EventFilter filter) {
        super.onPrepare(filter);
        // Only the actions the manager returns at this moment get registered with the filter.
        String[] actions = NebuleH5EventManager.instance().getActions();
        if (actions.length > 0) {
            for (String action : actions) {
                filter.addAction(action);
            }
        }
    }
}
