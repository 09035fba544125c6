/*
 * Builds a right-side filter dialog with two three-column grids, one of category labels and one of
 * promotion labels, each backed by an ItemHolderAdapter over a list the dialog owns. The
 * constructor inflates the layout, makes cancel and confirm close the dialog, fills both lists
 * with placeholder strings and refreshes the adapters, then sizes the content panel from the
 * screen width and docks the window to the right edge with a slide animation. Tapping a grid cell
 * shows a toast of that cell's list entry.
 */
package com.selbelia.comp.module.search.dialog;

import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.comp.module.pay.PayService;
import com.selbelia.comp.module.search.R;
import com.selbelia.comp.module.search.adapter.ItemHolderAdapter;
import com.selbelia.comp.module.ui.base.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选Dialog
 */
public class  DialogPriceChoose extends BaseDialog {

    /**
     * The adapter is given this list object, so adding to it and then calling notifyDataSetChanged
     * is how the grid gets its items.
     */
    public List<Object>   categoryList=new ArrayList<>();
    public List<Object>   recommendList=new ArrayList<>();
    public RecyclerView   recyclerViewCategory;
    public RecyclerView   recyclerViewRecommend;
    public RelativeLayout dialogcontent;

    public ItemHolderAdapter categoryAdapter;
    public ItemHolderAdapter recommendAdapter;

    public DialogPriceChoose(@NonNull Context context) {
        super(context, R.layout.dialog_screen_list);

        recyclerViewCategory= this.findViewById(R.id.recyclerbranchclass);

        recyclerViewRecommend= this.findViewById(R.id.recyclerPromotion);
        dialogcontent= this.findViewById(R.id.content);
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Confirm behaves like cancel: it only closes the dialog and reads no selection back.
        findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        recyclerViewCategory.setLayoutManager(new GridLayoutManager(context,3));
        recyclerViewRecommend.setLayoutManager(new GridLayoutManager(context,3));
        // The callback indexes categoryList with the adapter position, so the list and the
        // adapter's contents must stay in step.
        categoryAdapter=new ItemHolderAdapter(getContext(), categoryList, new ItemHolderAdapter.INCallBack() {
            @Override
            public void onClickPosition(int position) {
                PayService.showToast(getContext(),categoryList.get(position));
            }
        });
        recommendAdapter =new ItemHolderAdapter(getContext(), recommendList, new ItemHolderAdapter.INCallBack() {
            @Override
            public void onClickPosition(int position) {
                PayService.showToast(getContext(),recommendList.get(position));

            }
        });
        recyclerViewCategory.setAdapter(categoryAdapter);
        recyclerViewRecommend.setAdapter(recommendAdapter);
        // Six category and nine promotion entries fill two and three complete rows of the
        // three-column grids.
        for (int i=0; i<6;i++){
            categoryList.add("分类"+i);
        }
        categoryAdapter.notifyDataSetChanged();
        for (int i=0; i<9;i++){
            recommendList.add("促销"+i);
        }
        recommendAdapter.notifyDataSetChanged();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // Example: on a display 1080 pixels wide the panel gets (int)(1080 * 0.8) = 864 pixels.
        ViewGroup.LayoutParams lp = dialogcontent.getLayoutParams();
        //宽度为屏幕宽度的80%，靠右显示
        lp.width = (int) (display.getWidth()*0.8F);

        dialogcontent.setLayoutParams(lp);
        // The window height fills the screen, while its width wraps the panel sized above; RIGHT
        // gravity pins it to that edge.
        getWindow().setLayout(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setGravity(Gravity.RIGHT);
        getWindow().setWindowAnimations(com.selbelia.comp.module.ui.R.style.bookrightDialog_Animation);

    }
}
