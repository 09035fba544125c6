/*
 * Callback taking an info code, an extra int and an object.
 */
package app.player.core;

public interface OnInfoListener {
	void onInfo(int what, int extra, Object more);
}
