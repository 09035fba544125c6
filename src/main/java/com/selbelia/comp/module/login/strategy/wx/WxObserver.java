/*
 * Declares no members of its own; it only extends Response.ResultObserver.
 */
package com.selbelia.comp.module.login.strategy.wx;

import com.selbelia.comp.module.login.Interceptor.Response;

public interface WxObserver extends Response.ResultObserver {

}
