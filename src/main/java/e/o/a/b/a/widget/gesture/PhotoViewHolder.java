/*
 * Holds the gallery SecondActivity. It implements ScrollListener, which declares no methods, so
 * the holder adds no behavior.
 */
package e.o.a.b.a.widget.gesture;

import com.selbelia.comp.modlule.itemdetail.widget.photoview.SecondActivity;

/** the gallery photo holder */
public class PhotoViewHolder implements ScrollListener {
    public final SecondActivity activity;

    public PhotoViewHolder(SecondActivity activity) {
        this.activity = activity;
    }
}
