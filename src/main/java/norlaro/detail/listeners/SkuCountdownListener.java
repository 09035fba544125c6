/*
 * Poll tick handler for a SKU countdown. While skuOdate lies in the future, it writes the head
 * view's formatted remaining time into the text view. Once that time is reached, it stops the head
 * view's timer and reloads the device detail if a view model is present.
 */
package norlaro.detail.listeners;

import android.widget.TextView;

import com.selbelia.comp.shopping.norlaro.detail.bean.DeviceDetailInfo;
import com.selbelia.comp.shopping.norlaro.detail.view.MainEngineDetailHeadView;
import app.shop.poll.PollTimer;

// 倒计时
public class SkuCountdownListener implements PollTimer.PollListener {

    public final TextView countdownText;
    public final MainEngineDetailHeadView headView;
    public final DeviceDetailInfo.SkuInfo skuInfo;

    public SkuCountdownListener(MainEngineDetailHeadView headView, DeviceDetailInfo.SkuInfo skuInfo, TextView countdownText) {
        this.headView = headView;
        this.skuInfo = skuInfo;
        this.countdownText = countdownText;
    }

    @Override
    public void onTick() {
        // skuOdate is compared with System.currentTimeMillis, so it is read as epoch milliseconds.
        if (skuInfo.skuOdate <= System.currentTimeMillis()) {
            headView.countdownTimer.stop();
            if (headView.detailViewModel != null) {
                headView.detailViewModel.loadDeviceDetail(headView.getContext());
            }
        } else {
            countdownText.setText(headView.formatSurplusTime(skuInfo.skuOdate));
        }
    }
}
