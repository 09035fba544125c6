package com.selbelia.comp.module.hal.service;

import com.selbelia.comp.module.hal.core.BaseService;

/**
 * 扫码服务
 */
public interface SanyScanCodeService extends BaseService {


}
