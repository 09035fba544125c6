/*
 * Shows promotions as list rows, putting each PromotionList's discount name into tv_decrement and
 * its pb name into title_1; tap handling is passed to the base adapter through the item listener.
 */
package app.itemdetail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selbelia.comp.modlule.itemdetail.bean.PromotionList;
import com.selbelia.comp.module.itemdetail.R;

import app.device.ui.base.BaseListAdapter;
import e.o.a.c.o.click.OnClickPositionListener;

import java.util.List;

/**
 * 促销活动列表适配器
 */
public class PromotionAdapter extends BaseListAdapter {
    public PromotionAdapter(Context context, List<PromotionList> dates,OnClickPositionListener mItemListener){
        super(context,dates,R.layout.rw_active,mItemListener);
    }
    @Override
    public void bindView(View view, Object value, int position,int viewtype) {
        // Each value is cast to PromotionList, so the list must hold only that type.
        PromotionList data = (PromotionList) value;
        TextView tv_decrement = (TextView) view.findViewById(R.id.tv_decrement);
        TextView promotionName = (TextView) view.findViewById(R.id.title_1);
        tv_decrement.setText(data.getDiscName());
        promotionName.setText(data.getPbName());
    }

    @Override
    public int getLayoutId(ViewGroup viewGroup, int viewtype) {
        return 0;
    }
}
