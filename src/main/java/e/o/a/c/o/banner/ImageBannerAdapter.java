/*
 * Base RecyclerView adapter for banner pages. Each page is a full-size view, by default an
 * ImageView stretched with FIT_XY. Binding hands the item to the subclass's loadImage and attaches
 * an ItemClickListener that calls back onItemClick. Items are copied into the adapter's own list
 * when it is built.
 */
package e.o.a.c.o.banner;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class ImageBannerAdapter<T> extends RecyclerView.Adapter {

    public final List<T> items;

    public ImageBannerAdapter() {
        items = new ArrayList<>();
    }

    public ImageBannerAdapter(List<T> items) {
        // Input that CollectionUtils reports as empty gets a fresh list; otherwise the elements
        // are copied, so later changes to the caller's list are not seen here.
        this.items = CollectionUtils.isEmpty(items) ? new ArrayList<>() : new ArrayList<>(items);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = createItemView(parent, viewType);
        // ViewPager2 requires every page to fill it, so both dimensions are MATCH_PARENT whatever
        // createItemView returns.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        return new ViewHolder(itemView);
    }

    public View createItemView(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // A new listener is made on every bind with the current position, so a recycled view
        // reports the item it now shows.
        viewHolder.itemView.setOnClickListener(new ItemClickListener(this, position));
        bindItemView(viewHolder.itemView, items.get(position), position);
    }

    public void bindItemView(View itemView, T item, int position) {
        // Only view type 0 backed by an ImageView is loaded; a subclass with other view types or
        // custom views must override this to bind them.
        if (getItemViewType(position) == 0 && itemView instanceof ImageView) {
            loadImage((ImageView) itemView, item);
        }
    }

    public abstract void loadImage(ImageView imageView, T item);

    public abstract void onItemClick(View itemView, T item, int position);

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every page shares view type 0, which is the type bindItemView checks for.
        return 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
