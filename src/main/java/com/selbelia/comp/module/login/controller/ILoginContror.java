/*
 * Empty marker interface for the login controller; LoginControl implements it.
 */
package com.selbelia.comp.module.login.controller;

public interface ILoginContror {
}
