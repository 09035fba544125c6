package app.login.ui2;

/**
 * 登录 Presenter 实现的标记接口
 */
public interface LoginCallback {

}
