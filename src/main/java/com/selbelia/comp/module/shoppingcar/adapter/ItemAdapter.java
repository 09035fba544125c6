/*
 * Binds the shopping cart's store rows to a RecyclerView, one item per store showing its name, a
 * store-level check box and a nested list of that store's goods. A click on the store check box
 * acts in one of two modes picked by CartFragment.isEditing. In edit mode it sets the delete-check
 * flag on that store's goods in the fragment's dataList, refreshes the list and updates the
 * fragment's select-all box. Otherwise it sends the store's goods ids with a check state to
 * CartMode and tells the listener. Tapping the store name opens the store page. The listener must
 * be a CartFragmentUpdateListener, because it is cast to that type.
 */
package com.selbelia.comp.module.shoppingcar.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.module.framework.scheme.SchemeJumpimp;
import com.selbelia.comp.module.network.config.Gateway;
import com.selbelia.comp.module.pay.PayService;
import com.selbelia.comp.module.shoppingcar.CartFragment;
import com.selbelia.comp.module.shoppingcar.CartFragmentUpdateListener;
import com.selbelia.comp.module.shoppingcar.R;
import com.selbelia.comp.module.shoppingcar.bean.Row;
import com.selbelia.comp.module.shoppingcar.bean.RowShoppingpackageList;
import com.selbelia.comp.module.shoppingcar.bean.ShoppingGoodsList;
import com.selbelia.comp.module.shoppingcar.model.CartMode;

import lib.common.app.base.cart.callback.CheckStateCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 店铺适配器，每项包含该店铺下的商品列表
 */
public class ItemAdapter extends RecyclerView.Adapter {

    /**
     * Used for inflating, for the nested goods adapters and for the store jump; a null context
     * makes every row bind as hidden.
     */
    public final Context context;

    /**
     * A null list counts as zero items; the edit-mode click handler replaces it with the
     * fragment's dataList before a full refresh.
     */
    public List<Row> rows;

    public IProductUpdateListener listener ;

    public ItemAdapter(Context context, List<Row> rows, IProductUpdateListener listner){
        this.context = context;
        this.rows = rows;
        this.listener = listner;
    }

    @Override
    public int getItemCount() {
        int size = 0;
        if(rows != null){
            size = rows.size();
        }
        return size;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int i) {
        GoodsViewHolder holder = (GoodsViewHolder)viewHolder;
        Row row = rows.get(i);
        // Reset first because holders are reused; bindRow sets the real state afterwards.
        holder.checkBox.setChecked(false);
        if (row!= null && context != null) {
            holder.itemView.setVisibility(View.VISIBLE);
            holder.titleView.setText(row.getMemberName());

            // A CheckBox toggles before its click listener runs, so isChecked below already gives
            // the new state.
            holder.checkBox.setOnClickListener(v->{
                if(CartFragment.isEditing){
                    List<RowShoppingpackageList> nodeList = row.getShoppingpackageList();
                    for(RowShoppingpackageList rowShoppingpackageList:nodeList){
                        String memberName = row.getMemberName();
                        // The loop body runs once per package of this store.
                        boolean checked = holder.checkBox.isChecked();
                        CartFragment fragment = ((CartFragmentUpdateListener) listener).fragment;
                        List<Row> dataList = fragment.dataList;
                        // Without the fragment's list there is nothing to sync, so the pass is
                        // skipped after logging.
                        if(dataList == null){
                            PayService.log(CartFragment.TAG, "dataObj == null");
                            continue;
                        }
                        //同步该店铺商品的编辑勾选状态，并统计未勾选的商品数
                        int uncheckedCount = 0;
                        // Other stores' goods count when they are not flagged: if store B holds 2
                        // goods and one is flagged, B adds 1 to uncheckedCount.
                        for(Row dataRow:dataList){
                            for(RowShoppingpackageList packageList:dataRow.getShoppingpackageList()){
                                // Goods are matched by store name across every row of dataList, so
                                // any package carrying this store's name is updated.
                                if(memberName.equals(packageList.getMemberName())){
                                    for(ShoppingGoodsList shoppingGoodsList:packageList.getShoppingGoodsList()){
                                        shoppingGoodsList.setShoppingGoodsDelectCheck(checked);
                                        if(checked && !shoppingGoodsList.isShoppingGoodsDelectCheck()){
                                            uncheckedCount ++;
                                        }
                                    }
                                    // Skips the count below, because this store's goods were
                                    // already handled in the loop above.
                                    continue;
                                }
                                for(ShoppingGoodsList shoppingGoodsList:packageList.getShoppingGoodsList()){
                                    if(!shoppingGoodsList.isShoppingGoodsDelectCheck()){
                                        uncheckedCount ++;
                                    }
                                }
                            }
                        }
                        // The adapter is pointed at the fragment's list and fully redrawn, so
                        // every store row and goods row picks up the new flags.
                        ItemAdapter adapter = fragment.itemAdapter;
                        adapter.rows = fragment.dataList;
                        adapter.notifyDataSetChanged();
                        // Select-all turns on only when checking leaves no unflagged goods;
                        // unchecking always clears it.
                        if(checked){
                            fragment.selectAllCheckBox.setChecked(uncheckedCount <= 0);
                            continue;
                        }
                        fragment.selectAllCheckBox.setChecked(false);
                    }
                } else {
                    // Outside edit mode the store box selects or deselects every good in the store
                    // through the server.
                    HashMap<String, Object> productListOptionsMap = new HashMap<String, Object>();
                    StringBuilder shoppingGoodsIdString = new StringBuilder();
                    List<RowShoppingpackageList> nodeList = row.getShoppingpackageList();
                    for(RowShoppingpackageList rowShoppingpackageList:nodeList){
                        List<ShoppingGoodsList> shoppingGoodsLists = rowShoppingpackageList.getShoppingGoodsList();
                        for(ShoppingGoodsList shoppingGoodsList:shoppingGoodsLists){
                            shoppingGoodsIdString.append(shoppingGoodsList.getShoppingGoodsId()).append(",");
                        }
                    }
                    // The sent state is the inverse of the box: a checked box sends 0 and an
                    // unchecked one sends 1, matching bindRow, where a goods check of 0 counts as
                    // checked.
                    int state = 1;
                    if(holder.checkBox.isChecked()){
                        state = 0;
                    }
                    // The trailing comma is cut: ids 11 and 12 build "11,12," and send "11,12".
                    // The store needs at least one good, because on an empty builder substring(0,
                    // -1) throws.
                    productListOptionsMap.put( "shoppingGoodsIdStr", shoppingGoodsIdString.substring(0, shoppingGoodsIdString.length() - 1));
                    productListOptionsMap.put( "checkState", state);
                    PayService.log(ItemAdapter.class.getName(), JSON.toJSONString(productListOptionsMap));
                    // The request is sent first, and the listener then gets the box's new state
                    // without waiting for a response.
                    CartMode.SingletonHolder.INSTANCE.submitOrder(context,productListOptionsMap, new CheckStateCallback(this));

                    ((CartFragmentUpdateListener) listener).onChecked(holder.checkBox.isChecked());
                }

            });

            holder.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<RowShoppingpackageList> nodeList = row.getShoppingpackageList();
                    // Uses the first package's memberCode, so a store row needs at least one
                    // package.
                    String memberCode = nodeList.get(0).getMemberCode();
                    openStore(memberCode);
                }
            });

            holder.bindRow(row,holder.checkBox);


        } else {
            holder.itemView.setVisibility(View.GONE);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Every item uses this one layout and holder type, which is what lets onBindViewHolder
        // cast to GoodsViewHolder.
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.shoppingcar_listview_item, viewGroup, false);
        return new GoodsViewHolder(itemView);
    }

    /**
     * Each holder owns one nested goods adapter, created with the holder and reused across binds;
     * bindRow refills the goods list that the adapter was built with.
     */
    public class GoodsViewHolder extends RecyclerView.ViewHolder{
        public final TextView titleView;
        public final CheckBox checkBox;
        public List<ShoppingGoodsList> goods = new ArrayList<>();
        /**
         * Declared after goods so that its initializer sees the list; bindRow clears and refills
         * this same list object rather than assigning a new one.
         */
        public final ItemProducList productAdapter = new ItemProducList(context,goods,listener);
        public GoodsViewHolder(View view){
            super(view);
            titleView = view.findViewById(R.id.tv_titlename);
            checkBox = view.findViewById(R.id.checkbox);
            RecyclerView recyclerView = view.findViewById(R.id.recycler);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(productAdapter);

        }
        @SuppressLint("NotifyDataSetChanged")
        public final void bindRow(Row row, CheckBox checkBox){
            // In edit mode the box shows the delete-check flags; otherwise it shows
            // getShoppingGoodsCheck, where 0 means checked.
            if(CartFragment.isEditing){
                goods.clear();
                List<RowShoppingpackageList> nodeList = row.getShoppingpackageList();
                // tag counts flagged goods and tag1 counts all goods. Both keep running across
                // packages and the box is set after each package, so the pass over the last
                // package decides it: with 3 goods all flagged, 3 == 3 and the box is checked.
                int tag = 0;
                int tag1 = 0;
                for(RowShoppingpackageList rowShoppingpackageList:nodeList){
                    List<ShoppingGoodsList> shoppingGoodsLists = rowShoppingpackageList.getShoppingGoodsList();
                    goods.addAll(shoppingGoodsLists);
                    for(ShoppingGoodsList shoppingGoodsList:shoppingGoodsLists){
                        tag1 ++;
                        if(shoppingGoodsList.isShoppingGoodsDelectCheck()){
                            tag ++;
                        }
                    }
                    if(tag == tag1){
                        checkBox.setChecked(true);
                    } else {
                        checkBox.setChecked(false);
                    }
                }
                this.goods = goods;

            }  else {
                goods.clear();
                List<RowShoppingpackageList> nodeList = row.getShoppingpackageList();
                int tag = 0;
                int tag1 = 0;
                for(RowShoppingpackageList rowShoppingpackageList:nodeList){
                    List<ShoppingGoodsList> shoppingGoodsLists = rowShoppingpackageList.getShoppingGoodsList();
                    goods.addAll(shoppingGoodsLists);
                    for(ShoppingGoodsList shoppingGoodsList:shoppingGoodsLists){
                        tag1 ++;
                        if(shoppingGoodsList.getShoppingGoodsCheck() ==0){
                            tag ++;
                        }
                    }
                    if(tag == tag1) {
                        checkBox.setChecked(true);
                    }else {
                        checkBox.setChecked(false);
                    }
                }
                this.goods = goods;
            }
            // One refresh after either branch, so the nested list shows the refilled goods.
            productAdapter.notifyDataSetChanged();

        }
    }
    /**
     * Builds the store page path with memberCode as a query parameter, expands it with
     * Gateway.getFullUrl, and jumps with no extra params and the argument 1.
     */
    public final void openStore(String memberCode){
        Map<String, String> params = new HashMap<>();
        params.put("memberCode", memberCode);
        String url = Gateway.appendParams("/paas/bbc-cli-mobile-syzz/#/pages/myStore/index/main", params);
        String finalUrl= Gateway.getFullUrl(url);
        SchemeJumpimp.SingletonHolder.INSTANCE.jumpWithParams(context,finalUrl,null,1);
    }




}
