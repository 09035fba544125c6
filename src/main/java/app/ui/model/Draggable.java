/*
 * Empty marker interface; implementers gain no methods or behavior from it.
 */
package app.ui.model;

public interface Draggable {
}
