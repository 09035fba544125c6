/*
 * Single-method listener that receives the new layout type as a plain int code.
 */
package com.selbelia.comp.shopping.home.widget.inview;

/**
 * 布局类型变化回调
 */
public interface ILayoutChange {
    void onLayoutChanged(int layoutType);
}
