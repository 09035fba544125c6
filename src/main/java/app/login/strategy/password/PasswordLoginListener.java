/*
 * Bridges session events to a VoidLoginCallback for the password strategy, just as LoginListener
 * does: onStrategy maps to onSuccess, and onStrategyStep maps to onFailed with the reason. Both
 * calls are skipped when the callback is null.
 */
package app.login.strategy.password;

import com.selbelia.comp.module.login.strategy.StrategyType;

import app.login.flow.LoginSession;
import app.login.flow.LoginStep;
import app.shop.login.VoidLoginCallback;

public class PasswordLoginListener implements LoginSession.SessionListener {

    public final VoidLoginCallback listener;

    public PasswordLoginListener(final VoidLoginCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onStrategy(StrategyType type) {
        if (listener != null) {
            listener.onSuccess();
        }
    }

    @Override
    public void onStrategyStep(StrategyType strategy, LoginStep current, String reason) {
        if (listener != null) {
            listener.onFailed(reason);
        }
    }
}
