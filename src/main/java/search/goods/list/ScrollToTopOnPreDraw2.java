package search.goods.list;

import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One-shot pre-draw listener that scrolls the fragment's list to the top after new page-1 data is
 * laid out.
 */
public class ScrollToTopOnPreDraw2 implements ViewTreeObserver.OnPreDrawListener {

    public final ShopListView fragment;

    public ScrollToTopOnPreDraw2(ShopListView fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreDraw() {
        // 确保执行一次
        fragment.recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);

        // 在 LayoutManager 关联完成并准备好后，执行滚动操作
        RecyclerView.LayoutManager layoutManager = fragment.recyclerView.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.scrollToPosition(0);
        }
        return true; // 返回 true 表示继续正常绘制
    }
}
