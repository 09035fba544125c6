package com.selbelia.comp.module.associate.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Serves ViewPager2 pages straight from a list of ready-made Fragment instances.
 */
public class NewAssociateTabAdapter extends FragmentStateAdapter {
    public List<Fragment> fragments;

    public NewAssociateTabAdapter(@NonNull Fragment  fragment, Context context, List commodityItems) {
        super(fragment);
        // This is not a copy, so addItem also grows the caller's list.
        fragments = commodityItems;  // 直接引用外部的 Fragment 列表
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The same instance is returned each time this position is asked for.
        return fragments.get(position);  // 通过 position 获取对应的 Fragment
    }

    @Override
    public int getItemCount() {
        return fragments.size();  // 返回 Fragment 的数量
    }

    /**
     * 向列表中添加 Fragment
     * @param data 需要添加的 Fragment 列表
     * @return 是否添加成功
     */
    public boolean addItem(Collection<Fragment> data) {
        if (null != data) {
            return fragments.addAll(data);
        }
        return false;
    }

    /**
     * 清空 Fragment 列表
     */
    public void clear() {
        // A new empty list is swapped in. The list passed to the constructor keeps its fragments,
        // and no change is notified.
        fragments = new ArrayList<>();  // 清空数据
    }
}
