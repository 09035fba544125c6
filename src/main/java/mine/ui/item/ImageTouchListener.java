package mine.ui.item;

import android.view.MotionEvent;
import android.view.View;

import com.selbelia.comp.shopping.module.mine.bean.ImageBean;

/**
 * Passes the bound ImageBean to its template on touch.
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
        owner.notifyItemClick(bean);
        // Returning false leaves the event unconsumed, so the view still handles it.
        return false;
    }
}
