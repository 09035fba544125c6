/*
 * Forwards internal engine events to the event tracker as behavior records. Optional app and page
 * instance ids in params select the target node. The event's type, subtype and message become the
 * record's type, parameter and message attribute.
 */
package com.alipay.mobile.nebulax.engine.cube.adapter;

import com.alipay.mobile.nebulax.common.NXProxy;
import com.alipay.mobile.nebulax.common.utils.NXLogger;
import com.alipay.mobile.nebulax.engine.cube.utils.CubeUtils;
import com.alipay.mobile.nebulax.kernel.node.Node;
import com.alipay.mobile.nebulax.kernel.track.Event;
import com.alipay.mobile.nebulax.kernel.track.EventAttr;
import com.alipay.mobile.nebulax.kernel.track.EventTracker;
import com.antfin.cube.platform.handler.ICKEventListener;

import java.util.Map;

/**
 * 处理CKEventListener事件
 */
public class EventListenerAdapter implements ICKEventListener {
    public static final String logTag = NXLogger.makeLogTag(EventListenerAdapter.class);

    @Override
    public void event(String eventType, String subType, String message, Map<String, Object> params) {
        NXLogger.d(logTag, "eventType " + eventType + ", subType " + subType + ", message " + message + ", params" + params);
        // Both ids stay null when params is null or lacks a key, and getTargetNode is called with
        // them as they are.
        String appInstanceId = null;
        String pageInstanceId = null;
        if (params != null) {
            Object appIdObj = params.get("PARAM_KEY_APP_INSTANCE");
            if (appIdObj != null) {
                // toString accepts any value type stored under the key, not only strings.
                appInstanceId = appIdObj.toString();
            }

            Object pageIdObj = params.get("PARAM_KEY_PAGE_INSTANCE");
            if (pageIdObj != null) {
                pageInstanceId = pageIdObj.toString();
            }
        }

        // The node may be null, and the behavior is still sent to the tracker with it.
        Node targetNode = CubeUtils.getTargetNode(appInstanceId, pageInstanceId);
        NXLogger.d(logTag, "TargetNode: " + targetNode);
        Event.Behavior behavior = new Event.Behavior("cube_internal");
        behavior.setType(eventType).setParam(subType).putAttr(EventAttr.Key_message, message);
        NXProxy.get(EventTracker.class).event(targetNode, behavior);
    }
}
