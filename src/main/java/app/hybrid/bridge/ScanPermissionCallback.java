/*
 * Runs after the camera permission prompt for a page's scan request. When permission is granted,
 * it lazily builds and caches a NavigationContext and the scan service on the
 * CameraPermissionBridge. It then starts a scan whose result returns to the page through
 * ScanResultCallback. When permission is denied, it shows a toast explaining how to enable the
 * camera in settings.
 */
package app.hybrid.bridge;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.selbelia.comp.module.permission.dialog.explain.PermissionManager;

import app.api.base.NavigationContext;
import app.api.service.ScanCodeService;
import app.service.scancode.ScanCodeServiceImpl;
import app.util.AppUtils2;

public class ScanPermissionCallback implements PermissionManager.Callback {
    public final CameraPermissionBridge scanHelper;
    public final Activity activity;
    public final H5BridgeContext bridgeContext;

    public ScanPermissionCallback(CameraPermissionBridge scanHelper, Activity activity, H5BridgeContext bridgeContext) {
        this.scanHelper = scanHelper;
        this.activity = activity;
        this.bridgeContext = bridgeContext;
    }
    @Override
    public void onGranted() {
        // Built only on the first grant. Later scans reuse it, including its activity, even when
        // they start from another activity.
        if (scanHelper.serviceConfig == null) {
            scanHelper.serviceConfig = new NavigationContext();
            scanHelper.serviceConfig.context = activity.getApplicationContext();
            NavigationContext config = scanHelper.serviceConfig;
            config.activity = activity;
            config.title = "扫一扫";
            config.url = "扫一扫";
        }
        // Looked up once by router path and then cached on the bridge.
        if (scanHelper.paymentBridge == null) {
            String scanService = "/compshopping/framework/service/scancode";
            scanHelper.paymentBridge = AppUtils2.getService(ScanCodeService.class, scanService);
        }
        ScanCodeService scanCodeService = scanHelper.paymentBridge;
        NavigationContext serviceConfig = scanHelper.serviceConfig;
        ScanResultCallback callback = new ScanResultCallback(scanHelper, bridgeContext);
        ((ScanCodeServiceImpl) scanCodeService).scan(serviceConfig, callback);
    }


    @Override
    public void onDenied() {
        // A denial is only shown as a toast. Nothing is sent back to the page.
        Context context = bridgeContext.getActivity();
        CharSequence text = "您可以通过去设置中的应用管理打开手机摄像头权限";
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
