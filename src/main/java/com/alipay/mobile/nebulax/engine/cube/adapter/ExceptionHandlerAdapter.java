/*
 * Turns engine exceptions into tracking records. When the exception's app and page ids lead to a
 * node, it also builds an EngineError and sends it through that node's EngineErrorPoint extension.
 * Tracking runs first and does not depend on the node, so an error is still recorded when no one
 * can be notified.
 */
package com.alipay.mobile.nebulax.engine.cube.adapter;

import com.alipay.mobile.nebulax.common.NXProxy;
import com.alipay.mobile.nebulax.common.utils.NXLogger;
import com.alipay.mobile.nebulax.engine.api.extensions.error.EngineError;
import com.alipay.mobile.nebulax.engine.api.extensions.error.EngineErrorPoint;
import com.alipay.mobile.nebulax.engine.api.extensions.error.EngineErrorType;
import com.alipay.mobile.nebulax.engine.api.model.EngineType;
import com.alipay.mobile.nebulax.engine.cube.utils.CubeUtils;
import com.alipay.mobile.nebulax.kernel.extension.ExtensionPoint;
import com.alipay.mobile.nebulax.kernel.node.Node;
import com.alipay.mobile.nebulax.kernel.track.Event;
import com.alipay.mobile.nebulax.kernel.track.EventTracker;
import com.alipay.mobile.nebulax.kernel.track.TrackId;
import com.antfin.cube.platform.handler.CKException;
import com.antfin.cube.platform.handler.ICKExceptionHandler;

/**
 * 处理CK exception
 */
public class ExceptionHandlerAdapter implements ICKExceptionHandler {
    public static String logTag = "NebulaXEngine.ExceptionHandlerAdapter";

    @Override
    public void error(CKException exception) {
        NXLogger.e(logTag, "cube error  " + exception);
        // A null exception carries no ids or title, so nothing beyond this log line is possible.
        if(exception == null){
            NXLogger.e(logTag, "cube null exception ");
            return;
        }
        Node targetNode = CubeUtils.getTargetNode(exception.getAppInstanceId(),exception.getPageInstanceId());
        EventTracker eventTracker = NXProxy.get(EventTracker.class);
        EngineErrorType errorType = CubeUtils.getEngineErrorType(exception);
        // The error entry and the Fatal event are both sent before the null-node check, so they go
        // out with a null node too.
        eventTracker.error(targetNode, TrackId.Error_CubeEngine, exception.getTitle());
        eventTracker.event(targetNode, new Event.Fatal(TrackId.CubeInternalException, exception.toString(), errorType.value(), "7003"));

        if(targetNode == null){
            NXLogger.e(logTag, "cube error  not exist node ");
            //此时无法通知，只能记录日志
            return;
        }
        EngineError engineError = new EngineError();
        engineError.engineType = EngineType.CUBE;
        engineError.title = exception.getTitle();
        engineError.description = exception.toString();
        engineError.engineErrorType = errorType;
        // The extension proxy is created for the target node, and onError hands it the filled
        // EngineError with the CUBE engine type, title, full text and derived error type.
        EngineErrorPoint engineErrorPoint = ExtensionPoint.as(EngineErrorPoint.class).node(targetNode).create();
        engineErrorPoint.onError(engineError);
    }


}
