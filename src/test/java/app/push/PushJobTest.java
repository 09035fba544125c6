/*
 * Checks the push job inside Robolectric with a bare Application. Each message goes through
 * deliver(), which builds PushMessageService, calls onHandleIntent directly and then drains the
 * main looper, so main-thread work posted by the handler has run before the assertions. message()
 * builds the MESSAGE_RECEIVED intent under the app package, carrying push_msgkey and push_msgdata
 * extras. The token test starts from the service intent that MPPush.init records, and the switch
 * test calls PushSwitchServiceImpl on its own.
 */
package app.push;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mpaas.mps.adapter.api.MPPush;
import com.selbelia.comp.moule.mpass.push.PushMessageService;
import com.selbelia.comp.moule.mpass.push.PushMsgIntentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.push.service.PushSwitchServiceImpl;
import app.shopping.push.PushService;
import app.util.AppUtils2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The push job: token delivery, silent messages to PushReceiver2 by type, other messages as a
 * notification whose tap goes through PushMsgIntentActivity to the push callback; the push switch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushJobTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppUtils2.init(app);
        // listeners is static. Without clearing it, a listener registered in one test would still
        // receive messages in the next.
        PushReceiver2.listeners.clear();
    }

    private void deliver(Intent intent) {
        PushMessageService service = Robolectric.buildService(PushMessageService.class, intent).create().get();
        service.onHandleIntent(intent);
        // Idling runs anything the handler posted to the main thread, so the callers' assertions
        // see its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent message(String key, String data) {
        Intent intent = new Intent(app.getPackageName() + ".push.action.MESSAGE_RECEIVED");
        intent.putExtra("push_msgkey", key);
        intent.putExtra("push_msgdata", data);
        return intent;
    }

    @Test
    public void newTokenIsSetOnPushServiceAndBroadcast() {
        final List<String> tokens = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                tokens.add(intent.getStringExtra("deviceToken"));
            }
        }, new IntentFilter("com.selbelia.comp.shopping.devicetoken"));

        MPPush.init(app);
        // Robolectric records the service start instead of running it, so the test takes that
        // recorded intent and delivers it itself.
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(PushMessageService.class.getName(), started.getComponent().getClassName());
        deliver(started);

        String token = MPPush.getToken(app);
        assertEquals(token, PushService.SharedHolder.INSTANCE.deviceToken);
        // The count pins one local broadcast for this single token delivery.
        assertEquals(1, tokens.size());
        assertEquals(token, tokens.get(0));
    }

    @Test
    public void silentMessageReachesTheListenerOfItsType() {
        final List<String> got = new ArrayList<>();
        PushManager2.SingletonHolder.INSTANCE.init(app);
        // Only type 3 has a listener. The type 9 message has none, so got must end with one entry,
        // the one containing the type 3 field.
        PushManager2.SingletonHolder.INSTANCE.receiver.register("3", got::add);

        deliver(message("k1", "{\"silent\":true,\"params\":{\"type\":\"3\"}}"));
        deliver(message("k2", "{\"silent\":true,\"params\":{\"type\":\"9\"}}"));

        assertEquals(1, got.size());
        assertTrue(got.get(0).contains("\"type\":\"3\""));
        assertNotNull(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications());
        // Silent messages must not become notifications: the shadow manager must hold zero.
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    @Test
    public void messageIsNotifiedAndItsTapReachesThePushCallback() {
        // The permission is granted so that posting a notification is allowed. This message has no
        // silent flag, so it takes the notification path.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        deliver(message("k3", "{\"title\":\"新订单\",\"content\":\"您的订单已发货\","
                + "\"params\":{\"type\":\"2\",\"jumpUrl\":\"?orderId=7\"}}"));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The lookup uses a null tag and id 100, the id this message is expected to be posted
        // under.
        Notification notification = shadowOf(manager).getNotification(null, 100);
        assertNotNull(notification);
        assertEquals("com.selbelia.comp.shopping", notification.getChannelId());
        assertEquals("新订单", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("您的订单已发货", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // getSavedIntent gives the Intent wrapped in the PendingIntent, which is what a tap would
        // launch.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(PushMsgIntentActivity.class.getName(), tap.getComponent().getClassName());

        final List<String> clicks = new ArrayList<>();
        // The callback must be in place before the activity is built, because the forward is
        // expected during create alone. The lambda joins type and jumpUrl with a bar, which gives
        // 2|?orderId=7 for this message.
        PushService.SharedHolder.INSTANCE.pushCallback = (context, type, jumpUrl) -> clicks.add(type + "|" + jumpUrl);
        PushMsgIntentActivity activity = Robolectric.buildActivity(PushMsgIntentActivity.class, tap).create().get();

        assertEquals(1, clicks.size());
        assertEquals("2|?orderId=7", clicks.get(0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pushSwitchBindsAndUnbindsTheUser() {
        PushService push = PushService.SharedHolder.INSTANCE;
        push.userCode = "u1";
        // The switch needs a user code and a device token on the shared PushService to bind or
        // unbind.
        push.deviceToken = MPPush.getToken(app);
        final List<Boolean> results = new ArrayList<>();
        PushSwitchServiceImpl service = new PushSwitchServiceImpl();

        service.setPushSwitch(app, Boolean.TRUE, results::add);
        service.setPushSwitch(app, Boolean.FALSE, results::add);
        service.setPushSwitch(app, Boolean.FALSE, results::add);

        // Expected outcomes in order: switching on succeeds, the first off succeeds, and a
        // repeated off reports false.
        assertEquals(Arrays.asList(true, true, false), results);
    }
}
