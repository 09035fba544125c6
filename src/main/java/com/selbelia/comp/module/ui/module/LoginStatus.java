/*
 * Callback for the outcome of a login check: success, or failure with a message and a code.
 */
package com.selbelia.comp.module.ui.module;

public interface LoginStatus {

    void onLoginSuccess();

    void onLoginFailure(String message, int errorCode);
}
