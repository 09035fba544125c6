/*
 * Immutable rectangle edges; constructor order is startX, startY, endX, endY, not
 * top-left-bottom-right.
 */
package app.player.core.geometry;

public class Bounds {
	public final int top, left, bottom, right;

	public Bounds(int startX, int startY, int endX, int endY) {
		top = startY;
		left = startX;
		bottom = endY;
		right = endX;
	}
}
