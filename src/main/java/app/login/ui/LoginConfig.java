package app.login.ui;

/**
 * Holds no fields or methods.
 */
public class LoginConfig {
}
