/*
 * Shows a dialog anchored to the top of the screen with four shortcut entries: home, search, cart
 * and product favorites. Opening it makes the caller's bottomSheetContent visible and fades the
 * caller's shadowBackground to full opacity. Closing it by the dialogoff button or through
 * navigate hides that content and makes the shadow background transparent before dismissing.
 * navigate maps entry positions 1 to 4 to jumps through the SchemeJumpimp singleton.
 */
package com.selbelia.comp.modlule.itemdetail.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.selbelia.comp.modlule.itemdetail.widget.FastentryBnticonView;
import com.selbelia.comp.module.framework.scheme.SchemeJumpimp;
import com.selbelia.comp.module.itemdetail.R;
import com.selbelia.comp.module.network.config.Gateway;
import com.selbelia.comp.module.pay.PayService;
import com.selbelia.comp.module.ui.base.BaseDialog;

import java.util.HashMap;

public class DialogFastEntry extends BaseDialog {

    public interface CollectionCallback {
    }

    public CollectionCallback callback;
    public FastentryBnticonView homeEntry;
    public FastentryBnticonView searchEntry;
    public FastentryBnticonView cartEntry;
    public FastentryBnticonView favoriteEntry;
    /**
     * Views supplied by the caller from outside this dialog's layout; the dialog only changes
     * their visibility, alpha and background color on open and close.
     */
    private final View shadowBackground;
    private final View bottomSheetContent;

    public DialogFastEntry(@NonNull Context context,
                           int themeResId,
                           View shadowBackground,
                           View bottomSheetContent) {
        super(context, R.style.mytopdialog, themeResId);
        this.callback = callback;
        this.shadowBackground = shadowBackground;
        this.bottomSheetContent = bottomSheetContent;

        // Same cleanup as the end of navigate, so the caller's views are reset however the dialog
        // is closed from here.
        findViewById(R.id.dialogoff).setOnClickListener(v -> {
            bottomSheetContent.setVisibility(View.GONE);
            shadowBackground.setBackgroundColor(Color.TRANSPARENT);
            dismiss();
        });

        // 创建导航视图
        homeEntry = new FastentryBnticonView(context, "首页", R.mipmap.home);
        searchEntry = new FastentryBnticonView(context, "搜索", R.mipmap.search);
        cartEntry = new FastentryBnticonView(context, "购物车", R.mipmap.shoppingart);
        favoriteEntry = new FastentryBnticonView(context, "商品收藏", R.mipmap.collectionicon);

        // 设置点击事件
        homeEntry.setOnClickListener(v -> navigate(1));
        searchEntry.setOnClickListener(v -> navigate(2));
        cartEntry.setOnClickListener(v -> navigate(3));
        favoriteEntry.setOnClickListener(v -> navigate(4));

        // Entries are added in home, search, cart, favorites order, which fixes their order inside
        // this container.
        LinearLayout container = findViewById(R.id.NavigationEnter);

        // 添加视图到布局
        container.addView(homeEntry);
        container.addView(searchEntry);
        container.addView(cartEntry);
        container.addView(favoriteEntry);

        // The window spans the full width, wraps its content in height and is anchored to the top
        // with the action-sheet animation.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置顶部弹出
        getWindow().setGravity(Gravity.TOP);
        getWindow().setWindowAnimations(com.selbelia.comp.module.ui.R.style.ActionSheetDialogAnimation);
        // Fades the shadow in over 200 ms while the caller's content is shown; the close paths
        // undo the content visibility and background color.
        shadowBackground.animate().alpha(1f).setDuration(200).start();
        bottomSheetContent.setVisibility(View.VISIBLE);

    }

    /**
     * Each entry passes its own fixed position, so 1 to 4 come from the entries and any other
     * value only from a direct call.
     */
    public final void navigate(int position) {
        switch (position) {
            case 1:
                // Home is opened with KEY_FRAGMENT_ID 3 as a parameter. Cases 1 to 3 pass 2 as the
                // last jump argument, while the web page in case 4 passes 1.
                HashMap<String, Object> map = new HashMap<>();
                map.put("KEY_FRAGMENT_ID", 3);
                SchemeJumpimp.InstanceHolder.INSTANCE.jumpWithParams(context, "cpshopping://home/homepage", map, 2);
                break;
            case 2:
                SchemeJumpimp.InstanceHolder.INSTANCE.jump(context, "cpshopping://search/searchpage", 2);
                break;
            case 3:
                SchemeJumpimp.InstanceHolder.INSTANCE.jump(context, "cpshopping://cart/cartpage", 2);
                break;
            case 4:
                // A relative hash-route path that Gateway.getFullUrl turns into an absolute URL
                // before the jump.
                String msshopurl="/paas/bbc-cli-mobile-syzz/index.html#/pages/collection_modules/shop/main?isindex=0";
                String targetUrl = Gateway.getFullUrl(msshopurl);
                SchemeJumpimp.InstanceHolder.INSTANCE.jumpWithParams(
                        context,
                        targetUrl,
                        null,
                        1
                );
                break;
            // Not reached by the four entries; only a direct call with another position shows this
            // toast, and the dialog still closes afterwards.
            default:
                PayService.showToast(context, "暂不支持");
        }
        // Runs after every case, including default, so any navigate call resets the caller's views
        // and dismisses the dialog.
        bottomSheetContent.setVisibility(View.GONE);
        shadowBackground.setBackgroundColor(Color.TRANSPARENT);
        dismiss();

    }


}
