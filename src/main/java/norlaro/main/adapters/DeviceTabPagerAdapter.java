/*
 * ViewPager2 adapter with one MainEngineListFragment per entry in typeList, built from that
 * entry's typeCode and memberCode. Each created fragment is also stored in the host fragment's
 * listFragments under its typeCode, so the host can reach the pages by code.
 */
package norlaro.main.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.selbelia.comp.shopping.norlaro.main.MainEngineFragment;
import com.selbelia.comp.shopping.norlaro.main.MainEngineListFragment;
import com.selbelia.comp.shopping.norlaro.main.bean.DeviceTypeInfo;

import java.util.List;

// viewpager 绑定
public class DeviceTabPagerAdapter extends FragmentStateAdapter {

    public final MainEngineFragment fragment;
    public final List typeList;

    public DeviceTabPagerAdapter(MainEngineFragment fragment, FragmentManager fm, Lifecycle lifecycle, List typeList) {
        super(fm, lifecycle);
        this.fragment = fragment;
        this.typeList = typeList;
    }

    @Override
    public int getItemCount() {
        // The page count follows typeList's size directly, so the list must not be null.
        return typeList.size();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // List elements must be DeviceTypeInfo; any other element throws ClassCastException here.
        MainEngineListFragment listFragment = MainEngineListFragment.newInstance(
                ((DeviceTypeInfo) typeList.get(position)).typeCode,
                ((DeviceTypeInfo) typeList.get(position)).memberCode);
        fragment.listFragments.put(((DeviceTypeInfo) typeList.get(position)).typeCode, listFragment);
        return listFragment;
    }

}
