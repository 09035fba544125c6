/*
 * Empty generic marker type used for the flow field of LoginModel.
 */
package com.selbelia.comp.module.login.strategy;

public interface ILoginFlow<T> {
}
