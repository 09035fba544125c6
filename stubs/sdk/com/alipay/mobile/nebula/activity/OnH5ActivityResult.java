// Stand-in for mPaaS Nebula com.alipay.mobile.nebula.activity.OnH5ActivityResult: a plugin that
// wants the result of an activity started from an H5 screen.
package com.alipay.mobile.nebula.activity;

import android.content.Intent;

public interface OnH5ActivityResult {
    void onGetResult(int requestCode, int resultCode, Intent data);
}
