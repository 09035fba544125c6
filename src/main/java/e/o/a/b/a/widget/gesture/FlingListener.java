/*
 * Declares no methods, so implementing it adds no fling callbacks.
 */
package e.o.a.b.a.widget.gesture;

public interface FlingListener {
}
