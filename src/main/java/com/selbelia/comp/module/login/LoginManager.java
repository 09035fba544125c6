/*
 * Empty class with no fields or methods.
 */
package com.selbelia.comp.module.login;

public class LoginManager {
}
