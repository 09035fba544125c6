/*
 * Relays start commands to DumpReceiver instances: a recognised action is sent again as a
 * broadcast limited to this app's package, with one timestamp, so every receiving process writes
 * into the same directory. initReceiver must run in each process that should respond.
 */
package com.alipay.dexaop.perf;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DumpService extends Service {

    public static final String ACTION_CLEAR = "com.alipay.dexaop.perf.clear";
    public static final String ACTION_DUMP = "com.alipay.dexaop.perf.dump";
    public static final String ACTION_DUMP_CLEAR = ACTION_DUMP + ".clear";
    public static final String EXTRA_DUMP_TIME = "dump_time";
    public static final String TAG = "DumpService";

    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service; binding is not supported.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        if (intent == null) {
            return START_NOT_STICKY;
        }

        String action = intent.getAction();
        if (action == null) {
            return START_NOT_STICKY;
        }

        // Built for every action, but the switch below sends it only for the three dump actions;
        // others are dropped.
        Intent broadcast = new Intent(action);
        broadcast.setPackage(getPackageName());
        String dumpTime = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss").format(new Date());
        broadcast.putExtra(DumpService.EXTRA_DUMP_TIME, dumpTime);

        switch (action) {
            case DumpService.ACTION_DUMP_CLEAR:
            case DumpService.ACTION_DUMP:
            case DumpService.ACTION_CLEAR:
                // 发送给Receiver处理数据
                sendBroadcast(broadcast);
                break;
        }

        // Not sticky, so a killed service is not restarted with a null intent.
        return START_NOT_STICKY;
    }

    public static void initReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_DUMP);
        filter.addAction(ACTION_DUMP_CLEAR);
        filter.addAction(ACTION_CLEAR);
        // Registers a new receiver on each call, so repeated calls in one context would handle
        // each broadcast more than once.
        context.registerReceiver(new DumpReceiver(), filter);
    }
}
