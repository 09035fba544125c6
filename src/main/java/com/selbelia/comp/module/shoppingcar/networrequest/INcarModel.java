package com.selbelia.comp.module.shoppingcar.networrequest;

/**
 * Declares no members, so implementing it adds no obligations.
 */
public interface INcarModel {
}
