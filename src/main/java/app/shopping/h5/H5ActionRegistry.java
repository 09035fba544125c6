/*
 * Keeps a lazily created singleton map from H5 bridge action names to handlers, pre-filled with
 * nativeOperation. dispatch looks up an event's action and runs its handler, and getActionNames
 * supplies the names a plugin registers for. The first registration of a name wins; later ones for
 * the same name are ignored.
 */
package app.shopping.h5;

import android.text.TextUtils;

import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;

import app.api.callback.ResultCallback2;
import app.h5.bridge.EventDispatchHandler;

import java.util.HashMap;

/**
 * h5的action注册器
 */
public class H5ActionRegistry {

	/**
	 * The field is volatile so the double-checked locking in getInstance publishes a fully built
	 * registry to other threads.
	 */
	public static volatile H5ActionRegistry instance;

	public HashMap<String, ResultCallback2> actionHandlers;

	public H5ActionRegistry() {
		actionHandlers = new HashMap<>();
		registerAction("nativeOperation",new EventDispatchHandler());
	}


	public static H5ActionRegistry getInstance() {
		if (instance == null) {
			synchronized (H5ActionRegistry.class) {
				if(instance == null) {
					instance = new H5ActionRegistry();
				}
			}
		}
		return instance;
	}

	/**
	 * 注册Action handler
	 */
	public void registerAction(String actionName, ResultCallback2 actionHandler) {
		// 如果存在被注册过的actionName 则不进行覆盖
		if(!TextUtils.isEmpty(actionName) &&  actionHandler != null && !actionHandlers.containsKey(actionName)) {
			actionHandlers.put(actionName,actionHandler);
		}
	}

	/**
	 * action 进入点
	 */
	public boolean dispatch(H5Event event, H5BridgeContext bridgeContext){
		if (event == null){
			return false;
		}
		String actionName = event.getAction();
		// Returns true only when a handler exists for the action; an unknown action leaves the
		// event unhandled and returns false.
		if (actionHandlers.containsKey(actionName)){
			actionHandlers.get(actionName).accept(event,bridgeContext);
			return true;
		}
		return false;
	}

	public String[] getActionNames() {
		// An empty registry yields a zero-length array, never null.
		String[] actionNames = new String[]{};
		if (actionHandlers.size() > 0) {
			actionNames = actionHandlers.keySet().toArray(new String[]{});
		}
		return actionNames;
	}

}
