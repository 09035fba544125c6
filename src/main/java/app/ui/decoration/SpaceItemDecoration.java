package app.ui.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Space between the items of a LayoutManager
 *
 * This works well with
 *   1. {@link LinearLayoutManager} with {@link LinearLayoutManager#VERTICAL} or {@link LinearLayoutManager#HORIZONTAL} orientation
 *   2. {@link androidx.recyclerview.widget.GridLayoutManager} with vertical orientation
 */

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public int spanCount; //0: means a single column, others: the number of columns of a grid
    public int spacing; //the space between an item and the item before it
    public int innerSpacing; //the space between two items of the same row

    public SpaceItemDecoration(int spanCount, int spacing, int innerSpacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.innerSpacing = innerSpacing;
    }

    /**
     * Leaves spanCount and innerSpacing at 0. Vertical lists then get spacing above every item
     * except position 0, and no left inset.
     */
    public SpaceItemDecoration(int spacing) {
        this.spacing = spacing;
    }


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        final int childAdapterPosition = parent.getChildAdapterPosition(view);
        // Items with no adapter position, such as ones being removed, get no offsets.
        if (childAdapterPosition == RecyclerView.NO_POSITION) {
            return;
        }
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // GridLayoutManager passes this check because it extends LinearLayoutManager. Other
        // managers get no offsets.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        final int orientation = ((LinearLayoutManager) layoutManager).getOrientation();

        if (orientation == LinearLayoutManager.VERTICAL) {
            if (spanCount > 0) {
                // Every column except the first gets innerSpacing on the left. With spanCount 3,
                // positions 1, 2, 4 and 5 do.
                outRect.left = childAdapterPosition % spanCount > 0 ? innerSpacing : 0;
            } else {
                outRect.left = 0;
            }
            // The first row has no top gap, so with spanCount 3, positions 0 to 2 get 0. A single
            // column has none above position 0; a grid left at spanCount 0 keeps it on every item.
            final int firstRowSize = spanCount > 0 || layoutManager instanceof GridLayoutManager ? spanCount : 1;
            outRect.top = childAdapterPosition >= firstRowSize ? spacing : 0;
        } else {
            // In horizontal lists spanCount is ignored, and every item after the first gets
            // spacing on its left.
            if (childAdapterPosition == 0) {
                outRect.set(0, 0, 0, 0);
            } else {
                outRect.set(spacing, 0, 0, 0);
            }
        }
    }
}
