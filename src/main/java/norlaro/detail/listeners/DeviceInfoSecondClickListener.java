/*
 * Opens the head view's disclaimer for the bound device's goods code on every click, just as
 * DeviceInfoClickListener does. The clicked view is ignored, and both references are set once at
 * construction.
 */
package norlaro.detail.listeners;

import android.view.View;

import com.selbelia.comp.shopping.norlaro.detail.bean.DeviceDetailInfo;
import com.selbelia.comp.shopping.norlaro.detail.view.MainEngineDetailHeadView;

public class DeviceInfoSecondClickListener implements View.OnClickListener {
    public final DeviceDetailInfo deviceInfo;
    public final MainEngineDetailHeadView headView;

    public DeviceInfoSecondClickListener(MainEngineDetailHeadView headView, DeviceDetailInfo deviceInfo) {
        this.headView = headView;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public void onClick(View v) {
        headView.openDisclaimer(deviceInfo.deviceDetailDesBean.goodsCode);
    }
}
