package com.selbelia.comp.module.hal.hybrid;

/**
 * 定位：COMP_SHOPPING_LOCATION
 *
 * 相机：COMP_SHOPPING_OPENCAMERA
 *
 * 微信：COMP_SHOPPING_OPENWECHAT
 *
 * 浏览器：COMP_SHOPPING_BROWSER
 *
 * 相册：COMP_SHOPPING_ABUM
 *
 * 扫一扫：COMP_SHOPPING_SCANCODE
 */
public class JsEventsConstants {

    /**
     * 调用App能力的事件列表
     */
    public static final String[] EVENT_NAMES = {
            "COMP_SHOPPING_LOCATION",
            "COMP_SHOPPING_OPENCAMERA",
            "COMP_SHOPPING_OPENWECHAT",
            "COMP_SHOPPING_BROWSER",
            "COMP_SHOPPING_ABUM",
            "COMP_SHOPPING_SCANCODE"
    };
}
