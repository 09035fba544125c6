package com.selbelia.comp.module.hal.service;

import com.selbelia.comp.module.hal.core.BaseService;

/**
 * 定位服务
 */
public interface SanyLocationService extends BaseService {


}
