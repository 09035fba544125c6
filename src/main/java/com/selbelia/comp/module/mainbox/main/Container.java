/*
 * Declares an empty generic marker interface that has a type parameter but no methods.
 */
package com.selbelia.comp.module.mainbox.main;

public interface Container<T> {
}
