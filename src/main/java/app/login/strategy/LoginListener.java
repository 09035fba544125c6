/*
 * Adapts a VoidLoginCallback to the session listener interface: onStrategy becomes onSuccess and
 * onStrategyStep becomes onFailed with the reason, ignoring the strategy type and step. A null
 * callback turns both events into no-ops.
 */
package app.login.strategy;

import com.selbelia.comp.module.login.strategy.StrategyType;

import app.login.flow.LoginSession;
import app.login.flow.LoginStep;
import app.shop.login.VoidLoginCallback;

public class LoginListener implements LoginSession.SessionListener {

    public final VoidLoginCallback listener;

    public LoginListener(final VoidLoginCallback listener) {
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
