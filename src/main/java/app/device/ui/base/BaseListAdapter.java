/*
 * Generic RecyclerView adapter that inflates one layout per row and hands each row's view, item,
 * position and view type to a subclass's bindView. The item list is held by reference, so callers
 * change it in place and then notify. The row layout can be chosen per view type by overriding
 * getLayoutId.
 */
package app.device.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import e.o.a.c.o.click.OnClickPositionListener;

import java.util.List;

/**
 *通用的适配器
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<BaseListAdapter.ViewHolder> {

    public Context context;
    public List<T> items;
    public int layoutId;
    public LayoutInflater inflater;

    public OnClickPositionListener itemListener;

    public BaseListAdapter(Context context, List<T> items, int layoutId) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.layoutId = layoutId;
    }

    public BaseListAdapter(Context context, List<T> items, int layoutId, OnClickPositionListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.layoutId = layoutId;
        this.itemListener = listener;
    }

    // 适配器视图加载前调用。可用于动态加载布局。
    public int getLayoutId(ViewGroup parent, int viewType) {
        return 0;
    }

    @NonNull
    @Override
    public BaseListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = getLayoutId(parent, viewType);
        // Returning 0 or less from getLayoutId keeps the layoutId given to the constructor; a
        // subclass returns a positive layout to choose one per view type.
        if (layout <= 0)
            layout = layoutId;
        // Passing the parent with attachToRoot false lets the row take the parent's layout params
        // without being added to it; RecyclerView attaches the row itself.
        View view = inflater.inflate(layout, parent, false);
        return new BaseListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseListAdapter.ViewHolder holder, int position) {
        bindView(holder.itemView, items.get(position), position, getItemViewType(position));
    }

    /**
     * 必须重写的方法。主要作用是绑定数据(添加监听器等)。必须手动重写。
     * @param view 对应的视图（重用布局）。
     * @param value	对应的数据。
     * @param position	对应的位置。
     * @param viewType	对应的视图类型。
     */
    public abstract void bindView(View view, T value, int position, int viewType);

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than failing.
        return items == null ? 0 : items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
