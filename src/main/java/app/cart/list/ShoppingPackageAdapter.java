/*
 * Lists the cart as one row per shop, each with a checkbox, a shop title and a nested RecyclerView
 * of that shop's goods. The static CartFragment.manageMode flag picks what a checkbox tap does. In
 * manage mode it sets the delete flag on every good of that shop in the fragment's rows, redraws
 * the list and syncs the select-all box. In normal mode it sends the shop's goods ids with a new
 * check state, and PackageRequestCallback reloads the cart when the server accepts it. Tapping the
 * title opens the shop's web store page. The callback must be a CartFragment.CartFragmentCallback,
 * because click handlers cast it without checking.
 */
package app.cart.list;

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

import com.selbelia.comp.module.shoppingcar.CartFragment;
import com.selbelia.comp.module.shoppingcar.R;
import com.selbelia.comp.module.shoppingcar.bean.Row;
import com.selbelia.comp.module.shoppingcar.bean.RowShoppingpackageList;
import com.selbelia.comp.module.shoppingcar.bean.ShoppingGoodsList;

import app.cart.api.GoodsApi;
import app.net.api.ApiUrls;
import app.shop.analytics.UserTracker;
import e.o.a.c.o.router.RouterNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 购物车数据列表
 */
public class ShoppingPackageAdapter extends RecyclerView.Adapter {
    /**
     * A null context hides every row at bind time.
     */
    public final Context context;

    /**
     * Reassigned from the fragment's rows after a manage-mode tap, followed by a full redraw.
     */
    public List<Row> rows;

    /**
     * Read at click time by this adapter and by PackageRequestCallback. It is also handed to every
     * nested goods adapter.
     */
    public CartItemCallback callback;

    public ShoppingPackageAdapter(Context context, List<Row> rows, CartItemCallback callback) {
        this.context = context;
        this.rows = rows;
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        PackageViewHolder packageViewHolder = ((PackageViewHolder) holder);
        Row row = rows != null ? rows.get(position) : null;
        // The holder is recycled, so the box is reset first. bindRow then sets it from the goods'
        // flags.
        packageViewHolder.checkBox.setChecked(false);
        if (row == null || context == null) {
            holder.itemView.setVisibility(View.GONE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
            packageViewHolder.titleView.setText(row.getMemberName());
            packageViewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (CartFragment.manageMode) {
                        // The whole pass below runs once for each package in this row, each time
                        // over all of the fragment's rows.
                        for (RowShoppingpackageList rowShoppingpackageList : row.getShoppingpackageList()) {
                            final String memberName = row.getMemberName();
                            final boolean isChecked = packageViewHolder.checkBox.isChecked();
                            CartFragment fragment = ((CartFragment.CartFragmentCallback) callback).fragment;
                            List<Row> cartRows = fragment.rows;
                            // With no cart data loaded there is nothing to flag, so this pass is
                            // skipped.
                            if (cartRows == null) {
                                UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                                continue;
                            }
                            // 统计删除模式下未勾选的商品数量
                            int uncheckedCount = 0;
                            // Goods in packages whose member name matches this shop get the delete
                            // flag copied from the box. Goods of other shops are counted when
                            // still unflagged. For example, checking shop A while shop B has one
                            // unflagged good gives uncheckedCount 1.
                            for (Row cartRow : cartRows) {
                                for (RowShoppingpackageList packageList : cartRow.getShoppingpackageList()) {
                                    boolean sameMember = memberName.equals(packageList.getMemberName());
                                    Iterator<ShoppingGoodsList> goodsIterator = packageList.getShoppingGoodsList().iterator();
                                    if (sameMember) {
                                        while (goodsIterator.hasNext()) {
                                            ShoppingGoodsList goods = goodsIterator.next();
                                            goods.setShoppingGoodsDelectCheck(isChecked);
                                            if (isChecked && !goods.isShoppingGoodsDelectCheck()) {
                                                uncheckedCount++;
                                            }
                                        }
                                        continue;
                                    }
                                    while (goodsIterator.hasNext()) {
                                        if (!goodsIterator.next().isShoppingGoodsDelectCheck()) {
                                            uncheckedCount++;
                                        }
                                    }
                                }
                            }
                            ShoppingPackageAdapter cartAdapter = fragment.cartAdapter;
                            // Pointing the fragment's adapter at its rows and notifying redraws
                            // every shop row, so bindRow recomputes every shop box from the
                            // updated flags.
                            cartAdapter.rows = fragment.rows;
                            cartAdapter.notifyDataSetChanged();
                            // Select-all is ticked only when this box was checked and no good
                            // anywhere is left unflagged; in the example above it stays off.
                            fragment.selectAllBox.setChecked(isChecked && uncheckedCount <= 0);
                        }
                    } else {
                        // Normal mode: sends every goods id of this shop to the server in a single
                        // update request.
                        HashMap<String, Object> paramMap = new HashMap<>();
                        StringBuilder ids = new StringBuilder();
                        for (RowShoppingpackageList rowShoppingpackageList : row.getShoppingpackageList()) {
                            for (ShoppingGoodsList shoppingGoodsList : rowShoppingpackageList.getShoppingGoodsList()) {
                                ids.append(shoppingGoodsList.getShoppingGoodsId()).append(",");
                            }
                        }
                        // Drops the trailing comma, e.g. "12,34," becomes "12,34". A shop with no
                        // goods leaves ids empty, and an empty string is sent.
                        String shoppingGoodsIdStr = ids.length() > 0 ? ids.substring(0, ids.length() - 1) : "";
                        paramMap.put("shoppingGoodsIdStr", shoppingGoodsIdStr);
                        // The box has already toggled when onClick runs. A box that is now checked
                        // sends 0 and an unchecked one sends 1, which matches bindRow treating a
                        // check value of 0 as checked.
                        paramMap.put("checkState", !packageViewHolder.checkBox.isChecked() ? 1 : 0);
                        // The request answers asynchronously. On success PackageRequestCallback
                        // reloads the cart, and on failure it shows a toast.
                        GoodsApi.Holder.INSTANCE.updateGoods(context, paramMap, new PackageRequestCallback(ShoppingPackageAdapter.this));
                        boolean checked = packageViewHolder.checkBox.isChecked();
                        ((CartFragment.CartFragmentCallback) callback).onSelectChanged(checked);

                    }
                }
            });
            packageViewHolder.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the store of the first package. A row with an empty package list
                    // opens nothing.
                    if (row.getShoppingpackageList().isEmpty()) {
                        return;
                    }
                    String memberCode = row.getShoppingpackageList().get(0).getMemberCode();
                    openMemberStore(ShoppingPackageAdapter.this, memberCode);
                }
            });
            packageViewHolder.bindRow(row, packageViewHolder.checkBox);
        }


    }

    public static String getTag() {
        return "e.o.a.c.m.m.p";
    }

    public static void openMemberStore(ShoppingPackageAdapter adapter, String memberCode) {
        adapter.openStorePage(memberCode);
    }

    /**
     * Adds memberCode as a query parameter to the store page's hash route with
     * ApiUrls.appendParams, then turns that path into a full web URL with ApiUrls.toWebUrl. The
     * page opens with no extra params.
     */
    public final void openStorePage(String memberCode) {
        Map<String, String> param = new HashMap<>();
        param.put("memberCode", memberCode);
        String url = "/paas/bbc-cli-mobile-syzz/index.html#/pages/myStore/index/main";
        String fullPath = ApiUrls.appendParams(url, param);
        String storeUrl = ApiUrls.toWebUrl(fullPath);
        RouterNavigator.openPageWithParams(this.context, storeUrl, null, 1);
    }

    @Override
    public int getItemCount() {
        return rows != null ? rows.size() : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the item root keep the layout params
        // from its XML.
        View view = LayoutInflater.from(this.context).inflate(R.layout.shoppingcar_listview_item, parent, false);
        return new PackageViewHolder(view);
    }

    /**
     * Inner class, because the nested goods adapter is built from the outer adapter's context and
     * callback.
     */
    public class PackageViewHolder extends RecyclerView.ViewHolder {
        //子产品的数据
        public List<ShoppingGoodsList> goodsList = new ArrayList<>();
        public final CartGoodsAdapter goodsAdapter = new CartGoodsAdapter(context, goodsList, callback);
        public final CheckBox checkBox;
        public final TextView titleView;

        public PackageViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tv_titlename);
            checkBox = view.findViewById(R.id.checkbox);

            RecyclerView goodListView = view.findViewById(R.id.recycler);
            // Each shop row scrolls its goods vertically inside its own list.
            goodListView.setLayoutManager(new LinearLayoutManager(context));
            goodListView.setAdapter(goodsAdapter);
        }

        @SuppressLint("NotifyDataSetChanged")
        public final void bindRow(Row row, CheckBox checkBox) {
            int checkedCount = 0;
            int totalCount = 0;
            if (CartFragment.manageMode) { //全部子选项都选中
                this.goodsList.clear();
                for (RowShoppingpackageList rowShoppingpackageList : row.getShoppingpackageList()) {
                    List<ShoppingGoodsList> goods = rowShoppingpackageList.getShoppingGoodsList();
                    this.goodsList.addAll(goods);
                    for (ShoppingGoodsList good : goods) {
                        totalCount++;
                        if (good.isShoppingGoodsDelectCheck()) {
                            checkedCount++;
                        }
                    }
                    checkBox.setChecked(checkedCount == totalCount);
                }
            } else { //普通模式
                this.goodsList.clear();
                for (RowShoppingpackageList rowShoppingpackageList : row.getShoppingpackageList()) {
                    List<ShoppingGoodsList> goods = rowShoppingpackageList.getShoppingGoodsList();
                    this.goodsList.addAll(goods);
                    for (ShoppingGoodsList good : goods) {
                        totalCount++;
                        if (good.getShoppingGoodsCheck() == 0) {
                            checkedCount++;
                        }
                    }
                    checkBox.setChecked(checkedCount == totalCount);
                }
            }
            // Redraws the nested list after goodsList was refilled.
            goodsAdapter.notifyDataSetChanged();
        }

    }


}
