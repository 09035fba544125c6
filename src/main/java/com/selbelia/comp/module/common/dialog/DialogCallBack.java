package com.selbelia.comp.module.common.dialog;

/**
 * @Description: Dialog 回调, 默认提供一个空接口
 */
public interface DialogCallBack {
}
