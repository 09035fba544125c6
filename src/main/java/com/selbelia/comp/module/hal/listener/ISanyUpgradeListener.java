package com.selbelia.comp.module.hal.listener;

/**
 * Declares no callbacks, so upgrade checks cannot report back through it.
 */
public interface ISanyUpgradeListener {
}
