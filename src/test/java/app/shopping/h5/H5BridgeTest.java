package app.shopping.h5;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.api.H5PageReadyListener;
import com.alipay.mobile.h5container.service.H5Service;
import com.mpaas.nebula.adapter.api.MPNebula;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import app.hybrid.bridge.ObjForKeyHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A JS bridge call from an H5 page reaches its handler through the plugins NebulaInitializer
 * registers (ProxyPlugin -> H5ActionRegistry), and the handler's answer goes back to the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class H5BridgeTest {

    @Test
    public void objForKeyAnswersThePage() {
        H5ActionRegistry.getInstance().registerAction("objForKey", new ObjForKeyHandler());
        new NebulaInitializer().registerPlugins(RuntimeEnvironment.getApplication());

        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle params = new Bundle();
        params.putString("url", "https://shop.example/h5/index.html");
        final H5Page[] ready = new H5Page[1];
        MPNebula.getH5ViewAsync(activity, params, new H5PageReadyListener() {
            @Override
            public void getH5Page(H5Page page) {
                ready[0] = page;
                activity.setContentView(page.getContentView());
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ready[0]);
        assertEquals("https://shop.example/h5/index.html", ready[0].getUrl());

        List<String> log = H5Service.getInstance().bridgeLog;
        JSONObject param = new JSONObject();
        param.put("COMP_EVENT", "COMP_KEY_PLATFORM");
        assertTrue(H5Service.getInstance().sendAction("objForKey", param));
        assertEquals("result objForKey {\"platform\":\"android\"}", log.get(log.size() - 1));

        assertFalse(H5Service.getInstance().sendAction("noSuchAction", new JSONObject()));
        String last = log.get(log.size() - 1);
        assertTrue(last.startsWith("result noSuchAction ") && last.contains("\"error\":1"));
    }
}
