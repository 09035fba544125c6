/*
 * Lazy loading driven by setUserVisibleHint. checkLazyLoad runs on each hint change and once
 * onActivityCreated marks the view as created. The first visible check with a view calls
 * onFirstVisible. Later visible checks call onUserVisible. Becoming hidden after being visible
 * calls onUserInvisible. wasUserVisible keeps the last hint, so onPause and onResume forward to
 * onFragmentPause and onFragmentResume only for a fragment that was visible. onDestroy clears
 * every flag.
 */
package com.selbelia.comp.module.ui.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * @Description: Fragment懒加载基类
 */

public abstract class BaseLazyLoadFragment extends BaseFragment {

    /**
     * View是否已创建
     */
    public boolean isViewCreated = false;
    /**
     * Data是否已加载
     */
    public boolean isDataLoaded = false;
    /**
     * 之前是否用户可见
     */
    public boolean wasUserVisible = false;

    /**
     * onPause 后是否需要在 onResume 时恢复
     */
    public boolean needResumeVisible = false;

    public BaseLazyLoadFragment() {
        String fragmentTag = BaseLazyLoadFragment.class.getSimpleName() + this.toString();
    }


    public abstract void onFirstVisible();

    public abstract void onUserVisible();

    public abstract void onUserInvisible();

    public abstract void onFragmentPause();

    public abstract void onFragmentResume();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkLazyLoad();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A hint that arrives before this point only records wasUserVisible. The first load then
        // happens here, once the view exists.
        isViewCreated = true;
        checkLazyLoad();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // isDataLoaded stays true, so a recreated view gets onUserVisible rather than a second
        // onFirstVisible.
        isViewCreated = false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isDataLoaded && wasUserVisible) {
            onFragmentPause();
            // The flag pairs each onFragmentPause with at most one onFragmentResume.
            needResumeVisible = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isDataLoaded && isViewCreated) {
            if (needResumeVisible && wasUserVisible) {
                onFragmentResume();
                needResumeVisible = false;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isViewCreated = false;
        isDataLoaded = false;
        wasUserVisible = false;
        needResumeVisible = false;
    }

    public final void checkLazyLoad() {
        // Trace: hint true before the view exists does nothing but sets wasUserVisible.
        // onActivityCreated then calls onFirstVisible. A later false hint calls onUserInvisible,
        // and a second false hint calls nothing.
        if (getUserVisibleHint() && isViewCreated) {
            if (!isDataLoaded) {
                onFirstVisible();
                isDataLoaded = true;
            } else {
                onUserVisible();
            }
        } else if (isDataLoaded && wasUserVisible) {
            onUserInvisible();
        }
        // Stored after dispatch, so the else branch compares against the previous hint.
        wasUserVisible = getUserVisibleHint();
    }

}
