package com.selbelia.comp.module.ui.base.adapter;

/**
 * describe: 模板桥接契约
 */
public interface ITemplateBridge {
}
