/*
 * Another BaseService contract, extending it without adding methods.
 */
package app.api.service;

import app.api.base.BaseService;

public interface UtilService extends BaseService {
}
