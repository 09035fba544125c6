/*
 * Exit handler for NXCubeView: an NXEngineStub on the page bridge that reports it cannot handle
 * exit and is never pending, and does nothing with exit callbacks or events.
 */
package com.alipay.mobile.nebulax.engine.cube.view;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.nebulax.engine.api.bridge.NXBridge;
import com.alipay.mobile.nebulax.engine.api.model.ExitCallback;
import com.alipay.mobile.nebulax.engine.common.base.NXEngineStub;

/**
 * Exit handler for cube pages that does nothing.
 */
public class NoopCubeEngine extends NXEngineStub {
    public NoopCubeEngine(NXBridge bridge) {
        super(bridge);
    }

    @Override
    public boolean canHandle() {
        return false;
    }

    /**
     * The callback is never invoked.
     */
    @Override
    public void onExit(ExitCallback callback) {
        // noop
    }

    @Override
    public void onEvent(String event, JSONObject params) {
    }

    @Override
    public boolean isPending() {
        return false;
    }

}
