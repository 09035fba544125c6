/*
 * Callback that receives a single int position when a click is reported.
 */
package com.selbelia.comp.module.ui.onclicklistener;

public interface CallBack {
    void onClickPosition(int position);
}
