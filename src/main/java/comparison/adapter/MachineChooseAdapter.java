/*
 * Lists shop goods in a picker popup, with each row showing goodsNo and goodsName. Tapping a row
 * applies that goods to a ComparisonView and closes the popup. On click, the listener is cast to
 * ComparisonPopupRef, and its controller's callback is cast to ComparisonSelection. That object
 * carries the target view and the selected flag passed along with the goods.
 */
package comparison.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.comp.shopping.norlaro.R;
import com.selbelia.comp.shopping.norlaro.comparison.bean.ShopGoodsItem;

import app.support.ListUtils;
import comparison.popup.ComparisonPopupController;
import comparison.popup.ComparisonPopupRef;
import comparison.popup.ComparisonSelection;

import java.util.List;

public class MachineChooseAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final MachineSelectListener listener;
    public final List<ShopGoodsItem> goodsList;

    /**
     * A non-null listener must be a ComparisonPopupRef, because the click handler casts it to one.
     */
    public MachineChooseAdapter(Context context, List<ShopGoodsItem> goodsList, int type,
                                MachineSelectListener listener) {
        this.context = context;
        this.listener = listener;
        this.goodsList = goodsList;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater
                .from(context)
                .inflate(R.layout.cpmainengin_machine_params_choose_item, parent, false);
        return new MachineViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final MachineViewHolder machineVH = (MachineViewHolder) holder;
        final String modelStr = goodsList.get(position).goodsNo + " " +
                goodsList.get(position).goodsName;
        machineVH.titleView.setText(modelStr);
        View lineView = machineVH.itemView.findViewById(R.id.cpmainengin_choose_machine_item_line);
        int lineVisibility = View.GONE;
        // The divider is visible only under the last row.
        if (position == getItemCount() - 1) {
            lineVisibility = View.VISIBLE;
        }
        lineView.setVisibility(lineVisibility);
        // The handler captures the position at bind time and uses it to index the view's list.
        machineVH.itemView.setOnClickListener(view -> {
            if (listener != null) {
                ComparisonPopupRef popupRef = (ComparisonPopupRef) listener;
                if (ComparisonPopupController.getCallback(popupRef.controller) != null) {
                    ComparisonSelection callback =
                            (ComparisonSelection) ComparisonPopupController.getCallback(popupRef.controller);
                    // When the flag is true, chooseModelLayout2's background is cleared to
                    // transparent before the new goods is bound.
                    if (callback.selected) {
                        callback.comparisonView.chooseModelLayout2.setBackgroundColor(ListUtils.getColor(android.R.color.transparent));
                    }
                    // The goods comes from comparisonView.goodsList at the same position, not from
                    // this adapter's list, so both lists must share an order.
                    ShopGoodsItem shopGoodsItem = callback.comparisonView.goodsList.get(position);
                    callback.comparisonView.bindGoodsInfo(shopGoodsItem, callback.selected);
                    if (callback.comparisonView.viewModel != null) {
                        // Parameters load only when the view has a view model, using the chosen
                        // goodsCode and the same flag.
                        callback.comparisonView.viewModel.loadDeviceParams(
                            callback.comparisonView.mContext,
                            shopGoodsItem.goodsCode,
                            callback.selected
                        );
                    }
                }
                // The popup closes whether or not a callback is set, but only when a listener
                // exists.
                popupRef.controller.dismissPopup();
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    public static class MachineViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public MachineViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.cpmainengin_choose_machine_item_tv);
        }
    }

    public interface MachineSelectListener {
    }
}
