/*
 * Gives every recommendation item the same offsets whatever its position; neighbouring columns sit
 * 12dp apart because each item adds 6dp on its own side.
 */
package app.features.shop.pages.mine.controller.callback;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.comp.shopping.module.mine.controller.MineControllerFragment;

import app.util.AppUtils2;

/**
 * Spacing of the two-column recommendations: 6dp on both sides of each item, 12dp above each row.
 */
public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    public ItemSpacingDecoration(MineControllerFragment owner) {
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left = AppUtils2.dp2px(6.0F);
        outRect.right = AppUtils2.dp2px(6.0F);
        // The top offset applies to every item, the first row included, so the list starts 12dp
        // below its top edge.
        outRect.top = AppUtils2.dp2px(12.0F);
    }
}
