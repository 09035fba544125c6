/*
 * Click handler that opens the head view's disclaimer for the goods code of the bound device info.
 * The clicked view is ignored, and both references are fixed at construction.
 */
package norlaro.detail.listeners;

import android.view.View;

import com.selbelia.comp.shopping.norlaro.detail.bean.DeviceDetailInfo;
import com.selbelia.comp.shopping.norlaro.detail.view.MainEngineDetailHeadView;

public class DeviceInfoClickListener implements View.OnClickListener {
    public final DeviceDetailInfo deviceInfo;
    public final MainEngineDetailHeadView headView;

    public DeviceInfoClickListener(MainEngineDetailHeadView headView, DeviceDetailInfo deviceInfo) {
        this.headView = headView;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public void onClick(View v) {
        headView.openDisclaimer(deviceInfo.deviceDetailDesBean.goodsCode);
    }
}
