package app.api.callback;

/**
 * Marker interface, passed through to the upgrade check.
 */
public interface ExtraCallback {
}
