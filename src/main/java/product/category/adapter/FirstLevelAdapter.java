/*
 * Binds a list of top-level categories into rows that show the category name. The selected row
 * gets a visible side bar and a selected panel. A click on a row's panel passes the view and
 * position to the listener set on the adapter, if there is one. Selection is read from each item's
 * isSelect and is never changed here.
 */
package product.category.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.comp.module.product.R;
import com.selbelia.comp.module.product.bean.CategoryGoods;

import java.util.List;

public class FirstLevelAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference and must not be null, because getItemCount calls size on it directly.
     */
    public List<CategoryGoods> goodsList;
    public Context context;

    //RecyclerView默认没有onItemClickListener这种监听类，[系统默认只有onClickListener]等等各种Listener都需要我们自己定义。
    public OnItemClickListener listener;
    //定义一个接口
    public interface OnItemClickListener{

        //参数为什么有俩？view为了修改view某一部分的UI,position是为了获取position位置，很重要
        public void onItemClick(View v,int position);

    }

    public FirstLevelAdapter(Context context,List<CategoryGoods> goodsList){

        this.goodsList = goodsList;
        this.context = context;

    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching it, because RecyclerView adds the view
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.firstlevetitle,parent,false);
        return new FirstLevelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        FirstLevelViewHolder firstLevelViewHolder = (FirstLevelViewHolder) holder;

        firstLevelViewHolder.title.setText(goodsList.get(position).getGoodsClassName());
        // Both branches set both the bar and the panel, so a recycled holder never keeps the look
        // of the row it showed before.
        if(goodsList.get(position).isSelect()){
            firstLevelViewHolder.leftBg.setVisibility(View.VISIBLE);
            firstLevelViewHolder.topPanel.setSelected(true);
        }else {
            firstLevelViewHolder.topPanel.setSelected(false);
            firstLevelViewHolder.leftBg.setVisibility(View.GONE);
        }

        // The position is captured at bind time, so the listener gets the index the row had when
        // it was last bound.
        firstLevelViewHolder.topPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onItemClick(v,position);
                }
            }
        });
    }

    public class FirstLevelViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout topPanel;
        public TextView title;
        public TextView leftBg;

        public FirstLevelViewHolder(@NonNull View itemView) {
            super(itemView);
            //增加一个leftbg
            title = itemView.findViewById(R.id.title);
            leftBg = itemView.findViewById(R.id.leftbg);
            topPanel = itemView.findViewById(R.id.topPanel);
        }
    }
}
