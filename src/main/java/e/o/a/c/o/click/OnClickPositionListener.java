/*
 * Callback contract that receives the int position of a clicked item.
 */
package e.o.a.c.o.click;

public interface OnClickPositionListener {
    public void onClickPosition(int position);
}
