/*
 * Extends IService with a check of whether the service can be used in a given context.
 */
package com.selbelia.comp.module.hal.core;

public interface BaseService extends IService {

    Boolean isAvailable(ServiceContext serviceContext);


}
