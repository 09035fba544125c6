package app.log;

import android.content.Context;

/**
 * The app's log for the JS bridge, tied to the application context. JsBridgeRegistry.initLogger
 * keeps the first one on AppUtils2.logger.
 */
public class AppLogger {

    public final Context context;

    public AppLogger(Context context) {
        this.context = context.getApplicationContext();
    }
}
