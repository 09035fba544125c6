/*
 * Maps the player module's four data-binding layouts to their binding classes. getLayoutId turns a
 * root view tag into a layout resource through LayoutTagMap. getDataBinder turns a resource into a
 * small internal key through layoutIds, checks the view's tag and builds the matching binding.
 * collectDependencies names the base adapters mapper as this mapper's one dependency.
 */
package app.player.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.selbelia.kzuqi.player.R;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import app.player.databinding.layouts.ActivityPlayerBindingImpl;
import app.player.databinding.layouts.PlayerControllerBindingImpl;
import app.player.databinding.layouts.PlayerControllerSmallBindingImpl;
import app.player.databinding.layouts.VideoEmptyBindingImpl;
import app.text.TextHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlayerDataBinderMapper extends DataBinderMapper {

    /**
     * Keys start at 1 because SparseIntArray.get returns 0 for a missing resource id, and
     * getDataBinder reads 0 as a layout that is not handled here.
     */
    private static final int LAYOUT_ACTIVITYPLAYER = 1;

    private static final int LAYOUT_LAYOUTPLAYERCONTROLLER = 2;

    private static final int LAYOUT_LAYOUTPLAYERCONTROLLERSMALL = 3;

    private static final int LAYOUT_LAYOUTVIDEOEMPTY = 4;

    /**
     * Maps layout resource ids to the keys above; built once in the static block and sized for the
     * four entries.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(4);

    static {
        layoutIds.put(R.layout.activity_player, LAYOUT_ACTIVITYPLAYER);
        layoutIds.put(R.layout.layout_player_controller, LAYOUT_LAYOUTPLAYERCONTROLLER);
        layoutIds.put(R.layout.layout_player_controller_small, LAYOUT_LAYOUTPLAYERCONTROLLERSMALL);
        layoutIds.put(R.layout.layout_video_empty, LAYOUT_LAYOUTVIDEOEMPTY);
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag and an unknown tag both give 0, never an exception.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutTagMap.layoutTags.get(tag);
        return tmpVal == null ? 0 : tmpVal.intValue();
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent binding, View view, int layoutId) {
        // Example: R.layout.activity_player gives key 1; any other resource gives 0, and the
        // method returns null.
        int resLayoutId = layoutIds.get(layoutId);
        if (resLayoutId > 0) {
            Object tag = view.getTag();
            // A view from one of these layouts must carry its layout tag, so a missing tag is an
            // error rather than a miss.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (resLayoutId) {
                case LAYOUT_ACTIVITYPLAYER: {
                    // Only the exact tag string is accepted; any other tag throws with the
                    // received value in the message.
                    if ("layout/activity_player_0".equals(tag)) {
                        return new ActivityPlayerBindingImpl(binding, view);
                    }
                    throw new IllegalArgumentException(TextHelper.concatObject("The tag for activity_player is invalid. Received: ", tag));
                }
                case LAYOUT_LAYOUTPLAYERCONTROLLER: {
                    if ("layout/layout_player_controller_0".equals(tag)) {
                        return new PlayerControllerBindingImpl(binding, view);
                    }
                    throw new IllegalArgumentException(TextHelper.concatObject("The tag for layout_player_controller is invalid. Received: ", tag));
                }
                case LAYOUT_LAYOUTPLAYERCONTROLLERSMALL: {
                    if ("layout/layout_player_controller_small_0".equals(tag)) {
                        return new PlayerControllerSmallBindingImpl(binding, view);
                    }
                    throw new IllegalArgumentException(TextHelper.concatObject("The tag for layout_player_controller_small is invalid. Received: ", tag));
                }
                case LAYOUT_LAYOUTVIDEOEMPTY: {
                    if ("layout/layout_video_empty_0".equals(tag)) {
                        return new VideoEmptyBindingImpl(binding, view);
                    }
                    throw new IllegalArgumentException(TextHelper.concatObject("The tag for layout_video_empty is invalid. Received: ", tag));
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent binding, View[] views, int layoutId) {
        // A null or empty array returns null at once. For a known layout the first view must still
        // have a tag, but no binding is built on this path.
        if (views == null || views.length == 0) {
            return null;
        }
        int resLayoutId = layoutIds.get(layoutId);
        if (resLayoutId > 0) {
            Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Holds exactly one entry, the data binding library's base adapters mapper.
        ArrayList<DataBinderMapper> database_bindingMapperList = new ArrayList<DataBinderMapper>(1);
        database_bindingMapperList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return database_bindingMapperList;
    }

    /**
     * Reverse table for getLayoutId: root tag string to layout resource id, with one entry per
     * layout in layoutIds.
     */
    public static class LayoutTagMap {

        public static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(4);

        static {
            layoutTags.put("layout/activity_player_0", R.layout.activity_player);
            layoutTags.put("layout/layout_player_controller_0", R.layout.layout_player_controller);
            layoutTags.put("layout/layout_player_controller_small_0", R.layout.layout_player_controller_small);
            layoutTags.put("layout/layout_video_empty_0", R.layout.layout_video_empty);
        }
    }
}
