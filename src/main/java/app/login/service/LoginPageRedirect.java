/*
 * Dialog listener that opens the login page through the router when the user confirms; cancelling
 * does nothing, and the LoginService passed to the constructor is not kept.
 */
package app.login.service;

import android.content.Context;

import app.device.ui.dialog.CommonDialogListener;
import e.o.a.c.o.router.RouterNavigator;

public class LoginPageRedirect implements CommonDialogListener {
    public final Context context;

    public LoginPageRedirect(LoginService loginService, Context context){
        this.context = context;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        RouterNavigator.openPage(context, "cpshopping://login/loginpage", 2);
    }
}
