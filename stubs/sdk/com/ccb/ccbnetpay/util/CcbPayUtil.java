// Stand-in for CCB pay's com.ccb.ccbnetpay.util.CcbPayUtil: its loading dialog holder d_2 (one
// instance, a): a(activity) shows a loading dialog over the activity, a() hides it.
package com.ccb.ccbnetpay.util;

import android.app.Activity;
import android.app.ProgressDialog;

public class CcbPayUtil {

    public static class d_2 {
        public static final d_2 a = new d_2();

        private ProgressDialog dialog;

        public void a(Activity activity) {
            a();
            dialog = new ProgressDialog(activity);
            dialog.setCancelable(false);
            dialog.show();
        }

        public void a() {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
