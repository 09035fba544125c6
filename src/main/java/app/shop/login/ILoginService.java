/*
 * Empty interface ILoginService; implementing it requires no methods at all.
 */
package app.shop.login;

public interface ILoginService {
}
