package com.selbelia.comp.module.hal.service;

import com.selbelia.comp.module.hal.core.IService;

/**
 * 支付服务
 */
public interface SanyPayService extends IService {


}
