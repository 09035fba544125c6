/*
 * Forwards bridge calls to H5ActionRegistry. onPrepare registers every action name the registry
 * reports, and handleEvent passes each such event to the registry's dispatch, whose return value
 * tells whether it was handled. Interception and initialisation keep the base plugin behaviour.
 */
package h5.location;

import app.shopping.h5.H5ActionRegistry;

import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5CoreNode;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;

public class ProxyPlugin extends H5SimplePlugin {

    public ProxyPlugin() {
    }

    @Override
    public boolean interceptEvent(H5Event event, H5BridgeContext context) {
        return super.interceptEvent(event, context);
    }

    @Override
    public boolean handleEvent(H5Event event, H5BridgeContext context) {
        return H5ActionRegistry.getInstance().dispatch(event, context);
    }

    @Override
    public void onInitialize(H5CoreNode node) {
        super.onInitialize(node);
    }

    @Override
    public void onPrepare(H5EventFilter filter) {
        super.onPrepare(filter);
        String[] actionNames = H5ActionRegistry.getInstance().getActionNames();
        if (actionNames.length > 0) {
            for (String actionName : actionNames) {
                // Each name added here routes its events to this plugin's handleEvent.
                filter.addAction(actionName);
            }
        }
    }
}
