// Stand-in for mPaaS com.alipay.mobile.framework.app.ui.BaseActivity: the framework's base screen.
// The mPaaS framework hooks it adds have no counterpart here, so it is a plain FragmentActivity.
package com.alipay.mobile.framework.app.ui;

import androidx.fragment.app.FragmentActivity;

public class BaseActivity extends FragmentActivity {
}
