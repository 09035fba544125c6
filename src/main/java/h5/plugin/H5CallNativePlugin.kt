/*
 * Plugs the native video actions into the web container. onPrepare registers every action name
 * from H5CallNativeHandler with the filter, so the container sends those events to handleEvent,
 * which delegates to the handler. It returns true only for actions with a handler.
 */
package h5.plugin

import com.alipay.mobile.h5container.api.H5BridgeContext
import com.alipay.mobile.h5container.api.H5Event
import com.alipay.mobile.h5container.api.H5EventFilter
import com.alipay.mobile.h5container.api.H5SimplePlugin
import com.selbelia.kzuqi.player.h5.H5CallNativeHandler

class H5CallNativePlugin : H5SimplePlugin() {
    override fun handleEvent(event: H5Event, context: H5BridgeContext): Boolean {
        return H5CallNativeHandler.dispatchEvent(event, context)
    }

    override fun onPrepare(filter: H5EventFilter) {
        super.onPrepare(filter)
        H5CallNativeHandler.registerActions(filter)
    }

    companion object {
        @JvmStatic
        fun getActionNames(): Array<String> {
            return H5CallNativeHandler.eventsMap.keys.toTypedArray()
        }
    }
}
