/*
 * Marker interface with no methods; implementing it only adds Serializable.
 */
package com.selbelia.comp.module.ui.bean;

import java.io.Serializable;

public interface HostShareData extends Serializable {
}
