package app.alsavan.edit;

import android.os.Build;
import android.view.View;

import androidx.annotation.RequiresApi;

/**
 * 点击切换页面模式 - 使用 RequiresApi 标记
 */
public class BindDevicesClickListener implements View.OnClickListener {

    public final FencePage host;

    public BindDevicesClickListener(FencePage host) {
        this.host = host;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onClick(View v) {
        // It never closes the page. It always switches to mode 4, the same target as confirm
        // outside bind mode.
        host.applyMode(4);
    }

}
