/*
 * Click listener that closes the device-check screen it was built with by finishing that activity,
 * with no prompt and no result set.
 */
package app.aftersales;

import android.view.View;

import com.selbelia.comp.module.mainbox.ui.CheckDeviceActivity;

public class CloseClickListener implements View.OnClickListener{
    public final CheckDeviceActivity activity;

    public CloseClickListener(CheckDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 关闭当前页面
        activity.finish();
    }
}
