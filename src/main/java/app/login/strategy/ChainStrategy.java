/*
 * Base for login strategies that run as the first step of a fixed chain. start() builds the step
 * list with the strategy at its head, pairs it with a fresh session from the subclass, and hands
 * control to LoginChain at index 0. Subclasses attach their listener in createSession and send
 * their own request in execute.
 */
package app.login.strategy;

import app.login.flow.BindingVerifier;
import app.login.flow.CraneNewbieStep;
import app.login.flow.DeviceInfoStep;
import app.login.flow.LoginChain;
import app.login.flow.LoginSession;
import app.login.flow.LoginStep;
import app.login.flow.LoginSuccessStep;
import app.login.flow.RequestContext;
import app.login.flow.SignStep;
import app.login.flow.UserInfoStep;
import app.login.flow.ZhongQiTokenFetcher;

import java.util.ArrayList;

public abstract class ChainStrategy implements TypedStrategy {

    public final RequestContext context;

    public ChainStrategy(RequestContext context) {
        // Gives the shared RequestContext a back-reference to this strategy before the field
        // itself is set.
        context.strategy = this;
        this.context = context;
    }

    public void start() {
        ArrayList<LoginStep> steps = new ArrayList<>();
        steps.add(this);
        steps.add(new DeviceInfoStep());
        steps.add(new BindingVerifier());
        steps.add(new UserInfoStep());
        steps.add(new CraneNewbieStep());
        steps.add(new ZhongQiTokenFetcher());
        steps.add(new SignStep());
        steps.add(new LoginSuccessStep());
        // Each call to start() gets a new session from createSession().
        LoginChain chain = new LoginChain(steps, 0, context, createSession());
        chain.proceed();
    }

    public abstract LoginSession createSession();
}
