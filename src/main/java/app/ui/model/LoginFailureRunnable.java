/*
 * Forwards a network error's message and code unchanged to the LoginCallback's listener.
 */
package app.ui.model;

public class LoginFailureRunnable implements Runnable{
    public final LoginCallback owner;

    public final String string;

    public final int code;

    public LoginFailureRunnable(LoginCallback owner, String string, int code) {
        this.owner = owner;
        this.string = string;
        this.code = code;
    }

    @Override
    public void run() {
        // fetchUserInfo checks the listener for null before any LoginCallback is built.
        owner.listener.onError(string, code);
    }
}
