package search.goods.list;

import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One-shot pre-draw listener that scrolls the shop list to the top after new page-1 data is
 * laid out.
 */
public class ScrollToTopOnPreDraw2 implements ViewTreeObserver.OnPreDrawListener {

    public final ShopListView owner;

    public ScrollToTopOnPreDraw2(ShopListView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onPreDraw() {
        // 确保执行一次
        owner.recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);

        // 在 LayoutManager 关联完成并准备好后，执行滚动操作
        RecyclerView.LayoutManager layoutManager = owner.recyclerView.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.scrollToPosition(0);
        }
        return true; // 返回 true 表示继续正常绘制
    }
}
