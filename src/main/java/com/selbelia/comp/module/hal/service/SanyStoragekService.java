package com.selbelia.comp.module.hal.service;

import com.selbelia.comp.module.hal.core.IService;

/**
 * 储存服务
 */
public interface SanyStoragekService extends IService {
}
