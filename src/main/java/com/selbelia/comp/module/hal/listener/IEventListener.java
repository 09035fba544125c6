/*
 * Generic callback that receives an event together with a second value of another type.
 */
package com.selbelia.comp.module.hal.listener;

public interface IEventListener<E,C> {

    void onEvent(E e,C c);
}
