/*
 * Grid adapter for the mine page's function entries. Each cell shows an ImageBean's name and its
 * icon, loaded with Glide. An ImageTouchListener on the cell calls notifyItemClick when a tap
 * ends, and that hands the entry's path, value and login flag to the home view.
 */
package mine.ui.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import com.selbelia.comp.shopping.module.fragmentMine.R;
import com.selbelia.comp.shopping.module.mine.bean.ImageBean;

import app.device.ui.MineHomeView;
import app.device.ui.base.BaseListAdapter;
import app.text.TextHelper;

import java.util.List;

public class ImageItemTemplate extends BaseListAdapter{
    public TextView titleView;
    public ImageView iconView;
    public TextView tagView;
    public ItemClickListener listener;
    public View itemView;

    public ImageItemTemplate(Context context,List<ImageBean> list){
        super(context, list, R.layout.more_function_item_layout);


    }
    @Override
    public void bindView(View view, Object value, int position, int viewType) {
        // A value that is not an ImageBean would throw here. A null value leaves the cell unbound.
        ImageBean data = (ImageBean) value;
        if(data != null) {
            itemView = view;
            titleView = view.findViewById(R.id.tagTitle);
            iconView = view.findViewById(R.id.image);
            tagView = view.findViewById(R.id.mine_tv_tag);
            // The tag view is always given empty text.
            tagView.setText(TextHelper.newStringBuilderFrom("")
                    .toString());
            titleView.setText(data.getName());
            Glide.with(context)
                    .load(data.getIconUrl())
                    .into(iconView);
            // A new touch listener is set on each bind, so it always carries the bean currently
            // shown in the cell.
            itemView.setOnTouchListener(new ImageTouchListener(this, data));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseListAdapter.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }


    @Override
    @NonNull
    public BaseListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    // 条目点击回调接口
    public interface ItemClickListener {
    }

    /**
     * Nothing happens until a listener is assigned from outside. The listener must be a
     * MineHomeView.ModuleClickListener, because it is cast to that type to reach its homeView.
     */
    public void notifyItemClick(ImageBean item) {
        if (item != null && listener != null) {
            ((MineHomeView.ModuleClickListener) listener).homeView.handleEntryClick(
                    item.getPath(),
                    item.getVaule(),
                    item.getNeedLogin()
            );
        }
    }
}
