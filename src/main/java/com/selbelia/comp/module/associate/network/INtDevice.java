/*
 * Declares an empty interface, usable only as a type with no methods.
 */
package com.selbelia.comp.module.associate.network;

public interface INtDevice {
}
