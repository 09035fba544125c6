/*
 * Immutable chain link that runs login steps in order. proceed executes the step at index and
 * hands it a new link at index plus one, so each step continues by calling proceed on the link it
 * received.
 */
package app.login.flow;

import java.util.List;

import app.route.ToastUtils2;

public class LoginChain implements LoginStep.StepContext{
    public final List<LoginStep> steps;
    public final int index;
    public final RequestContext request;
    public final LoginSession session;

    public LoginChain(List<LoginStep> steps, int index, RequestContext request, LoginSession session) {
        this.steps = steps;
        this.index = index;
        this.request = request;
        this.session = session;
    }

    public void proceed() {
        // Past the last step proceed does nothing, which ends the chain.
        if (index >= steps.size()) return;

        if (request == null || session == null) {
            ToastUtils2.showToast("request or response can not be null");
            return;
        }

        if (index < steps.size()) {
            LoginChain loginChain = new LoginChain(steps, index + 1, request, session);
            LoginStep current = steps.get(index);
            current.execute(loginChain);
        }
    }

}
