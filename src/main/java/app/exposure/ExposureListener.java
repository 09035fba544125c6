package app.exposure;

/**
 * Told by RecyclerViewTrack when a list item has been on screen and when it left.
 */
public interface ExposureListener {

    /**
     * position is the adapter position; time is how long the item stayed visible, in ms.
     */
    void onExposed(int position, long time);

    void onHidden(int position);
}
