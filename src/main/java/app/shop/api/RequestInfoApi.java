package app.shop.api;

/**
 * Marker interface of the request-info service (/compshopping/framework/service/web/request_info).
 */
public interface RequestInfoApi {}
