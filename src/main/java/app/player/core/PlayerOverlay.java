/*
 * Overlay contract with one hide method and an empty nested Callback2.
 */
package app.player.core;

public interface PlayerOverlay {

	/**
	 * 隐藏 Overlay
	 */
	void hide();

	interface Callback2 {
	}
}
