/*
 * Gives every item except the footer a top offset of the controller's side padding and equal left
 * and right spacing. It reads those sizes, and the adapter's view type for each position, from the
 * shared ExclusiveListController.
 */
package app.exclusive;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.comp.module.ui.base.adapter.MutilateTypeAdapter;

public class ExclusiveItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int viewType = listController.adapter.getItemViewType(position);
        // The footer row that holds the loading view gets no offsets, so its outRect stays at
        // zero.
        if (viewType != MutilateTypeAdapter.FOOTER_TYPE) {
            outRect.top = listController.getSidePadding();
            outRect.left = listController.getItemSpacing();
            outRect.right = listController.getItemSpacing();
        }

    }

    public final ExclusiveListController listController;


    public ExclusiveItemDecoration(ExclusiveListController listController) {
        this.listController = listController;
    }
}
