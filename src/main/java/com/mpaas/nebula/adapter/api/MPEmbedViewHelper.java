/*
 * Registers custom native views for embedding in H5 pages. Each call adds a config to the global
 * embed-view list. It can also add the template id to the hold-mode set and to the hybrid (layer)
 * set. The short overloads turn both modes on.
 */
package com.mpaas.nebula.adapter.api;

import com.alipay.mobile.nebula.config.H5EmbedViewConfig;
import com.alipay.mobile.nebula.view.MPEmbedViewUcConfig;
import com.alipay.mobile.nebulaconfig.util.H5EmbedViewConfigList;

/**
 * 原生容器内嵌H5，开发者添加自定义的原生View。
 * 简化的注册方法默认同时设置为hybrid和hold模式。
 *
 */
public final class MPEmbedViewHelper{

    /**
     * 注册动态的原生View.
     * @param appId
     * @param viewType
     * @param templateId
     */
    @Deprecated
    public static final void registerEmbedView(String appId, String viewType, String templateId){
        // Delegates with both hold and hybrid modes on.
        registerEmbedView(appId,viewType,templateId,true,true);
    }

    /**
     * 注册动态的原生View, appId为空.
     * @param viewType
     * @param templateId
     */
    public static final void registerEmbedView(String viewType, String templateId) {
        // Uses an empty appId, and both modes are on.
        registerEmbedView("", viewType, templateId, true, true);
    }

    /**
     * 注册原生View
     * @param appId
     * @param viewType
     * @param templateId
     * @param isHoldMode 是否加入hold模式
     * @param isLayerMode 是否加入hybrid模式
     */
    public static final void registerEmbedView(String appId, String viewType, String templateId, boolean isHoldMode,
                                               boolean isLayerMode){
        H5EmbedViewConfigList.embedViewList.add(new H5EmbedViewConfig(appId, viewType, templateId));
        if(isHoldMode) {
            // The mode sets are keyed by templateId, not by viewType.
            MPEmbedViewUcConfig.holdModeEmbedViewConfig.add(templateId);
        }
        if(isLayerMode) {
            MPEmbedViewUcConfig.hybridEmbedViewConfig.add(templateId);
        }
    }
}
