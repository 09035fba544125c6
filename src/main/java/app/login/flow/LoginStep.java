/*
 * One stage of the login chain; execute receives the link that continues after it.
 */
package app.login.flow;

public interface LoginStep {

    interface StepContext {

    }

    void execute(StepContext stepContext);
}
