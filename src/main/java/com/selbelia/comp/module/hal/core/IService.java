/*
 * Empty marker interface that the service interfaces here extend.
 */
package com.selbelia.comp.module.hal.core;

public interface IService {

}
