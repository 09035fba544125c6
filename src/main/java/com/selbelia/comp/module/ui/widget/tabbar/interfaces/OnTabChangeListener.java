package com.selbelia.comp.module.ui.widget.tabbar.interfaces;

/**
 * Declares no methods, so implementing it adds no callback contract.
 */
public interface OnTabChangeListener {
}
