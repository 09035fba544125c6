package mine.ui.item;

import android.view.MotionEvent;
import android.view.View;

import com.selbelia.comp.shopping.module.mine.bean.ImageBean;

/**
 * Passes the bound ImageBean to its template when a tap on the item ends.
 */
public class ImageTouchListener implements View.OnTouchListener {
    public final ImageItemTemplate owner;
    public final ImageBean bean;

    public ImageTouchListener(ImageItemTemplate owner, ImageBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {
            owner.notifyItemClick(bean);
        }
        // The down is taken, so the up of a tap comes back here; a scroll that the list takes over
        // ends in a cancel and opens nothing.
        return motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN;
    }
}
