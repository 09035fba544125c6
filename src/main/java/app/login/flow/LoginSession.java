/*
 * Shared login state carried by every chain link: the UserInfo that steps fill in, and listeners
 * told about strategy steps.
 */
package app.login.flow;

import com.selbelia.comp.module.login.strategy.StrategyType;
import com.selbelia.comp.shopping.module.domainservice.login.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class LoginSession {
    public UserInfo userInfo;
    public List<SessionListener> listeners;


    public final void notifyListeners(StrategyType type, LoginStep step, String trackPoint) {
        // Listeners are called in the order they were added; with none registered this is a no-op.
        if (listeners != null && listeners.size() > 0) {
            for (SessionListener listener : listeners) {
                listener.onStrategyStep(type, step, trackPoint);
            }
        }
    }

    /**
     * Creates the list lazily and ignores null or already-present listeners, so each one is
     * notified at most once per call.
     */
    public final void addListener(SessionListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<SessionListener>();
        }

        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }


    public interface SessionListener {
        void onStrategyStep(StrategyType type, LoginStep step, String trackPoint);

        void onStrategy(StrategyType type);
    }
}
