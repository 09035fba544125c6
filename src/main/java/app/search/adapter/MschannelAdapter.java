/*
 * Adapter that shows each ShopdeInfo's channel name as a selectable key chip, styled as selected
 * when the channel code is in the shared selection set. Taps are debounced and reported by
 * position. A Boolean payload on a partial rebind restyles the chip directly, so the caller can
 * toggle selection without a full rebind.
 */
package app.search.adapter;

import android.content.Context;
import android.util.ArraySet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.comp.module.search.R;
import com.selbelia.comp.module.search.bean.ShopdeInfo;

import app.util.CollectionUtils;
import app.shop.analytics.UserTracker;
import app.device.ui.base.BaseListAdapter;

import java.util.List;
import java.util.Set;

public class MschannelAdapter extends BaseListAdapter {

    /**
     * This is the same set the caller passed, not a copy, so caller changes show up on the next
     * bind; a null argument becomes an empty ArraySet.
     */
    public final Set<String> selectedSet;
    public final MschannelClickListener listener;

    public interface MschannelClickListener {
        void onClickPosition(int position);
    }

    public MschannelAdapter(Context context, List<ShopdeInfo> items, Set<String> selectedGoods, MschannelClickListener listener) {
        super(context, items, R.layout.searchekey);
        this.listener = listener;
        this.selectedSet = selectedGoods == null ? new ArraySet<>() : selectedGoods;
    }

    @Override
    public void bindView(View convertView, Object item, int position, int type) {
        ShopdeInfo data = (ShopdeInfo) item;
        TextView key = convertView.findViewById(R.id.search_key);
        key.setText(data.getMschannelName());
        // A null channel code is never treated as selected, even if the set itself contains null.
        setKeyStyle(data.getMschannelCode() != null && selectedSet.contains(data.getMschannelCode()), key);
        if (listener != null) {
            //防抖
            CollectionUtils.debounceClick(convertView, 300L, view -> {
                listener.onClickPosition(position);
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        super.onBindViewHolder(holder, position, payloads);
        RecyclerView.ViewHolder mHolder = holder;
        // Only a first payload of type Boolean counts as a selection change, where true means
        // selected; other payloads leave styling to the super call.
        if (payloads.size() > 0 && payloads.get(0) instanceof Boolean) {
            boolean select = (boolean) payloads.get(0);
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            TextView textView = mHolder.itemView.findViewById(R.id.search_key);
            setKeyStyle(select, textView);
        }
    }

    /**
     * The flag chooses both the text colour and the background drawable; both branches use the
     * same Resources, and only the ids differ.
     */
    public final void setKeyStyle(boolean update, TextView textView) {
        textView.setTextColor(ResourcesCompat.getColor(context.getResources(), update ? R.color.cpsearch_search_selected_stroke : R.color.cpsearch_choose_unselected, null));
        textView.setBackground(ResourcesCompat.getDrawable(update ? context.getResources() : context.getResources(), update ? R.drawable.cpsearch_filter_selected : R.drawable.cpsearch_filter_unselected, null));
    }
}
