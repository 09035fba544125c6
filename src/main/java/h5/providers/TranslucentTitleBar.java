/*
 * Title bar that keeps the default translucent status bar handling and, when called with identity
 * -1, also switches the status bar to dark icons. For that case, the context it is built with must
 * be an Activity.
 */
package h5.providers;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.alipay.mobile.h5container.api.H5TitleBar;

public class TranslucentTitleBar extends H5TitleBar {
    public Context context;
    public TranslucentTitleBar(Context context) {
        super(context);
        this.context = context;
    }
    @Override
    public void openTranslucentStatusBarSupport(int identity) {
        super.openTranslucentStatusBarSupport(identity);
        // The call replaces the whole system UI visibility mask with this single flag.
        if (identity == -1) {
            ((Activity) this.context).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

    }
}
