/*
 * Empty interface WechatShareService; implementing it requires no methods at all.
 */
package app.shop.misc;

public interface WechatShareService {}
