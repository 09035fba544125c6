/*
 * Process-wide holder for the frame configuration and its page and tab callbacks; the private
 * constructor makes InstanceHolder.instance the only instance.
 */
package com.selbelia.comp.module.mainbox.tab;

public class DynamicEngine {

    private DynamicEngine() {}

    public FrameConfiguration.Page pageCallback;
    public FrameConfiguration.Tab tabCallback;
    public FrameConfiguration configuration;

    public static class InstanceHolder {
        public static DynamicEngine instance = new DynamicEngine();
    }
}
