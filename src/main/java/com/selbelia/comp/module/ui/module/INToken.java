/*
 * Interface with no members; TokenImp implements it.
 */
package com.selbelia.comp.module.ui.module;

public interface INToken {
}
