/*
 * Declares no methods; PhotoViewHolder implements it without adding callbacks.
 */
package e.o.a.b.a.widget.gesture;

public interface ScrollListener {
}
