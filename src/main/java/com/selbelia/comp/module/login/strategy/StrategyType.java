/*
 * Login strategy kinds, each tagged with a fixed integer code in value.
 */
package com.selbelia.comp.module.login.strategy;

public enum StrategyType {
    PWD(1),
    SMS(2),
    WX(3),
    BP(4);
    public int value;

    StrategyType(int type) {
        value = type;
    }
}
