/*
 * Click listener for one image in ImageListAdapter; it asks the adapter to open the preview for
 * the adapter's url list at the stored position.
 */
package app.itemdetail.adapter;

import android.view.View;

/**
 * ImageListAdapter imageView点击
 */
public class ImageClickListener implements View.OnClickListener {
    public final ImageListAdapter adapter;
    public final int position;

    public ImageClickListener(ImageListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.openPreview(adapter.urls, position);
    }
}
