/*
 * Empty interface that declares no members and requires nothing of implementers.
 */
package app.search.popup.model;

public interface PopupEvent {
}
