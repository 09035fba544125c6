/*
 * Callback interface declaring one no-argument onClick method for implementers.
 */
package app.ui.floating;

public interface FloatViewClickListener {

    void onClick();
}
