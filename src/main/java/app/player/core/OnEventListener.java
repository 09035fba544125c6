/*
 * Callback interface taking an int message and object, returning boolean.
 */
package app.player.core;

public interface OnEventListener {
	boolean onEvent(int msg, Object delay);
}
