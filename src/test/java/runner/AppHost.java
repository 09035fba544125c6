package runner;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of running the app under Robolectric as Android would: it launches the launcher
 * activity, starts each activity and service the app asks for (resolved through the manifest),
 * keeps the back stack, and finds views by id name or text for taps and typing.
 */
public class AppHost {
    public final Application app = RuntimeEnvironment.getApplication();
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private int toastsReported;
    private int notificationsReported;
    /** How the next permission requests are answered: Allow (the default), or Deny after the deny step. */
    public boolean denyPermissions;

    public Activity launch(Intent intent) {
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        if (info == null) {
            System.out.println("handed to another app: " + intent.getAction() + " " + intent.getData() + " " + intent.getType());
            return top();
        }
        try {
            Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            intent.setComponent(new ComponentName(app, type));
            ActivityController<? extends Activity> existing = bringForward(type, info.activityInfo.launchMode, intent);
            if (existing != null) {
                return existing.get();
            }
            if (!stack.isEmpty() && !top().isFinishing()) {
                stack.get(stack.size() - 1).pause().stop();
            }
            System.out.println("started: " + type.getName() + (intent.getData() == null ? "" : " " + intent.getData()));
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            stack.add(controller);
            controller.setup().windowFocusChanged(true);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The instance Android brings forward instead of starting anew: for singleTask or CLEAR_TOP the
     * latest one in the stack, whose activities above it finish; for singleTop or SINGLE_TOP the top
     * one. It gets the intent in onNewIntent and comes back resumed. A standard one under CLEAR_TOP
     * alone finishes too and is started anew, as Android does; null when a new one is started.
     */
    private ActivityController<? extends Activity> bringForward(Class<?> type, int mode, Intent intent) {
        boolean singleTop = mode == ActivityInfo.LAUNCH_SINGLE_TOP || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        boolean clearTop = mode == ActivityInfo.LAUNCH_SINGLE_TASK || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        int at = stack.size() - 1;
        while (at >= 0 && (stack.get(at).get().isFinishing() || clearTop && stack.get(at).get().getClass() != type)) {
            at--;
        }
        if (at < 0 || stack.get(at).get().getClass() != type || !singleTop && !clearTop) {
            return null;
        }
        boolean resumed = at == stack.size() - 1;
        while (stack.size() - 1 > at) {
            stack.remove(stack.size() - 1).pause().stop().destroy();
        }
        ActivityController<? extends Activity> c = stack.get(at);
        if (mode == ActivityInfo.LAUNCH_MULTIPLE && !singleTop) {
            c.get().finish();
            return null;
        }
        System.out.println("new intent: " + type.getName() + (intent.getData() == null ? "" : " " + intent.getData()));
        if (resumed) {
            c.pause().newIntent(intent).resume();
        } else {
            c.newIntent(intent).restart().resume().windowFocusChanged(true);
        }
        return c;
    }

    /** Runs a service the app started, resolved through the manifest, as the system does. */
    public void startService(Intent intent) {
        ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
        if (info == null) {
            return;
        }
        try {
            Class<?> type = Class.forName(info.serviceInfo.name);
            intent.setComponent(new ComponentName(app, type));
            if (IntentService.class.isAssignableFrom(type)) {
                Robolectric.buildIntentService(type.asSubclass(IntentService.class), intent).create().handleIntent().destroy();
            } else {
                Robolectric.buildService(type.asSubclass(Service.class), intent).create().startCommand(0, 1);
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity launchLauncher() {
        try {
            // AMap's web services reach their stand-in through this host's network
            AmapNetwork.install();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // A phone has been up for a while before the app starts (Robolectric's clock starts near 0):
        // AMap's continuous location client hands on its first fix only once elapsedRealtime passes
        // the interval
        ShadowSystemClock.simulateDeepSleep(java.time.Duration.ofHours(1));
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        launch(intent);
        settle();
        return top();
    }

    /** Ends the app as the system does when its task goes: every activity is destroyed. */
    public void close() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        stack.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the main looper, starts what the app asked to start and drops finished activities. */
    public void settle() {
        for (int round = 0; round < 20; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = false;
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                    answerPermissions(next);
                } else {
                    launch(next);
                }
                changed = true;
            }
            while ((next = shadowOf(app).getNextStartedService()) != null) {
                startService(next);
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (c.get().isFinishing()) {
                    boolean wasTop = i == stack.size() - 1;
                    c.pause().stop().destroy();
                    stack.remove(i);
                    if (wasTop && !stack.isEmpty()) {
                        stack.get(stack.size() - 1).restart().resume().windowFocusChanged(true);
                    }
                    changed = true;
                }
            }
            if (!changed) {
                return;
            }
        }
    }

    /**
     * The user's answer to the permission dialog that the top activity asked for: the permissions
     * are granted (or denied) and the result goes back to that activity, whose callbacks run.
     */
    private void answerPermissions(Intent request) {
        Activity requester = top();
        ShadowActivity.PermissionsRequest asked = shadowOf(requester).getLastRequestedPermission();
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        if (denyPermissions) {
            shadowOf(app).denyPermissions(names);
        } else {
            shadowOf(app).grantPermissions(names);
        }
        int[] results = new int[names.length];
        java.util.Arrays.fill(results, denyPermissions ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED);
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        System.out.println("permission " + (denyPermissions ? "denied: " : "allowed: ") + String.join(", ", names));
        shadowOf(requester).internalCallDispatchActivityResult("@android:requestPermissions:", asked.requestCode, Activity.RESULT_OK, answer);
    }

    /**
     * A fix from the phone's GPS: Android's location service reports the satellites in view, then
     * hands the fix to the listeners of its GPS provider (the AMap location client among them).
     */
    public void location(double latitude, double longitude) {
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        GnssStatus.Builder satellites = new GnssStatus.Builder();
        for (int svid = 1; svid <= 8; svid++) {
            satellites.addSatellite(GnssStatus.CONSTELLATION_GPS, svid, 40f, 45f, 90f, true, true, true, false, 0f, false, 0f);
        }
        // As the system does, a callback whose thread has ended gets nothing (AMap's geofence client
        // ends its thread when the fence page closes).
        for (Object transport : (List<?>) ReflectionHelpers.getField(shadowOf(manager), "gnssStatusTransports")) {
            Object executor = ReflectionHelpers.getField(transport, "executor");
            Object handler = executor.getClass().getSimpleName().equals("HandlerExecutor") ? ReflectionHelpers.getField(executor, "handler") : null;
            if (handler != null && !((android.os.Handler) handler).getLooper().getThread().isAlive()) {
                manager.unregisterGnssStatusCallback(ReflectionHelpers.callInstanceMethod(transport, "getListener"));
            }
        }
        shadowOf(manager).simulateGnssStatusStarted();
        shadowOf(manager).simulateGnssStatusFirstFix(1000);
        shadowOf(manager).simulateGnssStatus(satellites.build());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        android.os.Bundle extras = new android.os.Bundle();
        extras.putInt("satellites", 8);
        fix.setExtras(extras);
        shadowOf(manager).simulateLocation(fix);
        settle();
    }

    /** A link opened by another app: a VIEW intent for the URI, resolved through the manifest. */
    public void open(String uri) {
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        settle();
    }

    /** A tap on a link to url in the top page's web view: its WebViewClient takes it, or the page loads it. */
    public void link(String url) {
        WebView web = webView(top().getWindow().getDecorView());
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
        if (client == null || !client.shouldOverrideUrlLoading(web, url)) {
            web.loadUrl(url);
        }
        settle();
    }

    private static WebView webView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A message from the push service: as the push link does, it hands the app's push service the
     * message key and the message's JSON (title, content, silent, params).
     */
    public void push(String json) {
        Intent intent = new Intent(app.getPackageName() + ".push.action.MESSAGE_RECEIVED").setPackage(app.getPackageName())
                .putExtra("push_msgkey", "runner-" + System.currentTimeMillis())
                .putExtra("push_msgdata", json);
        startService(intent);
        settle();
    }

    /**
     * A tap on a notification, the n-th posted (from 1) or with n 0 the latest: the system sends its
     * content intent and takes an auto-cancel one away.
     */
    public void tapNotification(int n) throws PendingIntent.CanceledException {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        StatusBarNotification[] shown = manager.getActiveNotifications();
        java.util.Arrays.sort(shown, java.util.Comparator.comparingLong(StatusBarNotification::getPostTime));
        StatusBarNotification tapped = shown[n == 0 ? shown.length - 1 : n - 1];
        if ((tapped.getNotification().flags & android.app.Notification.FLAG_AUTO_CANCEL) != 0) {
            manager.cancel(tapped.getTag(), tapped.getId());
        }
        tapped.getNotification().contentIntent.send();
        settle();
    }

    /** Idles for about the given time so that background work can post its results. */
    public void waitFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            settle();
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        } while (System.currentTimeMillis() < end);
        settle();
    }

    /** The latest showing dialog of the top activity: a covered activity's windows are hidden with it, a finished one's removed. */
    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Context c = shown.get(i).getContext();
            while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
                c = ((android.content.ContextWrapper) c).getBaseContext();
            }
            if (shown.get(i).isShowing() && !(c instanceof Activity && c != top())) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The roots a person sees: the showing dialog over the top activity. */
    public List<View> roots() {
        List<View> roots = new ArrayList<>();
        if (top() != null) {
            roots.add(top().getWindow().getDecorView());
        }
        Dialog d = dialog();
        if (d != null && d.getWindow() != null) {
            roots.add(d.getWindow().getDecorView());
        }
        return roots;
    }

    /** A visible view by id name (e.g. tvAccept) or by its text, the dialog first. */
    public View find(String key) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = find(roots.get(i), key);
            if (v != null) {
                return v;
            }
        }
        throw new IllegalStateException("no visible view '" + key + "'");
    }

    private View find(View v, String key) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v.getId() != View.NO_ID) {
            try {
                if (key.equals(v.getResources().getResourceEntryName(v.getId()))) {
                    return v;
                }
            } catch (RuntimeException ignored) {
            }
        }
        if (v instanceof TextView && key.contentEquals(((TextView) v).getText())) {
            return clickableAncestor(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View clickableAncestor(View v) {
        View c = v;
        while (c != null && !c.isClickable()) {
            c = c.getParent() instanceof View ? (View) c.getParent() : null;
        }
        return c != null ? c : v;
    }

    public void tap(String key) {
        View v = find(key);
        if (!v.performClick()) {
            touch(v);
        }
        settle();
    }

    /** A finger's down and up at the view's centre, for views that listen to touches, not clicks. */
    private static void touch(View v) {
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            android.view.MotionEvent event = android.view.MotionEvent.obtain(now, now, action, x, y, 0);
            v.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** Scrolls the view with id name key, or else the first view that can scroll down, by its height. */
    public void scroll(String key) {
        View v = key.isEmpty() ? scrollable(roots().get(roots().size() - 1)) : find(key);
        if (v != null) {
            v.scrollBy(0, v.getHeight());
        }
        settle();
    }

    private static View scrollable(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v.canScrollVertically(1)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = scrollable(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void type(String key, String text) {
        ((EditText) find(key)).setText(text);
        settle();
    }

    public void back() {
        Dialog d = dialog();
        if (d != null) {
            d.onBackPressed();
        } else if (top() != null) {
            top().onBackPressed();
        }
        settle();
    }

    public List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View root : roots()) {
            collect(root, out);
        }
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString().trim());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    public String report() {
        StringBuilder sb = new StringBuilder();
        Activity top = top();
        sb.append("activity: ").append(top == null ? "(none: the app has ended)" : top.getClass().getName()).append('\n');
        Dialog d = dialog();
        if (d != null) {
            sb.append("dialog: ").append(d.getClass().getName()).append('\n');
        }
        int toasts = shadowOf(app).getShownToasts().size();
        if (toasts > toastsReported) {
            // a toast given its own view (utilcodex's ToastUtils) shows the texts of that view
            List<String> words = new ArrayList<>();
            if (ShadowToast.getTextOfLatestToast() == null && ShadowToast.getLatestToast().getView() != null) {
                collect(ShadowToast.getLatestToast().getView(), words);
            }
            sb.append("toast: ").append(words.isEmpty() ? ShadowToast.getTextOfLatestToast() : String.join(" ", words)).append('\n');
            toastsReported = toasts;
        }
        List<android.app.Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        for (int i = notificationsReported; i < posted.size(); i++) {
            android.os.Bundle extras = posted.get(i).extras;
            sb.append("notification: ").append(extras.getCharSequence(android.app.Notification.EXTRA_TITLE))
                    .append(" | ").append(extras.getCharSequence(android.app.Notification.EXTRA_TEXT)).append('\n');
        }
        notificationsReported = posted.size();
        sb.append("texts: ").append(String.join(" | ", texts())).append('\n');
        return sb.toString();
    }

    /** Draws the top activity (and a showing dialog over it) into a PNG. */
    public void screenshot(File file) throws Exception {
        List<View> roots = roots();
        if (roots.isEmpty()) {
            return;
        }
        View base = roots.get(0);
        int w = Math.max(base.getWidth(), 1), h = Math.max(base.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        for (View root : roots) {
            canvas.save();
            canvas.translate(root == base ? 0 : (w - root.getWidth()) / 2f, root == base ? 0 : (h - root.getHeight()) / 2f);
            root.draw(canvas);
            canvas.restore();
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
