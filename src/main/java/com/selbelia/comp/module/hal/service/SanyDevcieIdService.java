/*
 * Service interface built on IService that declares no methods of its own.
 */
package com.selbelia.comp.module.hal.service;

import com.selbelia.comp.module.hal.core.IService;

public interface SanyDevcieIdService extends IService {

}
