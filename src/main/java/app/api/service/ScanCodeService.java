package app.api.service;

import app.api.base.ShoppingService;

/**
 * 扫一扫
 */
public interface ScanCodeService extends ShoppingService {
}
