/*
 * Lists devices in a RecyclerView, each row with name, location text, an in-range label and a
 * checkbox, and tracks which devices are checked. Three maps keyed by device name and a name list
 * hold that state: onBindViewHolder records each bound item in allMap and, by its visible value,
 * in bindMap or unbindMap, adding visible names to relatedNames. The checkbox listener, set once
 * per view holder, then moves an item between those collections and updates its visible flag. The
 * device name is the key throughout, so items sharing a name share one entry.
 */
package renlevo.core.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.comp.module.valtenix.R;

import valtenix.model.FenceItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BindDeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read only when a view holder is built, so set it before rows are created; holders made
     * earlier keep their rank label shown.
     */
    public boolean hideRank = false;

    public Context mContext;

    /**
     * Held by reference; getItemCount reports 0 while it is null.
     */
    public List<FenceItem> devices;
    /**
     * 这里在oncheckedchanged里面进行更新
     * 统计绑定的设备
     * 这里的数据也是一样的
     */
    // map for the bind info ---- 和上面的是同步的
    public HashMap<String, FenceItem> bindMap;
    // map for the still unbind ---- 和上面的是同步的
    public HashMap<String, FenceItem> unbindMap;
    /**
     * Every item bound so far, by name; the checkbox listener finds items only through this map.
     */
    public HashMap<String, FenceItem> allMap;

    public LayoutInflater inflater;

    /**
     * Checked names without duplicates, in the order they were first checked or bound as visible.
     */
    public List<String> relatedNames;

    public BindDeviceAdapter(Context context, Handler mainHandler,
                             List<FenceItem> fenceItems) {
        mContext = context;
        devices = fenceItems;
        bindMap = new HashMap<String, FenceItem>();
        unbindMap = new HashMap<String, FenceItem>();
        allMap = new HashMap<String, FenceItem>();
        relatedNames = new ArrayList<String>();
    }

    @Override
    public int getItemCount() {
        if (devices == null) return 0;
        return devices.size();
    }

    /**
     * 绑定一下各个名字
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (devices == null || devices.size() == 0) {
            return;
        }
        BindDeviceViewHolder bhodler = (BindDeviceViewHolder) holder;
        FenceItem model = devices.get(position);
        if (model == null) {
            return;
        }
        bhodler.nameText.setText(model.name);
        //设置tag
        bhodler.checkBox.setTag(model.name);
        bhodler.locationText.setText(model.url);

        /**
         * 这里绑定一下状态
         */
        if (model.checked != null) {
            if (model.checked) {
                bhodler.rankText.setText("围栏范围内");
                bhodler.rankText.setBackground(mContext.getDrawable(R.drawable.alsavan_bg_device_item_inrank));
                bhodler.rankText.setTextColor(mContext.getResources().getColor(R.color.color_alsavan_binddevice_item_inrank));
            } else {
                bhodler.rankText.setText("围栏范围外");
                bhodler.rankText.setBackground(mContext.getDrawable(R.drawable.alsavan_bg_device_item_outrank));
                bhodler.rankText.setTextColor(mContext.getResources().getColor(R.color.color_alsavan_binddevice_item_outrank));
            }
        }

        /**
         * 这里表示checkBox是否选中
         */
        if (model.visible != null) {
            // setChecked can fire the holder's listener; on a name's first bind allMap has no
            // entry yet, as it is filled at the end of this method, so that listener call changes
            // nothing.
            bhodler.checkBox.setChecked(model.visible ? true : false);
        }

        // Selected rows get a locked checkbox with the unfocused background; other rows get back
        // the layout's own settings saved in the holder, since a recycled holder may have been
        // locked.
        if (model.selected) {
            bhodler.checkBox.setClickable(false);
            bhodler.checkBox.setFocusable(false);
            bhodler.checkBox.setFocusableInTouchMode(false);
            bhodler.checkBox.setBackground(mContext.getDrawable(R.drawable.alsavan_bind_device_checkbox_unfocus));
        } else {
            bhodler.checkBox.setClickable(bhodler.checkBoxClickable);
            bhodler.checkBox.setFocusable(bhodler.checkBoxFocusable);
            bhodler.checkBox.setFocusableInTouchMode(bhodler.checkBoxFocusableInTouchMode);
            bhodler.checkBox.setBackground(bhodler.checkBoxBackground);
        }
        /**
         * 绑定数据变更
         * 依据返回的信息绑定到bindMap上面，
         */

        if (model.visible) {
            bindMap.put(model.name, model);
            if (!relatedNames.contains(model.name)) {
                relatedNames.add(model.name);
            }
        } else {
            unbindMap.put(model.name, model);
        }
        //all map
        allMap.put(model.name, model);
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        inflater = LayoutInflater.from(mContext);
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.alsavan_bind_device_item, parent, false);
        return new BindDeviceViewHolder(view);
    }


    /**
     * Inner class so its checkbox listener can read hideRank and the adapter's maps.
     */
    public class BindDeviceViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView nameText;
        public AppCompatTextView locationText;
        public AppCompatTextView rankText;
        public AppCompatCheckBox checkBox;
        /**
         * The checkbox's layout settings, captured once so onBindViewHolder can restore them on
         * rows that are not selected.
         */
        private Drawable checkBoxBackground;
        private boolean checkBoxClickable;
        private boolean checkBoxFocusable;
        private boolean checkBoxFocusableInTouchMode;

        public BindDeviceViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = (AppCompatTextView) itemView.findViewById(R.id.alsavan_binddevice_deviceName);
            locationText = (AppCompatTextView) itemView.findViewById(R.id.alsavan_binddevice_location_des);
            // rank layout
            rankText = (AppCompatTextView) itemView.findViewById(R.id.alsavan_binddevice_item_rank);
            if (hideRank) {
                rankText.setVisibility(View.GONE);
            }
            checkBox = (AppCompatCheckBox) itemView.findViewById(R.id.efenc_binddevice_item_checkbox);
            checkBoxBackground = checkBox.getBackground();
            checkBoxClickable = checkBox.isClickable();
            checkBoxFocusable = checkBox.isFocusable();
            checkBoxFocusableInTouchMode = checkBox.isFocusableInTouchMode();
            /**
             * 在这里设置监听，这里监听的是checkbox的checked状态改变而进行的。
             * 这里你要设置一下tag
             */
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton v, boolean isChecked) {
                    String tag = (String) v.getTag();

                    // A name not in allMap ends the call with no change. Checking device A sets
                    // its visible to true, puts it in bindMap, removes it from unbindMap and
                    // appends A to relatedNames if absent; unchecking reverses each step.
                    FenceItem model = allMap.get(tag);
                    if (model == null) return;
                    /**
                     * 如果绑定了
                     */
                    if (isChecked) {
                        //setVisible
                        model.visible = true;
                        //bindmap
                        if (bindMap.containsKey(tag)) {
                            bindMap.remove(tag);
                        }
                        // Remove then put leaves exactly one bindMap entry for the name.
                        bindMap.put(tag, model);
                        //unbindmap
                        if (unbindMap.containsKey(tag)) {
                            unbindMap.remove(tag);
                        }
                        // relatedNames gets the name here if it is not already present.
                        if (!relatedNames.contains(tag)) {
                            relatedNames.add(tag);
                        }
                        //日志字符串，未输出
                        new StringBuilder().append("isChecked =>").append(isChecked)
                                .append("  mReleatedName.size() =>").append(relatedNames.size()).toString();

                    } else {
                        //setVisible
                        model.visible = false;
                        //bind map
                        bindMap.remove(tag);
                        //unbindmap
                        if (unbindMap.containsKey(tag)) {
                            unbindMap.remove(tag);
                        }
                        // After unchecking, the name is in unbindMap only and no longer in
                        // relatedNames.
                        unbindMap.put(tag, model);
                        if (relatedNames.contains(tag)) {
                            relatedNames.remove(tag);
                        }
                        //日志字符串，未输出
                        new StringBuilder().append("isChecked =>").append(isChecked)
                                .append("  mReleatedName.size() =>").append(relatedNames.size())
                                .append("unBindMap.size() =>").append(unbindMap.size())
                                .append(" bindMap.size()=>").append(bindMap.size()).toString();
                    }
                    // Puts back the same object fetched above, so allMap still maps the name to
                    // this item.
                    allMap.put(tag, model);
                }
            });
        }
    }

}
