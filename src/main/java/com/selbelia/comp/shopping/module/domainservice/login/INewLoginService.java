/*
 * Login service contract exposing only logout, which takes an Android Context.
 */
package com.selbelia.comp.shopping.module.domainservice.login;

import android.content.Context;

public interface INewLoginService {
    void logout(Context context);
}
