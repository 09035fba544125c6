/*
 * Binds a list of DeviceClassBean entries into a RecyclerView, one row per entry from
 * R.layout.device_type_item_one, showing the class tree name. Row colours follow each bean's
 * isSelect flag: white background with red text when selected, light grey with grey text
 * otherwise. Taps on a row's container go, with the bound position, to the optional
 * itemClickListener. The adapter never changes isSelect itself, so a caller that flips it must
 * also notify the adapter before the colours update.
 */
package app.associate.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.comp.module.associate.R;
import com.selbelia.comp.module.associate.bean.DeviceClassBean;

import java.util.List;

public class DeviceClassAdapter extends RecyclerView.Adapter {
    /**
     * Assigned by reference in the constructor, so getItemCount and onBindViewHolder always read
     * the caller's current list.
     */
    public List<DeviceClassBean> classes;
    public Context context;
    /**
     * Stays null until a caller assigns it; taps are ignored while it is null.
     */
    public ItemClickListener itemClickListener;
    public DeviceClassAdapter(Context context, List<DeviceClassBean> types) {
        this.classes = types;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return classes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The cast holds because onCreateViewHolder always returns this adapter's ViewHolder.
        ViewHolder viewHolder = (ViewHolder)holder;
        viewHolder.nameText.setText(classes.get(position).getClasstreeName());
        // Both branches set both colours, so a recycled row never keeps the previous row's
        // selected styling.
        if(classes.get(position).isSelect()){
            viewHolder.container.setBackgroundColor(Color.WHITE);
            viewHolder.nameText.setTextColor(Color.RED);
        }else{
            viewHolder.container.setBackgroundColor(Color.rgb(245, 246, 247));
            viewHolder.nameText.setTextColor(Color.rgb(113, 115, 122));
        }
       // A new listener replaces the old one on every bind, and it reports the position captured
       // at bind time.
       viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemClickListener != null){
                    itemClickListener.onItemClick(view, position);
                }
            }
        });
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroupInfo, int viewTypeInfo) {

        // Inflated with attachToRoot false: RecyclerView attaches the row itself, while the parent
        // still supplies layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.device_type_item_one, viewGroupInfo, false);
        return new ViewHolder(view);
    }

    /**
     * Looks up the name text and container once per inflated row, so binds avoid repeated
     * findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        public TextView nameText;
        public LinearLayout container;
        public ViewHolder(View view){
            super(view);
            nameText = view.findViewById(R.id.type_text);
            container = view.findViewById(R.id.type_contain);
        }
    }

    /**
     * Receives the tapped view and the position captured when the row was bound.
     */
    public interface ItemClickListener{
        void onItemClick(View view, int position);
    }
}
