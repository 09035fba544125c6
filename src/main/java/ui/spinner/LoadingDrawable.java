/*
 * Draws a twelve-spoke spinner whose rotation steps 30 degrees at a time. A linear animator counts
 * 30 to 3600 every 10 seconds and repeats without end. Each update snaps the value to a multiple
 * of 30 and redraws. The spoke shape is cached until the bounds size changes.
 */
package ui.spinner;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

import androidx.annotation.NonNull;

public class LoadingDrawable extends BasePaintDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {

	public int lastWidth = 0;
	public int lastHeight = 0;
	public int angle = 0;
	public Path arcPath = new Path();
	public ValueAnimator animator;

	public LoadingDrawable() {
		super();

		animator = ValueAnimator.ofInt(30, 3600);
		animator.setDuration(10000);
		animator.setInterpolator(null);
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.setRepeatMode(ValueAnimator.RESTART);
	}

	@Override
	public void draw(@NonNull Canvas canvas) {
		Rect bounds = getBounds();
		int width = bounds.width();
		int height = bounds.height();
		// Spoke thickness scales with width and is at least 1, so a 220 px width gives a radius of
		// 10.
		float radius = Math.max(1.0F, width / 22.0F);


		if (lastWidth != width || lastHeight != height) {
			arcPath.reset();
			// Each spoke is a capsule on the right edge, about six radii long: 170 to 220 px when
			// the width is 220.
			arcPath.addCircle(width - radius, height / 2.0F, radius, Path.Direction.CW);

			arcPath.addRect(width - (5 * radius), (height / 2.0F) - radius, width - radius, (height / 2.0F) + radius, Path.Direction.CW);
			arcPath.addCircle(width - (5 * radius), height / 2.0F, radius, Path.Direction.CW);
			lastWidth = width;
			lastHeight = height;

		}

		// The save and restore pair undoes the base rotation plus the twelve 30-degree turns.
		canvas.save();

		float xCenter = width / 2.0F;
		float yCenter = height / 2.0F;

		canvas.rotate(angle, xCenter, yCenter);

		// twelve spokes, each rotated 30 degrees with increasing alpha
		for (int i = 0; i < 12; i++) {
			// The alpha rises by 17 per spoke, starting at 68.
			paint.setAlpha((i + 4) * 0xFF / 15);
			// Rotation happens before each draw, so the first, faintest spoke sits 30 degrees past
			// angle and the last is fully opaque.
			canvas.rotate(30, xCenter, yCenter);
			canvas.drawPath(arcPath, paint);
		}

		canvas.restore();
	}

	@Override
	public boolean isRunning() {
		return animator.isRunning();
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// Integer division snaps to 30-degree steps, so 45 becomes 30 and 89 becomes 60.
		angle = ((Integer) animation.getAnimatedValue()) / 30 * 30;
		invalidateSelf();
	}

	@Override
	public void start() {
		if (!animator.isRunning()) {
			// The listener is attached only while running, so repeated start calls do not register
			// it twice.
			animator.addUpdateListener(this);
			animator.start();
		}
	}

	@Override
	public void stop() {
		if (animator.isRunning()) {
			// Listeners are removed before cancel, so cancelling sends no callbacks and angle
			// keeps its last value.
			animator.removeAllListeners();
			animator.removeAllUpdateListeners();
			animator.cancel();
		}
	}
}
