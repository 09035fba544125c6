/*
 * Maps data-binding layouts for the home module to generated bindings, but both of its own lookup
 * tables are empty, so every layout lookup here yields null or 0. Actual binding work is left to
 * the two mappers returned from collectDependencies. Each getDataBinder first checks the layout
 * against the tag-required table and throws if the root view has no tag, then returns null.
 */
package app.home;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.player.databinding.PlayerDataBinderMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Layout ids mapped to a positive value when the root view of that layout must carry a tag;
   * built with capacity 0, so get returns 0 for any id until entries are put in.
   */
  public static final SparseIntArray viewTagRequiredIds;

  static {
    viewTagRequiredIds = new SparseIntArray(0);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> arrayList = new ArrayList<DataBinderMapper>(2);
    arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    arrayList.add(new PlayerDataBinderMapper());
    return arrayList;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // check if viewRequired
    int tagRequiredIndex = viewTagRequiredIds.get(layoutId);
    // While the table stays empty, get defaults to 0 and this check is skipped.
    if(tagRequiredIndex > 0) {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Returning early keeps views[0] from being read on a null or empty array.
    if(views == null || views.length == 0) {
        return null;
    }
    // check if viewRequired
    int tagRequiredIndex = viewTagRequiredIds.get(layoutId);
    if(tagRequiredIndex > 0) {
        final Object tag = views[0].getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdHolder.layoutIds.get(tag);
    // Unknown tags give 0 instead of unboxing a null Integer, which would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  public static class LayoutIdHolder {
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }
}
