package com.selbelia.comp.module.hal.service;

import com.selbelia.comp.module.hal.core.IService;

/**
 * 分享服务
 */
public interface SanyShareService extends IService {

}
