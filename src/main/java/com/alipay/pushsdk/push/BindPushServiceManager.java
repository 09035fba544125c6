/*
 * Binds to the push service by an explicit intent and rebinds it after a disconnect or a dead
 * binder. bindService binds through one lazily created PushServiceConnection. onServiceConnected
 * sets the bound flag and links a shared death recipient to the returned binder. On a disconnect
 * or a binder death, the flag is cleared, bindService runs again with the stored context, and
 * ServiceManager.startService("10") is called. Because the callbacks reuse mContext, bindService
 * must have run before any callback fires.
 */
package com.alipay.pushsdk.push;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.alipay.pushsdk.ServiceManager;
import com.alipay.pushsdk.util.log.LogUtil;

/**
 * Keeps this package's push service bound and rebinds when the service disconnects or its binder
 * dies. The bound flag is set from the connection callbacks and cleared on unbind.
 */
public class BindPushServiceManager {
    public static final String PUSH_SERVICE = "com.alipay.pushsdk.push.NotificationService";
    public static final String TAG = "BindPushServiceManager";
    /**
     * Checked by bindService to skip binding. Only onServiceConnected sets it true; the
     * binder-death path, the disconnect path and unbindService clear it.
     */
    public boolean bindedService;
    /**
     * Overwritten by every bindService call, including calls that return early. The rebind paths
     * reuse this context.
     */
    public Context mContext;
    public IPCManagerDeathRecipient ipcManagerDeathRecipient;
    public PushServiceConnection pushServiceConnection;

    /**
     * Linked to the service binder in onServiceConnected. On death it runs the same recovery steps
     * as onServiceDisconnected.
     */
    public class IPCManagerDeathRecipient implements IBinder.DeathRecipient {
        @Override // android.os.IBinder.DeathRecipient
        public void binderDied() {
            LogUtil.d(BindPushServiceManager.TAG, "IPCManagerDeathRecipient#binderDied");
            // The flag is cleared first so the bindService below passes its already-bound check.
            BindPushServiceManager.this.setBindedService(false);
            BindPushServiceManager.this.bindService(BindPushServiceManager.this.mContext);
            new ServiceManager(BindPushServiceManager.this.mContext).startService("10");
        }
    }

    /**
     * Creates one recipient on first use and reuses it for every linkToDeath call.
     */
    private IPCManagerDeathRecipient getIpcManagerDeathRecipient() {
        if (this.ipcManagerDeathRecipient == null) {
            this.ipcManagerDeathRecipient = new IPCManagerDeathRecipient();
        }
        return this.ipcManagerDeathRecipient;
    }

    public class PushServiceConnection implements ServiceConnection {
        @Override // android.content.ServiceConnection
        public void onServiceConnected(ComponentName name, IBinder binder) {
            BindPushServiceManager.this.setBindedService(true);
            LogUtil.d(BindPushServiceManager.TAG, "onServiceConnected finish");
            try {
                // Flags 0. If the remote process is already gone, linkToDeath throws
                // RemoteException, which is only logged here.
                binder.linkToDeath(BindPushServiceManager.this.getIpcManagerDeathRecipient(), 0);
            } catch (RemoteException e) {
                LogUtil.printErr(e);
            }
        }

        @Override // android.content.ServiceConnection
        public void onServiceDisconnected(ComponentName name) {
            BindPushServiceManager.this.setBindedService(false);
            LogUtil.d(BindPushServiceManager.TAG, "onServiceDisconnected finish. ");
            // Clearing the flag above is what lets this rebind go past the early return in
            // bindService.
            BindPushServiceManager.this.bindService(BindPushServiceManager.this.mContext);
            new ServiceManager(BindPushServiceManager.this.mContext).startService("10");
        }
    }

    @TargetApi(4)
    public void bindService(Context context) {
        this.mContext = context;
        if (isBindedService()) {
            LogUtil.d(TAG, "already binded!");
            return;
        }
        LogUtil.d(TAG, "bindService");
        try {
            // Class.forName resolves the service class by its name. A ClassNotFoundException lands
            // in the catch, and no bind is attempted.
            Intent bindIntent = new Intent(context, Class.forName(PUSH_SERVICE));
            // Limits the intent to this app's own package.
            bindIntent.setPackage(context.getPackageName());
            // Flag 1 is BIND_AUTO_CREATE, so the service is created if it is not running. The
            // bound flag is not set here, only in the connection callback.
            context.bindService(bindIntent, getPushServiceConnection(), 1);
            LogUtil.d(TAG, "push bind finish");
        } catch (Exception e) {
            LogUtil.printErr(e);
        }
    }

    public boolean isBindedService() {
        return this.bindedService;
    }

    public void setBindedService(boolean bindedService) {
        this.bindedService = bindedService;
    }

    /**
     * A lock-free fast path, then creation under the lock, so concurrent callers share one
     * instance. Android matches unbindService to bindService by this same connection object.
     */
    private PushServiceConnection getPushServiceConnection() {
        if (this.pushServiceConnection != null) {
            return this.pushServiceConnection;
        }
        synchronized (this) {
            if (this.pushServiceConnection == null) {
                this.pushServiceConnection = new PushServiceConnection();
            }
        }
        return this.pushServiceConnection;
    }

    public void unbindService(Context context) {
        try {
            LogUtil.d(TAG, "unbindService");
            // The bound flag is cleared here. Unbinding a connection that is not bound throws,
            // and that is caught and logged.
            setBindedService(false);
            context.unbindService(getPushServiceConnection());
        } catch (Exception e) {
            LogUtil.printErr(e);
        }
    }
}
