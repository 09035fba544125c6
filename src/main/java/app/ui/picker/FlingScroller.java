package app.ui.picker;

import android.content.Context;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

/**
 * Computes fling and scroll positions using a spline deceleration curve.
 */
public class FlingScroller {

    /**
     * The interpolator used for scroll animations.
     */
    public final Interpolator interpolator;

    /**
     * Whether or not the current scroll has finished.
     */
    public boolean finished;

    public int currX;

    /**
     * Flag to note scroll type.
     */
    public int mode;

    public int startX;

    public int currY;

    public int startY;

    public int finalX;

    public int finalY;

    public int minX;

    public int maxX;

    public int minY;

    public int maxY;

    public float currentVelocity;

    public long startTime;

    public int duration;

    public float deltaX;

    public float deltaY;

    /**
     * The velocity at which the current fling started.
     */
    public float initialVelocity;

    /**
     * Whether a new fling adds the velocity of a fling still in progress.
     */
    public boolean flywheel;

    /**
     * Display density scaled to 160 dpi.
     */
    public final float ppi;

    /**
     * About 2.358 (ln 0.78 / ln 0.9). It sets the exponents of the duration and distance formulas
     * in fling.
     */
    public static final float INFLEXION_RATIO = (float) (Math.log(0.78) / Math.log(0.9));

    public int totalDistance;

    /**
     * Start a fling.
     *
     * @param startScrollX the initial horizontal scroll position
     * @param startScrollY the initial vertical scroll position
     * @param velocityX velocityX
     * @param velocityY velocityY
     * @param minX minX
     * @param maxX maxX
     * @param minY minY
     * @param maxY maxY
     */
    public void fling(
            int startScrollX,
            int startScrollY,
            int velocityX,
            int velocityY,
            int minX,
            int maxX,
            int minY,
            int maxY) {
        // Continue a scroll or fling in progress
        if (flywheel && !finished) {
            // In fling mode the last computed velocity is reused. Otherwise the speed is estimated
            // by subtracting linear deceleration over the elapsed milliseconds.
            float oldVel = mode == 1 ? currentVelocity : initialVelocity - mFlingDeceleration * (int) (AnimationUtils
                    .currentAnimationTimeMillis() - startTime) / 2000.0f;
            float dx = finalX - this.startX;
            float dy = finalY - this.startY;
            // Unit vector along the current travel, used to split the old speed into x and y
            // parts.
            float hyp = (float) Math.hypot(dx, dy);
            float ndx = dx / hyp;
            float ndy = dy / hyp;
            float oldVelocityX = ndx * oldVel;
            float oldVelocityY = ndy * oldVel;
            // The old velocity is added only when both axes keep their sign. A reversal starts
            // fresh from the new velocity.
            if (Math.signum(velocityX) == Math.signum(oldVelocityX) && Math
                    .signum(velocityY) == Math.signum(oldVelocityY)) {
                velocityX += oldVelocityX;
                velocityY += oldVelocityY;
            }
        }

        // 1 marks a fling and startScroll sets 0. The flywheel branch above reads this.
        this.mode = 1;
        this.finished = false;
        // Always non-negative, so signum(velocity) below is only 0 or 1.
        float velocity = (float) Math.hypot(velocityX, velocityY);

        this.initialVelocity = velocity;
        // Milliseconds. Example at density 1, friction 0.015 and velocity 4000: ln(1400/778.35) =
        // 0.587, divided by 1.358 gives 0.432, and exp(0.432) * 1000 is about 1541 ms.
        this.duration = (int) (1000 * Math.exp(
                splineDeceleration(velocity) / (INFLEXION_RATIO - 1.0)));
        this.startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = startScrollX;
        this.startY = startScrollY;

        // At zero velocity the log is negative infinity, so duration and distance are both 0. The
        // 1.0 coefficients only avoid dividing by zero.
        float coeffX = velocity == 0 ? 1.0f : velocityX / velocity;
        float coeffY = velocity == 0 ? 1.0f : velocityY / velocity;

        // With the same example, exp(1.7364 * 0.587) * 778.35 is about 2157 px.
        double totalDistance = mFriction * mDecelerationBase * Math.exp(
                (INFLEXION_RATIO / (INFLEXION_RATIO - 1.0))
                        * splineDeceleration(velocity));
        this.totalDistance = (int) (totalDistance * Math.signum(velocity));

        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;

        // Max is applied before min, so if minX exceeds maxX the result is minX. The same holds
        // for Y.
        finalX = startScrollX + (int) Math.round(totalDistance * coeffX);
        // Pin to mMinX <= mFinalX <= mMaxX
        finalX = Math.min(finalX, this.maxX);
        finalX = Math.max(finalX, this.minX);

        finalY = startScrollY + (int) Math.round(totalDistance * coeffY);
        // Pin to mMinY <= mFinalY <= mMaxY
        finalY = Math.min(finalY, this.maxY);
        finalY = Math.max(finalY, this.minY);
    }

    public final double splineDeceleration(float velocity) {
        return Math.log(0.35f * Math.abs(velocity) / (mFriction * mDecelerationBase));
    }

    public float mDecelerationBase;

    public float mFlingDeceleration;

    public float mFriction;

    /**
     * Creates a scroller.
     *
     * @param context Context
     * @param interpolator interpolator, a viscous fluid interpolator is used when null
     * @param flywheel flywheel
     */
    public FlingScroller(Context context, Interpolator interpolator, boolean flywheel) {
        // A null interpolator falls back to the viscous fluid curve.
        this.interpolator = (interpolator == null) ? new ViscousInterpolator() : interpolator;
        // Pixels per inch, for example 320 at density 2.
        ppi = context.getResources().getDisplayMetrics().density * 160.0f;
        mFriction = ViewConfiguration.getScrollFriction();
        // 386.0878 is standard gravity in inches per second squared. Multiplying by ppi turns it
        // into pixels per second squared.
        mFlingDeceleration = 386.0878f * ppi * mFriction;
        // Starts finished, so the first fling never adds a previous velocity.
        finished = true;
        this.flywheel = flywheel;
        mDecelerationBase = 386.0878f * ppi * 0.84f;
    }

    /**
     * Custom deceleration.
     * <p/>
     * Ask the Interpolator we use what position we should be in based on (Time / Duration)
     */
    public static class ViscousInterpolator implements Interpolator {

        /**
         * Controls the viscous fluid effect (how much of it).
         */
        private static final float VISCOUS_FLUID_SCALE = 8.0f;

        public static final float VISCOUS_FLUID_NORMALIZE;

        public static final float VISCOUS_FLUID_OFFSET;

        private static final float VISCOUS_FLUID_NORMALIZE_INIT = 1.0f;

        public static float viscousFluid(float x) {
            // The input is stretched by 8. Below 1 the curve accelerates, and above 1 it eases
            // toward 1.
            x *= VISCOUS_FLUID_SCALE;
            if (x < VISCOUS_FLUID_NORMALIZE_INIT) {
                x -= (1.0f - (float) Math.exp(-x));
            } else {
                // Equals e^-1, the value of the first branch at x = 1, so the two branches meet
                // without a jump.
                float start = 0.36787945f;
                x = start + (1.0f - start) * (1.0f - (float) Math.exp(1.0f - x));
            }
            return x;
        }

        static {
            // Scales the curve so that input 1 maps to 1. viscousFluid(1) is about 0.9994.
            VISCOUS_FLUID_NORMALIZE = 1.0f / viscousFluid(1.0f);
            // Absorbs float rounding so that input 1 lands exactly on 1.
            VISCOUS_FLUID_OFFSET = 1.0f
                    - VISCOUS_FLUID_NORMALIZE * viscousFluid(1.0f);
        }

        @Override
        public float getInterpolation(float input) {
            final float interpolated = VISCOUS_FLUID_NORMALIZE * viscousFluid(input);
            // The offset is skipped for non-positive values, so input 0 stays exactly 0.
            if (interpolated > 0) {
                return interpolated + VISCOUS_FLUID_OFFSET;
            }
            return interpolated;
        }
    }

    /**
     * 101 samples at steps of 0.01. Index i holds the curve value for alpha = i / 100.
     */
    public static final float[] SPLINE_POSITION = new float[101];

    public static final float[] SPLINE_TIME = new float[101];

    static {
        // xMin and yMin are not reset between iterations. Because alpha only grows, each root lies
        // above the previous one, and this narrows the bisection.
        float xMin = 0.0f;
        float yMin = 0.0f;
        for (int i = 0; i < 100; i++) {
            float alpha = (float) i / 100;
            // The upper bound resets to 1 for every alpha.
            float xMax = 1.0f;
            float x;
            float tx;
            float coef;
            while (true) {
                x = xMin + (xMax - xMin) / 2.0f;
                coef = 3.0f * x * (1.0f - x);
                tx = coef * ((1.0f - x) * 0.175f + x * 0.35000002f) + x * x * x;
                // Bisection stops once the curve is within 1e-5 of alpha.
                if (Math.abs(tx - alpha) < 1E-5) {
                    break;
                }
                if (tx > alpha) {
                    xMax = x;
                } else {
                    xMin = x;
                }
            }
            // Evaluates the second cubic at the parameter found, giving position as a function of
            // time.
            SPLINE_POSITION[i] = coef * ((1.0f - x) * 0.5f + x) + x * x * x;

            float yMax = 1.0f;
            float y;
            float dy;
            while (true) {
                y = yMin + (yMax - yMin) / 2.0f;
                coef = 3.0f * y * (1.0f - y);
                dy = coef * ((1.0f - y) * 0.5f + y) + y * y * y;
                if (Math.abs(dy - alpha) < 1E-5) {
                    break;
                }
                if (dy > alpha) {
                    yMax = y;
                } else {
                    yMin = y;
                }
            }
            // This is the inverse pairing: time as a function of position.
            SPLINE_TIME[i] = coef * ((1.0f - y) * 0.175f + y * 0.35000002f) + y * y * y;
        }
        // The loop stops at 99, so both endpoints are set to exactly 1.
        SPLINE_TIME[100] = SPLINE_POSITION[100] = 1.0f;
    }

    /**
     * @param startX Horizontal start position.
     * @param startY Vertical start position.
     * @param dx Horizontal distance to travel.
     * @param dy Vertical distance to travel.
     * @param duration Duration of the scroll in milliseconds.
     */
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // 0 marks a plain scroll, so the flywheel branch in fling uses the decelerated initial
        // velocity.
        mode = 0;
        finished = false;
        this.duration = duration;
        startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = startX;
        this.startY = startY;
        finalX = startX + dx;
        finalY = startY + dy;
        deltaX = dx;
        deltaY = dy;
        // Cached so that per-frame progress can multiply instead of divide.
        durationReciprocal = 1.0f / this.duration;
    }

    public float durationReciprocal;

}
