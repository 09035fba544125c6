/*
 * Links a ViewPager to HomePageExclusiveView: selecting a page makes the view load that tab's
 * content. Scroll events are ignored.
 */
package app.shop.base.shopping.home.widget;

import androidx.viewpager.widget.ViewPager;

import com.selbelia.comp.shopping.home.widget.HomePageExclusiveView;

/**
 * Loads a tab page's products when the page is selected.
 */
public class ExclusivePageListener implements ViewPager.OnPageChangeListener {

    public final HomePageExclusiveView view;

    public ExclusivePageListener(HomePageExclusiveView view) {
        this.view = view;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * The new index goes straight to loadTabContent. ViewPager does not call this for the page
     * first shown.
     */
    @Override
    public void onPageSelected(int position) {
        view.loadTabContent(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
