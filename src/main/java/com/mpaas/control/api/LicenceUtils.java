/*
 * Declares an empty public class with no fields or methods.
 */
package com.mpaas.control.api;

public class LicenceUtils {
}
