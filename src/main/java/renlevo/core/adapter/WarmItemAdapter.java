/*
 * Shows key/value pairs as rows, each with the key as content text and the value as date text,
 * using the detail warm item layout. The list is held by reference and read on each bind;
 * getItemCount gives 0 for a null list.
 */
package renlevo.core.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.comp.module.valtenix.R;

import valtenix.model.FenceKeyValue;

import java.util.List;

public class WarmItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public Context mContext;

    public List<FenceKeyValue> warmItems;

    public LayoutInflater inflater;

    public WarmItemAdapter(Context context, Handler mainHandler,
                           List<FenceKeyValue> keyValues) {
        mContext = context;
        warmItems = keyValues;
    }

    @Override
    public int getItemCount() {
        if (warmItems == null) return 0;
        return warmItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (warmItems == null || warmItems.size() == 0) {
            return;
        }
        WarmItemViewHolder bhodler = (WarmItemViewHolder) holder;
        FenceKeyValue model = warmItems.get(position);
        // A null entry returns early, leaving a recycled row with the texts it showed before.
        if (model == null) {
            return;
        }
        // e.g. a pair with key K and value V fills contentText with K and dateText with V.
        bhodler.contentText.setText(model.key);
        bhodler.dateText.setText(model.value);
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        inflater = LayoutInflater.from(mContext);
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.alsavan_detail_warm_item_layout, parent, false);
        return new WarmItemViewHolder(view);
    }


    /**
     * contentText is typed as a plain TextView and dateText as AppCompatTextView; both are looked
     * up once per holder.
     */
    public class WarmItemViewHolder extends RecyclerView.ViewHolder {
        public TextView contentText;
        public AppCompatTextView dateText;

        public WarmItemViewHolder(@NonNull View itemView) {
            super(itemView);
            contentText = (TextView) itemView.findViewById(R.id.alsavan_detail_warm_item_tv);
            dateText = (AppCompatTextView) itemView.findViewById(R.id.alsavan_detail_warm_item_date);
        }
    }

}
