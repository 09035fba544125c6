/*
 * Routes PermissionManager's answer back into LocationHandler. A grant starts the location lookup
 * with the stored bridge context. A denial only shows a short toast and sends no bridge result to
 * the page.
 */
package app.h5.bridge;

import android.widget.Toast;

import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.selbelia.comp.module.permission.dialog.explain.PermissionManager;

public class LocationPermissionCallback implements PermissionManager.Callback {

    public final LocationHandler handler;

    public final H5BridgeContext context;

    public LocationPermissionCallback(LocationHandler handler, H5BridgeContext context) {
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void onGranted() {
        handler.requestLocation(context);
    }

    @Override
    public void onDenied() {
        Toast.makeText(context.getActivity(), "您可以通过去设置中饭的应用管理打开手机定位权限",
                Toast.LENGTH_SHORT).show();
    }
}
