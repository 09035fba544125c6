// Stand-in for mPaaS com.ant.phone.xmedia.api.utils.TrackEvents: extra fields of a tracking event.
package com.ant.phone.xmedia.api.utils;

import java.util.HashMap;
import java.util.Map;

public class TrackEvents {

    public final Map<String, String> extras = new HashMap<>();

    public void putExtraEvent(String key, String value) {
        extras.put(key, value);
    }
}
