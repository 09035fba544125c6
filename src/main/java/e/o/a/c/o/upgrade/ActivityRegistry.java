/*
 * Process-wide map from string keys to Activity objects; the nested holder class creates the
 * single shared registry when INSTANCE is first read.
 */
package e.o.a.c.o.upgrade;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityRegistry {

    public HashMap<String, Activity> activities;

    public static class ActivityRegistryHolder {
        public static final ActivityRegistry INSTANCE = new ActivityRegistry();
    }

    public ActivityRegistry() {
        activities = new HashMap<>();
        new ArrayList<>();
    }
}
