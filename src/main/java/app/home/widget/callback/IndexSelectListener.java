/*
 * A single-method callback that receives the index of a chosen item.
 */
package app.home.widget.callback;

public interface IndexSelectListener {
    void onIndexSelected(int index);
}
