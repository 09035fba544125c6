/*
 * Boot starter that exposes a StartHelper for main-process checks during startup.
 */
package com.selbelia.comp.module.shoppoing.launcher.starter;

import com.selbelia.comp.shopping.module.domainservice.main.IBootStarp;

/**
 * <p>
 * 描述：ConfigStarter
 */
public class ConfigStarter implements IBootStarp {
    public StartHelper startHelper = new StartHelper();

}
