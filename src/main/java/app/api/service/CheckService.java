/*
 * BaseService contract registered by CheckServiceImpl, which runs the version check.
 */
package app.api.service;

import app.api.base.BaseService;

public interface CheckService extends BaseService {
}
