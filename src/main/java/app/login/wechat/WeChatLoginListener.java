/*
 * Marker type for session listeners given to WeChatLoginStrategy; declares no methods.
 */
package app.login.wechat;

import app.login.flow.LoginSession;

public interface WeChatLoginListener extends LoginSession.SessionListener {

}
