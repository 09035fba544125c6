/*
 * Empty interface that declares no methods and extends no other type.
 */
package com.selbelia.comp.module.hal.service;

public interface SanyHybridLauncherService {

}
