/*
 * Collects per-component init settings and an optional completion callback for MP.init, with
 * setters that can be chained.
 */
package com.mpaas.core;

import java.util.LinkedHashMap;

public class MPInitParam {
    public final LinkedHashMap<String, ComponentInitParam> componentParams;
    public MPCallback callback;

    public interface MPCallback {
        void onInit();
    }

    public MPInitParam() {
        // LinkedHashMap keeps components in the order they were first added.
        this.componentParams = new LinkedHashMap<String, ComponentInitParam>();
    }

    public MPInitParam addComponentInitParam(ComponentInitParam param) {
        // A second param with the same name replaces the first.
        componentParams.put(param.getName(), param);
        return this;
    }

    public MPCallback getCallback() {
        return callback;
    }

    @SuppressWarnings("unchecked")
    public <T extends ComponentInitParam> T getComponentInitParam(String componentName) {
        // Returns null for an unknown name; a mismatched T fails with ClassCastException at the
        // caller.
        return (T) componentParams.get(componentName);
    }

    public MPInitParam setCallback(MPCallback callback) {
        this.callback = callback;
        return this;
    }

    public static MPInitParam obtain() {
        return new MPInitParam();
    }
}
