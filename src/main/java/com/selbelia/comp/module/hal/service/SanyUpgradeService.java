package com.selbelia.comp.module.hal.service;

import com.selbelia.comp.module.hal.core.IService;

/**
 * 升级服务
 */
public interface SanyUpgradeService extends IService {


}
