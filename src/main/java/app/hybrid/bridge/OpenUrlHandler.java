/*
 * Opens a URL sent by the page in whatever app handles it, after URL-decoding the data parameter,
 * so "%3A" arrives as ":".
 */
package app.hybrid.bridge;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;

import app.api.callback.ResultCallback2;
import app.util.AppUtils2;

public class OpenUrlHandler implements ResultCallback2 {
    @Override
    public void accept(Object event, Object h5BridgeContext) {
        H5Event h5Event = (H5Event) event;
        H5BridgeContext context = (H5BridgeContext) h5BridgeContext;
        // Calls from a finishing activity or without a data key are ignored; no reply is sent in
        // any case.
        if (context.getActivity().isFinishing())
            return;
        if (h5Event.getParam() == null || !h5Event.getParam().containsKey("data"))
            return;
        String url = Uri.decode(h5Event.getParam().getString("data"));
        if (AppUtils2.isEmpty(url)) return;
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // If no installed app can handle the URL, ActivityNotFoundException is ignored and nothing
        // happens.
        try {
            context.getActivity().startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
