/*
 * Declares no methods; TouchHandler casts its GestureHost to ZoomAttacher.GestureCallback.
 */
package e.o.a.b.a.widget.gesture;

public interface GestureHost {

}
