/*
 * Empty marker interface; MineManage casts it to MineControllerFragment.LoginStatusCallback before
 * use.
 */
package com.selbelia.comp.shopping.module.mine;

public interface IMineLoginStatusCallback {
}
