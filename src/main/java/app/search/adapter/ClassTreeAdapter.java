/*
 * Adapter that shows each Rows item's classtree name as a selectable key chip. A chip is styled as
 * selected when the row's classtree code is in the shared selection set. Taps are debounced and
 * reported to the listener by position. A Boolean payload on a partial rebind restyles the chip
 * directly, so the caller can toggle selection without rebinding the whole row.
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
import com.selbelia.comp.module.search.bean.Rows;

import app.util.CollectionUtils;
import app.shop.analytics.UserTracker;
import app.device.ui.base.BaseListAdapter;

import java.util.List;
import java.util.Set;

public class ClassTreeAdapter extends BaseListAdapter {

    /**
     * This is the same set instance the caller passed, not a copy, so codes the caller adds or
     * removes show up on the next bind; a null argument becomes an empty ArraySet.
     */
    public final Set<String> selectedKeys;
    public final ClassTreeClickListener listener;

    public interface ClassTreeClickListener {
        void onClickPosition(int position);
    }

    public ClassTreeAdapter(Context context, List<Rows> items, Set<String> selectedGoods, ClassTreeClickListener listener) {
        super(context, items, R.layout.searchekey);
        this.listener = listener;
        this.selectedKeys = selectedGoods == null ? new ArraySet<>() : selectedGoods;
    }

    @Override
    public void bindView(View convertView, Object item, int position, int type) {
        Rows data = (Rows) item;
        TextView key = convertView.findViewById(R.id.search_key);
        key.setText(data.getClasstreeName());
        // Selection is matched by classtree code, while the chip text shows the classtree name.
        setKeyStyle(selectedKeys.contains(data.getClasstreeCode()), key);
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
        // Only a first payload of type Boolean counts as a selection change, for example
        // notifyItemChanged(pos, true) for selected or false for unselected; any other payload
        // leaves styling to the super call.
        if (payloads.size() > 0 && payloads.get(0) instanceof Boolean) {
            boolean select = (boolean) payloads.get(0);
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            TextView textView = mHolder.itemView.findViewById(R.id.search_key);
            setKeyStyle(select, textView);
        }
    }

    /**
     * The flag picks both the text colour and the background drawable; both branches pass the same
     * Resources, and only the resource ids differ.
     */
    public final void setKeyStyle(boolean update, TextView textView) {
        textView.setTextColor(ResourcesCompat.getColor(context.getResources(), update ? R.color.cpsearch_search_selected_stroke : R.color.cpsearch_choose_unselected, null));
        textView.setBackground(ResourcesCompat.getDrawable(update ? context.getResources() : context.getResources(), update ? R.drawable.cpsearch_filter_selected : R.drawable.cpsearch_filter_unselected, null));
    }
}
