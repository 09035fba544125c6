package app.event;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus: EventBus's default instance.
 */
public class EventBusHelper {

    private EventBusHelper() {
    }

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }

    public static EventBus getInstance() {
        return EventBus.getDefault();
    }
}
