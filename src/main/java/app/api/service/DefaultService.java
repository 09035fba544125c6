/*
 * BaseService contract that DefaultServiceImpl registers with the router under key /default.
 */
package app.api.service;

import app.api.base.BaseService;

public interface DefaultService extends BaseService {
}
