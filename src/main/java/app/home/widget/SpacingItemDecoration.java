package app.home.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.comp.shopping.home.controller.HomeTabFragmentDelegate;
import com.selbelia.comp.shopping.home.widget.HomePageExclusiveView;

import com.blankj.utilcode.util.SizeUtils;

/**
 * SpacingItemDecoration - RecyclerView间距装饰器
 *
 * 设置商品卡片间距：
 * - 上间距：12dp
 * - 左间距：6dp
 * - 右间距：6dp
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * 构造函数
     * @param hostView 绑定当前装饰器的视图
     */
    public SpacingItemDecoration(HomePageExclusiveView hostView) {
    }

    public SpacingItemDecoration(HomeTabFragmentDelegate hostDelegate) {
    }

    /**
     * 设置商品卡片的间距
     *
     * @param outRect 输出的偏移矩形
     * @param view 当前商品卡片的视图
     * @param parent RecyclerView
     * @param state RecyclerView的状态
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // 设置上边距 12dp
        outRect.top = SizeUtils.dp2px(12.0F);

        // 设置左边距 6dp
        outRect.left = SizeUtils.dp2px(6.0F);

        // 设置右边距 6dp
        outRect.right = SizeUtils.dp2px(6.0F);
    }
}
