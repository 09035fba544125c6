/*
 * Static hook that takes an OnClickPositionListener and the clicked item position.
 */
package e.o.a.c.o.click;

public final class ClickPositionDispatcher {

    public static void dispatch(OnClickPositionListener onClickPositionListener, final int position) {
        // 空实现，不做任何分发
    }

}
