/*
 * Draws a row of maxStars star drawables with the first stars of them checked, and lets a tap pick
 * the rating. The constructor reads the bounds, the two drawables, the minimum gap and whether
 * taps count from attributes. onMeasure turns the checked drawable's intrinsic size and the width
 * spec into itemWidth, itemHeight and itemSpacing, which onDraw and findStarAt share, so both rely
 * on a prior measure pass. Every rating change goes through setStars, which keeps it between
 * minStars and maxStars.
 */
package com.selbelia.comp.module.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.selbelia.comp.module.ui.R;

import app.shop.analytics.UserTracker;

public class CommentView extends View {

    public int maxStars;
    public int stars;
    public Drawable starChecked;
    public Drawable starUnchecked;
    public int minSpacing;
    /**
     * When false, onTouchEvent hands every event to View's default handling and taps leave the
     * rating alone.
     */
    public boolean enableComment;

    public int minStars;
    public int itemWidth;
    public int itemHeight;
    public int itemSpacing;

    public CommentView(Context context) {
        this(context, null);
    }

    public CommentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, R.attr.commentViewStyle);
    }

    public CommentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CommentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Without attributes nothing is read, so the counts stay 0 and both drawables stay null.
        if (attrs == null) {
            return;
        }
        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CommentView, defStyleAttr, defStyleRes);
        minStars = typedArray.getInteger(R.styleable.CommentView_minStars, 0);
        maxStars = typedArray.getInteger(R.styleable.CommentView_maxStars, 5);
        stars = typedArray.getInteger(R.styleable.CommentView_stars, 2);
        if (minStars > maxStars) {
            throw new IllegalArgumentException("minStars must small than maxStars");
        }
        if (minStars < 0 || maxStars < 0) {
            throw new IllegalArgumentException("minStars and maxStars must be positive");
        }
        minSpacing = typedArray.getDimensionPixelSize(R.styleable.CommentView_minSpacing, 0);
        starChecked = typedArray.getDrawable(R.styleable.CommentView_starChecked);
        starUnchecked = typedArray.getDrawable(R.styleable.CommentView_starUnchecked);
        enableComment = typedArray.getBoolean(R.styleable.CommentView_enableComment, true);
        // stars already holds the raw attribute, so this only changes it when the value lies out
        // of range, e.g. stars 8 with maxStars 5 becomes 5.
        setStars(stars);
        typedArray.recycle();
    }

    public void setMinStars(int minStars) {
        if (minStars < 0) {
            throw new IllegalArgumentException("minStars must be positive");
        }
        this.minStars = minStars;
        // Raising the minimum above the current rating lifts the rating to it; the order against
        // maxStars is only checked later, in onMeasure.
        if (stars < minStars) {
            setStars(minStars);
        }
        requestLayout();
    }

    public void setMaxStars(int maxStars) {
        if (maxStars < 0) {
            throw new IllegalArgumentException("minStars must be positive");
        }
        this.maxStars = maxStars;
        if (stars > maxStars) {
            setStars(maxStars);
        }
        // The star count drives the measured width, so a new layout pass recomputes item size and
        // spacing.
        requestLayout();
    }

    public int getStars() {
        return stars;
    }

    public void setStars(int stars) {
        // Clamps to minStars..maxStars: with 1 and 5, 0 becomes 1 and 7 becomes 5. A redraw is
        // requested only when the clamped value differs from the current one.
        stars = stars < minStars ? minStars : stars > maxStars ? maxStars : stars;
        if (this.stars == stars) {
            return;
        }
        this.stars = stars;
        invalidate();

    }

    public boolean isEnableComment() {
        return enableComment;
    }

    public void setEnableComment(boolean enableComment) {
        this.enableComment = enableComment;
    }

    public interface OnStarsChangedListener {
    }

    public void setOnStarsChangedListener(OnStarsChangedListener onStarsChangedListener) {
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int itemTop = (getHeight() - itemHeight) / 2;
        final int lastCheckIndex = stars - 1;
        final int maxStarIndex = maxStars;
        for (int index = 0; index < maxStarIndex; index++) {
            // Do CheckDraw / UnCheckDraw SAVE RESTORE.
            canvas.save();
            // Star index i starts at i * (itemWidth + itemSpacing), and save/restore keeps each
            // translation from adding onto the next; indices 0 to stars - 1 get the checked
            // drawable, so stars 3 fills three.
            canvas.translate(index * (itemWidth + itemSpacing), itemTop);
            final Drawable tempStar;
            if (index <= lastCheckIndex) {
                starChecked.setBounds(0, 0, itemWidth, itemHeight);
                tempStar = starChecked;
            } else {
                starUnchecked.setBounds(0, 0, itemWidth, itemHeight);
                tempStar = starUnchecked;
            }
            tempStar.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (minStars > maxStars) {
            throw new IllegalArgumentException("minStars must small than maxStars");
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int widthModel = MeasureSpec.getMode(widthMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        final int heightModel = MeasureSpec.getMode(heightMeasureSpec);
        final int itemTotalWidth = starChecked.getIntrinsicWidth() * maxStars;
        final int itemTotalSpacing = minSpacing * (maxStars - 1);
        final int returnWidth;
        if (widthModel == MeasureSpec.EXACTLY) {
            int realTotalWidth = itemTotalWidth;
            // Example with intrinsic width 40, maxStars 5 and minSpacing 10, needing 200 + 40: an
            // exact 300 takes the else branch and spreads the spare 100 as four gaps of 25 at item
            // width 40, while an exact 200 shrinks items to (200 - 40) / 5 = 32 and keeps gaps of
            // 10.
            if (itemTotalWidth + itemTotalSpacing > widthSize) {
                realTotalWidth = widthSize - itemTotalSpacing;
                itemSpacing = minSpacing;
            } else {
                /* 剩余空间需要进行间隔分割 */
                final int diff = widthSize - itemTotalWidth;
                itemSpacing = maxStars > 1 ? diff / (maxStars - 1) : minSpacing;
            }
            itemWidth = realTotalWidth / maxStars;
            // Height follows the drawable's aspect ratio, truncated by integer division.
            itemHeight = itemWidth * starChecked.getIntrinsicHeight() / starChecked.getIntrinsicWidth();
            returnWidth = widthSize;
        } else {
            int realTotalWidth = itemTotalWidth;
            // AT_MOST shrinks items only when they don't fit and UNSPECIFIED keeps the intrinsic
            // width; the view then asks for items plus minimum gaps, 240 in the example above.
            if (widthModel != MeasureSpec.UNSPECIFIED && itemTotalWidth + itemTotalSpacing > widthSize) {
                realTotalWidth = widthSize - itemTotalSpacing;
            }
            itemWidth = realTotalWidth / maxStars;
            itemHeight = itemWidth * starChecked.getIntrinsicHeight() / starChecked.getIntrinsicWidth();
            itemSpacing = minSpacing;
            returnWidth = realTotalWidth + itemTotalSpacing;
        }
        // Unless the height is exact, the view is one star tall.
        final int returnHeight = heightModel == MeasureSpec.EXACTLY ? heightSize : itemHeight;
        setMeasuredDimension(returnWidth, returnHeight);
    }

    /**
     * Returns the 1-based star whose horizontal span holds x, edges included, or -1. The search
     * starts at the larger of minStars and 1, so taps on stars below the minimum and in gaps
     * return -1; with width 40 and spacing 25, star 2 spans 65 to 105 and x = 110 misses.
     */
    public final int findStarAt(float x) {
        final int startIndex;
        if (minStars > 1) {
            startIndex = minStars;
        } else {
            startIndex = 1;
        }
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        for (int index = startIndex; index <= maxStars; index++) {
            final int starLeft = (index - 1) * itemWidth + (index - 1) * itemSpacing;
            final int starRight = starLeft + itemWidth;
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            if (x >= starLeft && x <= starRight) {
                return index;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN sets the rating, and it is consumed even when it misses every star, so
        // the view keeps receiving the rest of that gesture.
        if (!enableComment || event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return super.onTouchEvent(event);
        }
        final float x = event.getX();
        final float y = event.getY();
        final int touchedStar = findStarAt(x);
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        if (touchedStar != -1) {
            setStars(touchedStar);
        }
        return true;
    }

}
