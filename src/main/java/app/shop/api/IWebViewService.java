/*
 * Empty interface holding only an empty nested WebViewCallback; it declares no methods to
 * implement.
 */
package app.shop.api;

public interface IWebViewService {
    interface WebViewCallback {}
}
