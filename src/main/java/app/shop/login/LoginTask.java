/*
 * Abstract task: subclasses implement execute, and onCancel does nothing unless overridden.
 */
package app.shop.login;

public abstract class LoginTask {
    public void onCancel() {
    }

    public abstract void execute();
}
