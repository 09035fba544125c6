/*
 * Marker interface with no methods; CommonDialog casts its listener to LoginPageRedirect.
 */
package com.selbelia.comp.module.ui.dialog;

public interface CommonDialogListener {
}
