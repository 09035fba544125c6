/*
 * Top dropdown with four shortcuts: home, search, cart and product favorites. The constructor
 * fades the given background view in, shows the given view, adds the four entry views to the
 * layout in that order and wires them to navigateTo with types 1 to 4. The close button hides the
 * view, clears the background colour and dismisses.
 */
package app.itemdetail.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.selbelia.comp.modlule.itemdetail.activity.ItemDetailActivity;
import com.selbelia.comp.modlule.itemdetail.widget.FastentryBnticonView;
import com.selbelia.comp.module.itemdetail.R;

import app.net.api.ApiUrls;
import app.device.ui.base.BaseDialog;
import e.o.a.c.o.router.RouterNavigator;
import app.text.TextHelper;
import app.route.ToastUtils2;

import java.util.HashMap;

/**
 * 顶部快捷导航弹窗。
 */
public class NavigationDialog extends BaseDialog {

    public NavigationCallback callback;
    public FastentryBnticonView homeEntry;
    public FastentryBnticonView searchEntry;
    public FastentryBnticonView cartEntry;
    public FastentryBnticonView favoriteEntry;

    public NavigationDialog(@NonNull Context context, int style, final View bg, final View view) {
        super(context, R.style.mytopdialog, style);
        this.callback = callback;

        findViewById(R.id.dialogoff).setOnClickListener(v -> {
            view.setVisibility(View.GONE);
            bg.setBackgroundColor(Color.TRANSPARENT); // 无色
            this.dismiss();
        });

        // Home
        this.homeEntry = new FastentryBnticonView(context, "首页", R.mipmap.home);
        // Search
        this.searchEntry = new FastentryBnticonView(context, "搜索", R.mipmap.search);
        // Cart
        this.cartEntry = new FastentryBnticonView(context, "购物车", R.mipmap.shoppingart);
        // Favorite
        this.favoriteEntry = new FastentryBnticonView(context, "商品收藏", R.mipmap.collectionicon);

        // Home
        this.homeEntry.setOnClickListener(v -> {
            this.navigateTo(1);
        });
        // Search
        this.searchEntry.setOnClickListener(v -> {
            this.navigateTo(2);
        });
        // Cart
        this.cartEntry.setOnClickListener(v -> {
            this.navigateTo(3);
        });
        // Favorite
        this.favoriteEntry.setOnClickListener(v -> {
            this.navigateTo(4);
        });

        LinearLayout fastenerLayout = (LinearLayout) findViewById(R.id.NavigationEnter);
        fastenerLayout.addView(this.homeEntry);
        fastenerLayout.addView(this.searchEntry);
        fastenerLayout.addView(this.cartEntry);
        fastenerLayout.addView(this.favoriteEntry);

        Window dialogWindow = getWindow();
        // The window is made full width with its height fitted to content, pinned to the top, with
        // the action sheet animation style applied.
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT); // 宽度铺满全屏
        Window window = getWindow();
        window.setGravity(Gravity.TOP);//设置对话框置顶显示
        window.setWindowAnimations(com.selbelia.comp.module.ui.R.style.ActionSheetDialogAnimation); //添加动画
        // The background fades to full opacity over 200 ms as the dialog is built, not when it is
        // shown.
        bg.animate().alpha(1.0F).setDuration(200L).start();
        view.setVisibility(View.VISIBLE);
    }

    /**
     * 导航
     *
     * @param type 1 首页，2 搜索，3 购物车，4 商品收藏
     */
    public final void navigateTo(int type) {
        // Type 1 opens home with the home tab fragment id, 2 opens search with from set to 4, 3
        // hands off to the activity's cart, 4 opens the favorites web page by full URL, and any
        // other value shows a not-supported toast.
        switch (type) {
            case 1: // 首页
                HashMap extraMap = TextHelper
                        .singletonMap("KEY_FRAGMENT_ID", "compshopping/main/tab/homepage");
                RouterNavigator.openPageWithParams(this.context, "cpshopping://home/homepage", extraMap, 2);
                break;
            case 2: // 搜索
                HashMap extraMap2 = TextHelper.singletonMap("from", "4");
                RouterNavigator.openPageWithParams(this.context, "cpshopping://search/searchpage", extraMap2, 2);
                break;
            // This branch requires the dialog's context to be an ItemDetailActivity, because of
            // the cast.
            case 3: // 购物车
                ((ItemDetailActivity) this.context).goToCart();
                break;
            case 4: // 商品收藏
                RouterNavigator.openPageWithParams(this.context, ApiUrls.getFullUrl(
                        "/paas/bbc-cli-mobile-syzz/index.html#/pages/collection_modules/shop/main?isindex=0"),
                        null, 1);
                break;
            default:
                ToastUtils2.show(this.context, "暂不支持");
        }
        // Every branch, including the unsupported one, ends by dismissing; unlike the close
        // button, this does not hide the passed view or reset the background.
        this.dismiss();
    }

    public interface NavigationCallback {
    }

}
