/*
 * An empty interface: it declares no methods and is usable only as a type.
 */
package app.home.widget.callback;

public interface ActionCallback {

}
