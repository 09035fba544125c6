package app.ui.tab;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

/**
 * Tab Item
 *
 * Tab Item 对象
 */
public class TabItem {

    public String label;

    public int index;

    /**
     * Tab 标签
     */
    public String key;

    /**
     * Tab 图标
     */
    public Bitmap icon;

    /**
     * 被选中状态的 Tab 图标
     */
    public Bitmap selectedIcon;

    /**
     * Default priority for tabs that don't set one.
     */
    public int priority = 99;

    /**
     * Tab Item构造器
     *
     * @param context      context
     * @param label        Tab 标签
     * @param icon         Tab 图片
     * @param selectedIcon 选中状态的 Tab 图片
     */
    public TabItem(@Nullable Context context, @Nullable String label, @DrawableRes int icon,
                   @DrawableRes int selectedIcon) {
        // The label passed in becomes the tab key.
        this.key = label;
        // Both bitmaps are decoded right away. Each item holds its decoded images for as long as
        // it lives, and context is dereferenced here.
        this.icon = BitmapFactory.decodeResource(context.getResources(), icon);
        this.selectedIcon = BitmapFactory.decodeResource(context.getResources(),
                selectedIcon);
    }
}
