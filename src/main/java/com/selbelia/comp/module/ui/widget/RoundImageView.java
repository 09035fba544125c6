/*
 * Draws the image view's drawable clipped to a circle or a rounded rectangle by painting it
 * through a BitmapShader. The type and corner radius come from XML attributes or setters and are
 * kept across state saves. onMeasure makes the view square for the circle type, and onSizeChanged
 * builds the rectangle for the round type. onDraw then turns the drawable into a bitmap, scales
 * the shader and draws the shape.
 */
package com.selbelia.comp.module.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.selbelia.comp.module.ui.R;

public class RoundImageView extends AppCompatImageView {

    /**
     * A type other than these two is stored as circle by setType and drawn as a circle by onDraw.
     */
    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND = 1;
    private static final String STATE_INSTANCE = "state_instance";
    private static final String STATE_TYPE = "state_type";
    private static final String STATE_BORDER_RADIUS = "state_border_radius";
    public Paint paint;
    public Matrix shaderMatrix;
    public BitmapShader shader;

    public int type;
    public int circleRadius;
    /**
     * Side of the square view for the circle type, set in onMeasure; circleRadius is half of it.
     */
    public int viewSize;
    /**
     * Built only by onSizeChanged while the type is round, and used by onDraw for that type.
     */
    public RectF rectF;
    /**
     * Corner radius in pixels; the default is 4dp converted with the screen density.
     */
    public int borderRadius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //初始化并打开抗锯齿
        shaderMatrix = new Matrix();
        paint = new Paint();
        paint.setAntiAlias(true);
        //拿到自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.sany_RoundImageView);
        borderRadius = typedArray.getDimensionPixelSize(R.styleable.sany_RoundImageView_borderRadius,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));
        //默认设置成圆角
        type = typedArray.getInt(R.styleable.sany_RoundImageView_image_type, TYPE_ROUND);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From API 28 on, the view is drawn on a software layer that uses this paint.
            setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
        }
        typedArray.recycle();
    }

    /**
     * 将dp转化成px
     *
     * @param dpVal 长度单位dp
     * @return 长度单位px
     */
    public int dp2px(int dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, getResources().getDisplayMetrics());
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (type == TYPE_CIRCLE) {
            // The smaller spec size sets both sides; for example, width 300 and height 200 give a
            // 200 by 200 view with radius 100.
            viewSize = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
            circleRadius = viewSize / 2;
            //保证控件一定是正方形
            setMeasuredDimension(viewSize, viewSize);
        }
    }


    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            super.onRestoreInstanceState(bundle.getParcelable(STATE_INSTANCE));
            if (bundle != null) {
                type = bundle.getInt(STATE_TYPE);
                borderRadius = bundle.getInt(STATE_BORDER_RADIUS);
            }
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // Wraps the superclass state in the bundle so onRestoreInstanceState can hand it back
        // under STATE_INSTANCE.
        bundle.putParcelable(STATE_INSTANCE, super.onSaveInstanceState());
        bundle.putInt(STATE_TYPE, type);
        bundle.putInt(STATE_BORDER_RADIUS, borderRadius);
        return bundle;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            return; // couldn't do anything
        }
        Drawable drawable = getDrawable();
        if (drawable != null) {
            Bitmap bitmap;
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else {
                // Drawables without a fixed size report -1, so the view's own size is used
                // instead; the drawable is then rasterized into a new ARGB_8888 bitmap on every
                // draw.
                int w = drawable.getIntrinsicWidth();
                int h = drawable.getIntrinsicHeight();
                if (w < 0) {
                    w = getWidth();
                }
                if (h < 0) {
                    h = getHeight();
                }
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(bitmap);
                drawable.setBounds(0, 0, w, h);
                drawable.draw(c);
            }
            // CLAMP repeats the edge pixels wherever the scaled bitmap is smaller than the area
            // being drawn.
            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            float scale = 1.0f;
            if (type == TYPE_CIRCLE) {
                int bSize = Math.min(bitmap.getWidth(), bitmap.getHeight());
                // The shorter bitmap side is scaled to the view size; for example, a 400 by 300
                // bitmap in a 200 view gives 200 / 300, about 0.67, so the bitmap is drawn at
                // about 267 by 200.
                scale = viewSize * 1.0f / bSize;
            } else if (type == TYPE_ROUND) {
                if (bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight()) {
                    // The larger ratio makes the bitmap cover the whole view; for example, a 100
                    // by 100 bitmap in a 300 by 150 view gives max(3, 1.5) = 3, so it is drawn at
                    // 300 by 300 and the bottom is cut off.
                    scale = Math.max(getWidth() * 1.0f / bitmap.getWidth(), getHeight() * 1.0f / bitmap.getHeight());
                }
            }
            // Only scale is set, with no translation, so the bitmap is always anchored at the
            // view's top-left corner.
            shaderMatrix.setScale(scale, scale);
            shader.setLocalMatrix(shaderMatrix);
            paint.setShader(shader);
        }

        if (type == TYPE_ROUND) {
            canvas.drawRoundRect(rectF, borderRadius, borderRadius, paint);
        } else {
            // Centre and radius both use circleRadius, so the circle fits the square measured in
            // onMeasure.
            canvas.drawCircle(circleRadius, circleRadius, circleRadius, paint);
        }
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (type == TYPE_ROUND) {
            rectF = new RectF(0, 0, w, h);
        }
    }

    /**
     * 设置圆角的度数
     *
     * @param borderRadius_DP
     */
    public void setBorderRadius(int borderRadius_DP) {
        // Takes dp but compares in pixels, so a change that rounds to the same pixel value does
        // not redraw.
        int borderRadius = dp2px(borderRadius_DP);
        if (this.borderRadius != borderRadius) {
            this.borderRadius = borderRadius;
            invalidate();
        }
    }

    /**
     * 设置圆角或者圆形
     *
     * @param type
     */
    public void setType(int type) {
        // Only a real change requests layout; setting the current type again does nothing.
        if (this.type != type) {
            this.type = type;
            if (this.type != TYPE_ROUND && this.type != TYPE_CIRCLE) {
                this.type = TYPE_CIRCLE;
            }
            //如果类型发生变化，需要重绘调用onMeasure方法，判断是否重新设置宽高
            requestLayout();
        }
    }
}
