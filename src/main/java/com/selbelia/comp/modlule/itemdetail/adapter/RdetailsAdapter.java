/*
 * Binds each Selection of one specification group as a tappable cell, mirroring its selected and
 * available flags. Tapping an unselected cell reports its position, then marks only that selection
 * as selected in the shared items list and redraws every cell. This gives single-choice behaviour
 * within the group.
 */
package com.selbelia.comp.modlule.itemdetail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selbelia.comp.modlule.itemdetail.bean.Selection;
import com.selbelia.comp.module.itemdetail.R;
import com.selbelia.comp.module.ui.base.BaseAdapter;

import java.util.List;

/**
 * 规格
 */
public class RdetailsAdapter extends BaseAdapter {
    public OnSpecItemClickListener clickListener;
    public RdetailsAdapter(Context context, List<Selection> items, OnSpecItemClickListener clickListener) {
        super(context, items, R.layout.datastext);
        this.clickListener = clickListener;
    }

    @Override
    public int getViewTypeFor(ViewGroup parent, int viewType) {
        return 0;
    }

    @Override
    public void bindItem(View item, Object object, int position, int viewType) {
        Selection selection = (Selection) object;
        TextView textView = item.findViewById(R.id.tv_mtitle);
        // The text and its container get the same selected and enabled state below, so either
        // view's appearance follows the data.
        ConstraintLayout cl = item.findViewById(R.id.parent_c);
        //取值
        textView.setText(selection.getName());
        //默认选中样式
        textView.setSelected(selection.isSelected());
        //是否可选
        textView.setEnabled(selection.isAvaliable());
        //是否可选
        cl.setEnabled(selection.isAvaliable());
        cl.setSelected(selection.isSelected());
        //点击
        cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the already selected cell does nothing: no callback and no redraw.
                if(cl.isSelected()){
                    return;
                }

                //点击后会执行回调函数
                clickListener.onClick(position);
                // Clears every element, which must all be Selection, so at most one stays selected
                // after the next line.
                for(Object data :items){
                    ((Selection) data).setSelected(false);
                }
                selection.setSelected(true);
                // A full refresh is needed because the previously selected cell, wherever it is,
                // must rebind without its selected state.
                notifyDataSetChanged();
            }
        });

    }
    public interface OnSpecItemClickListener{
        void onClick(int position);
    }
}
