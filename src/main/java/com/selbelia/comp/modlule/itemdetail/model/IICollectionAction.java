package com.selbelia.comp.modlule.itemdetail.model;

/**
 * Declares no members, so implementing it requires no methods.
 */
public interface IICollectionAction {
}
