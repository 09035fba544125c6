/*
 * Shows a store promotion card: a banner image loaded by Glide at a size derived from the screen
 * width, over a description strip. The strip's background is a blurred, round-cornered slice cut
 * from the bottom of that same image. fillData clears the kept target before starting a new
 * request, so a recycled row cannot receive another row's bitmap. Tapping the image or the detail
 * entry opens the promotion page built from the row's promotionId and tenantCode. blurBitmap and
 * clipRoundCorner are static helpers called only from the load callback.
 */
package com.selbelia.comp.shopping.norlaro.main.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selbelia.comp.module.ui.base.adapter.AbsViewTemplate;
import com.selbelia.comp.shopping.norlaro.R;
import com.selbelia.comp.shopping.norlaro.main.bean.DeviceStoreInfo.ActivityInfo;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.net.api.ApiUrls;
import e.o.a.c.o.k.transform.RoundTransform;
import e.o.a.c.o.router.RouterNavigator;
import app.shop.analytics.UserTracker;

import java.util.HashMap;
import app.util.CollectionUtils;

/**
 * 店铺活动列表项
 */
public class StoreActivityItemTemplate extends AbsViewTemplate {

    public StoreActivityItemTemplate(Context context) {
        super(context);
    }

    @Override
    public int bindLayout() {
        return R.layout.cpmainengin_item_store_activity;
    }

    @Override
    public void initView() {
        findViewById(R.id.tvActivityDetailEntry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toMorePage();
            }
        });
        imageView = (ImageView) findViewById(R.id.ivActivityImage);
        tvActivityDes = (TextView) findViewById(R.id.tvActivityDes);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toMorePage();
            }
        });
    }

    /**
     * Reads the template's rowData at click time and casts it to ActivityInfo. Both click targets
     * share this route.
     */
    private void toMorePage() {
        HashMap<String, Object> params = new HashMap<>();
        ActivityInfo rowData1 = (ActivityInfo) rowData;
        params.put("promotionId", rowData1.promotionId);
        params.put("tenantCode", rowData1.tenantCode);
        String url = "/paas/bbc-cli-mobile-syzz/index.html#/host/pages/activeDetail/index";
        url = ApiUrls.buildUrl(url, params);
        RouterNavigator.openPageWithParams(mContext, url, null, 1);
    }

    public TextView tvActivityDes;
    public ImageView imageView;
    /**
     * Kept so the next fillData can clear the previous request; it holds the anonymous target
     * returned by into().
     */
    private CustomTarget<Bitmap> imageTarget;

    @Override
    public void fillData(Object rowData, int position) {
        // Rows that are not ActivityInfo are ignored and keep the previous image and text.
        if (!(rowData instanceof ActivityInfo)) {
            return;
        }
        ActivityInfo actInfo = (ActivityInfo) rowData;


        int w = mScreenWidth - SizeUtils.dp2px(36.0F); // 屏幕宽度减去两边各 18dp
        // Height keeps a 343:184 ratio. Example: on a 1080px screen at 3x density, w = 1080 - 108
        // = 972 and h = 972 * 184 / 343 = 521, after integer division.
        int h = w * 184 / 343;
        String url = ApiUrls.fullUrl(actInfo.url);
        String logParam = new StringBuilder().append("ImageView w=").append(w).append(",h=").append(h)
                .append(",url=").append(url).toString();
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        // Clearing the old target cancels its pending load, so that callback cannot later
        // overwrite this row's views.
        if (imageTarget != null) {
            Glide.with(mContext).clear(imageTarget);
        }
        // override fixes the decoded size to w by h, and the strip crop below depends on that when
        // it locates the bottom edge at h.
        RequestBuilder<Bitmap> requestBuilder = Glide.with(mContext).asBitmap().override(w, h)
                .load(url)
                .transform(new RoundTransform(4))
                .placeholder(R.mipmap.ic_default_img9)
                .error(R.mipmap.ic_default_img9);
        imageTarget = requestBuilder
                .into(new CustomTarget<Bitmap>() {

                    // A CustomTarget is not bound to a view, so the placeholder, error and cleared
                    // drawables are pushed to the ImageView by hand.
                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        imageView.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        imageView.setImageDrawable(errorDrawable);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        imageView.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The banner shows the unblurred bitmap; only a separate copy is blurred
                        // for the strip.
                        imageView.setImageBitmap(resource);
                        Bitmap blurBitmap = blurBitmap(resource, 4);
                        int tvActivityDesHeight = SizeUtils.dp2px(50.0F);
                        float roundPx = SizeUtils.dp2px(4.0F);
                        // Crops the bottom 50dp of the blurred image across its full width.
                        // Example: with w = 972, h = 521 and 50dp at 3x = 150, the slice covers
                        // rows 371 to 520.
                        Bitmap desBitmap = Bitmap.createBitmap(blurBitmap, 0, h - tvActivityDesHeight, w, tvActivityDesHeight);
                        // The eight values are the x and y radii of the four corners, all 4dp, in
                        // the layout Path.addRoundRect expects.
                        float[] roundArr = new float[]{roundPx, roundPx, roundPx, roundPx, roundPx, roundPx, roundPx, roundPx};
                        Bitmap roundBitmap = clipRoundCorner(desBitmap, roundArr);
                        tvActivityDes.setBackground(new BitmapDrawable(roundBitmap));

                        // The intermediates are recycled once the rounded copy exists. roundBitmap
                        // is kept because the background drawable draws from it.
                        desBitmap.recycle();
                        blurBitmap.recycle();
                    }
                });
        // The text is set immediately, while the blurred background arrives later when the image
        // finishes loading.
        tvActivityDes.setText(actInfo.desc);
    }

    /**
     * 使用RenderScript对图片进行高斯模糊
     *
     * @param bitmap 要模糊的图片
     * @param radius 模糊半径
     * @return 模糊后的图片
     */
    private static Bitmap blurBitmap(Bitmap bitmap, int radius) {
        // Returns null for an empty bitmap instead of blurring it.
        if (CollectionUtils.isEmptyBitmap(bitmap)) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // 缩小为原图的 0.2 倍
        Matrix matrix = new Matrix();
        // Blurring a fifth-size copy leaves 25 times fewer pixels to process and widens the
        // apparent blur once scaled back. Example: 972x521 becomes about 194x104.
        matrix.setScale(0.2f, 0.2f);
        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        Paint paintARenderScriptrRGB = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        Canvas canvas = new Canvas();
        ColorFilter filter = new PorterDuffColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);
        paintARenderScriptrRGB.setColorFilter(filter);
        canvas.scale(0.2f, 0.2f);
        canvas.drawBitmap(scaledBitmap, 0, 0, paintARenderScriptrRGB);


        // 复制缩小后的图片作为模糊处理的基础
        Bitmap resultBitmap = scaledBitmap.copy(scaledBitmap.getConfig(), true);

        RenderScript renderScript = null;
        try {
            // The RenderScript context is created per call and destroyed in finally, even if the
            // blur throws.
            renderScript = RenderScript.create(Utils.getApp());
            renderScript.setMessageHandler(new RenderScript.RSMessageHandler());

            // 创建输入和输出用的Allocation
            Allocation input = Allocation.createFromBitmap(renderScript, resultBitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
            // The output takes the input's type, so it has the same size and pixel format.
            Allocation output = Allocation.createTyped(renderScript, input.getType());

            // 创建高斯模糊脚本
            ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));

            // 设置高斯模糊脚本的输入和半径
            blurScript.setInput(input);
            // ScriptIntrinsicBlur accepts radii greater than 0 and at most 25.
            blurScript.setRadius(radius);

            // 执行高斯模糊脚本，将结果输出到output
            blurScript.forEach(output);

            // 将结果从output复制回resultBitmap
            output.copyTo(resultBitmap);
        } finally {
            if (renderScript != null) {
                renderScript.destroy();
            }
        }

        // 缩放回原始尺寸
        Bitmap blurredBitmap = Bitmap.createScaledBitmap(resultBitmap, width, height, true);

        // 释放位图资源
        if (!resultBitmap.isRecycled()) {
            // resultBitmap is only an intermediate; callers receive the copy scaled back to the
            // original width and height.
            resultBitmap.recycle();
        }
        return blurredBitmap;
    }

    /**
     * 按给定圆角半径裁剪图片
     */
    private static Bitmap clipRoundCorner(Bitmap bitmap, float[] radii) {
        // Draws the source through a clamped BitmapShader inside a rounded-rect path onto a new
        // bitmap of the same size and config, so the pixels outside the corners stay blank.
        if (CollectionUtils.isEmptyBitmap(bitmap)) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Bitmap output = Bitmap.createBitmap(width, height, bitmap.getConfig());
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(output);
        RectF rect = new RectF(0.0F, 0.0F, width, height);
        rect.inset(0.0F, 0.0F);
        Path path = new Path();
        path.addRoundRect(rect, radii, Path.Direction.CW);
        canvas.drawPath(path, paint);
        return output;
    }
}
