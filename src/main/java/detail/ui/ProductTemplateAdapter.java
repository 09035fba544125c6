/*
 * Multi-type adapter that gives image-description items view type 10, parameter-wrapper items type
 * 11, and all other items type 0. For each type it records the last position it was assigned.
 * getRealPosition turns a view type into an adapter position, including headers, so a caller can
 * jump to that section.
 */
package detail.ui;

import android.content.Context;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.comp.module.ui.base.adapter.IViewTemplate;
import com.selbelia.comp.module.ui.base.adapter.MutilateTypeAdapter;
import com.selbelia.comp.shopping.norlaro.detail.bean.DeviceDetailInfo;
import com.selbelia.comp.shopping.norlaro.detail.item.ProductDetailItemTemplate;
import com.selbelia.comp.shopping.norlaro.detail.item.ProductParamItemTemplate;

import java.util.Map;

public class ProductTemplateAdapter extends MutilateTypeAdapter {

    /**
     * Maps a view type to the position most recently given that type.
     */
    public SparseIntArray positionMap;

    {
        positionMap = new SparseIntArray();
    }

    // 注册视图类型
    @Override
    public void registerViewTemplate(Map<Integer, Class<? extends IViewTemplate>> itemViewMap) {
        // 图片详情项
        itemViewMap.put(10, ProductDetailItemTemplate.class);
        // 整机参数项
        itemViewMap.put(11, ProductParamItemTemplate.class);
    }

    // 对类型进行二次调整，并记录该类型最近出现的位置
    @Override
    public int adjustItemViewType(Object content, int position) {
        int viewType;
        if (content instanceof DeviceDetailInfo.ImageDescBean) {
            viewType = 10;
        } else if (content instanceof DeviceDetailInfo.DeviceParamsBeanWrapper) {
            viewType = 11;
        } else {
            viewType = 0;
        }
        // Each call overwrites the entry, so only the last call per type is kept. If type 11 is
        // assigned at 3 and then at 4, the map holds 4.
        positionMap.put(viewType, position);
        return viewType;
    }

    /**
     * The argument is used as a view type key. For example, with 11 mapped to 5 and one header,
     * getRealPosition(11) returns 6; a type never recorded returns -1.
     */
    public int getRealPosition(int position) {
        int positionTemp = positionMap.get(position, -1);
        if (positionTemp >= 0) {
            return getHeaderCount() + positionTemp;
        } else {
            return -1;
        }
    }

    public ProductTemplateAdapter(Context context) {
        super(context);
    }

    @Override
    public void viewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
    }

    @Override
    public void viewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {

    }
}
