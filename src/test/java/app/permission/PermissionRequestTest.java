package app.permission;

import android.Manifest;
import android.app.Activity;
import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import com.selbelia.comp.module.permission.dialog.explain.PermissionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils2;
import runner.AppHost;

import static org.junit.Assert.assertEquals;
import static java.util.Collections.singletonList;

/**
 * A permission request of the app goes through utilcodex's UtilsTransActivity (declared in the
 * manifest, as the library's manifest declares it); the user's answer reaches the app's callback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionRequestTest {

    private List<String> request(boolean deny) {
        return request(deny, Manifest.permission.CAMERA);
    }

    private List<String> request(boolean deny, String permission) {
        AppUtils2.init((Application) RuntimeEnvironment.getApplication());
        AppHost host = new AppHost();
        host.denyPermissions = deny;
        Activity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        final List<String> answers = new ArrayList<>();
        PermissionManager.requestPermissions(page, null, new PermissionManager.Callback() {
            @Override
            public void onGranted() {
                answers.add("granted");
            }

            @Override
            public void onDenied() {
                answers.add("denied");
            }
        }, permission);
        host.settle();
        return answers;
    }

    @Test
    public void allowedRequestRunsTheGrantedCallback() {
        assertEquals(singletonList("granted"), request(false));
    }

    @Test
    public void deniedRequestRunsTheDeniedCallback() {
        assertEquals(singletonList("denied"), request(true));
    }

    @Test
    public void deniedGroupRequestRunsTheDeniedCallbackAfterItsToast() {
        // a labelled group (as the H5 bridge and the pages ask) is named in a toast, and the
        // caller still hears of the denial
        assertEquals(singletonList("denied"), request(true, "MDroidS.permission-group.CAMERA"));
    }
}
