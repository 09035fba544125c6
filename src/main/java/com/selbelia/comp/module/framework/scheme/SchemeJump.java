/*
 * Marker interface for page jumps; it declares no methods.
 */
package com.selbelia.comp.module.framework.scheme;

public interface SchemeJump {
}
