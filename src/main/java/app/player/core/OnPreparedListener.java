/*
 * Callback with no arguments and no result, for a prepared notification.
 */
package app.player.core;

public interface OnPreparedListener {
	void onPrepared();
}
