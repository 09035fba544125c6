/*
 * BaseService contract that ShareServiceImpl registers with the router under the share key.
 */
package app.api.service;

import app.api.base.BaseService;

public interface ShareService2 extends BaseService {
}
