/*
 * Pages a fixed set of pre-built views with titles taken from a parallel list of tabs. The views
 * list sets the page count, so tabs must hold at least as many entries or getPageTitle fails on a
 * missing index.
 */
package app.device.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.selbelia.comp.module.ui.bean.TabBean;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends PagerAdapter {
    public List<View> views = new ArrayList<>();
    public List<TabBean> tabs = new ArrayList<>();

    /*获取当前窗体界面数*/
    @Override
    public int getCount() {
        return views.size();
    }

    /*判断是否是有key标志位对象生成的界面*/
    @Override
    public boolean isViewFromObject(@NonNull View arg0, @NonNull Object arg1) {
        // instantiateItem returns the view itself as its key, so an identity comparison is enough
        // here.
        return arg0 == arg1;
    }

    /*销毁position位置的界面*/
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Views stay in the list after removal, so the same view object is added again when its
        // page comes back.
        container.removeView(views.get(position));
    }

    // 设置标题
    @Override
    public CharSequence getPageTitle(int position) {
        TabBean tabBean = tabs.get(position);
        // A null tab gives the literal title "null" rather than an empty one.
        if (tabBean == null) {
            return "null";
        }
        return tabBean.label;
    }

    /*初始化position位置的界面*/
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(views.get(position), 0);
        return views.get(position);
    }
}
