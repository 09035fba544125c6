package app.device.user;

public class UserSession {

    /**
     * 获取用户信息
     */
    public int getUserId() {
        // With no user info loaded, this returns 0 for the id and getUserPhone returns an empty
        // string.
        return app.shop.login.UserSession.currentUser == null ? 0 : app.shop.login.UserSession.currentUser.getUserId();
    }

    public String getUserPhone() {
        return app.shop.login.UserSession.currentUser == null ? "" : app.shop.login.UserSession.currentUser.getUserPhone();
    }

    public String getToken() {
        return app.shop.login.UserSession.getToken();
    }

    public boolean isLoggedIn() {
        return app.shop.login.UserSession.isLoggedIn();
    }
}
