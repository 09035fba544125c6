package app.device.ui.dialog;

/**
 * Declares no methods; holders only keep a reference of this type.
 */
public interface BindCallback {

}
