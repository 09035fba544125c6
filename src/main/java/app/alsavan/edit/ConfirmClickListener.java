/*
 * In bind mode confirm saves the fence through host.updateAlsavan, passing the activity, the bean
 * and the current mode. In every other mode it only switches the page to mode 4.
 */
package app.alsavan.edit;

import android.os.Build;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.selbelia.comp.module.valtenix.enums.AlsavanActitityMode;

/**
 * 编辑绑定模式下更新围栏，其余模式切换页面模式 - 使用 RequiresApi 标记
 */
public class ConfirmClickListener implements View.OnClickListener {

    public final FencePage host;

    public ConfirmClickListener(FencePage host) {
        this.host = host;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onClick(View v) {
        if (host.mode == AlsavanActitityMode.ALSAVAN_ACTITITY_EDIT_BASE_BIND.getCode()) {
            host.updateAlsavan(host.activity, host.alsavanInfo, host.mode);
        } else {
            host.applyMode(4);
        }
    }

}
