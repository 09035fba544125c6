package app.ui.tab.marker;

/**
 * Empty marker interface.
 */
public interface TabMarker {
}
