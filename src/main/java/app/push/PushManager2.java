/*
 * Singleton that, once init is called with a context, registers a PushReceiver2 with the app-local
 * broadcast manager for the push-message action.
 */
package app.push;

import android.content.Context;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class PushManager2 {
    public LocalBroadcastManager localBroadcastManager;
    public PushReceiver2 receiver;

    public static class SingletonHolder {
        public final static PushManager2 INSTANCE = new PushManager2();
    }

    private PushManager2() {}

    /**
     * Must run before push broadcasts can be handled; only intents sent through
     * LocalBroadcastManager reach this receiver.
     */
    public void init(Context context){
        localBroadcastManager = LocalBroadcastManager.getInstance(context);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.selbelia.comp.shopping.app.pushmsg");
        receiver = new PushReceiver2();
        localBroadcastManager.registerReceiver(receiver,filter);
    }
}
