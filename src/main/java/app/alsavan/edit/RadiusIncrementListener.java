/*
 * In detail-edit mode the radius bar rises by one step on each click, and other modes ignore the
 * click.
 */
package app.alsavan.edit;

import android.view.View;

import com.selbelia.comp.module.valtenix.enums.AlsavanActitityMode;

/**
 * 增大半径
 */
public class RadiusIncrementListener implements View.OnClickListener {

    public final FencePage host;

    public RadiusIncrementListener(FencePage host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (host.mode == AlsavanActitityMode.ALSAVAN_ACTITITY_DETAIL_EDIT.getCode()) {
            int max = 34;
            int nowValue = host.detailRadiusBar.getProgress() + 1;
            int minValue = max;
            if (nowValue > minValue) {
                // ProgressBar.setProgress clamps to the bar's maximum, so at the top the progress
                // stays put. For example, 10 becomes 11.
                host.detailRadiusBar.setProgress(host.detailRadiusBar.getProgress() + 1);
            } else {
                host.detailRadiusBar.setProgress(host.detailRadiusBar.getProgress() + 1);
            }
        }
    }

}
