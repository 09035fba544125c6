/*
 * In detail-edit mode the radius bar drops by one step, with a floor of 1. For example, progress 5
 * becomes 4, and 2 or 1 becomes 1. Other modes ignore the click.
 */
package app.alsavan.edit;

import android.view.View;

import com.selbelia.comp.module.valtenix.enums.AlsavanActitityMode;

/**
 * 减小半径
 */
public class RadiusDecrementListener implements View.OnClickListener {

    public final FencePage host;

    public RadiusDecrementListener(FencePage host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (host.mode == AlsavanActitityMode.ALSAVAN_ACTITITY_DETAIL_EDIT.getCode()) {
            int value = host.detailRadiusBar.getProgress() - 1;
            if (value <= 1) {
                host.detailRadiusBar.setProgress(1);
            } else {
                host.detailRadiusBar.setProgress(value);
            }
        }
    }

}
