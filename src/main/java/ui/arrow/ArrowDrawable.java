/*
 * Draws a filled, downward-pointing arrow that fills the drawable's bounds, using the gray paint
 * from BasePaintDrawable. The path is rebuilt only when the bounds size changes and is reused on
 * every other draw.
 */
package ui.arrow;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import ui.spinner.BasePaintDrawable;

public class ArrowDrawable extends BasePaintDrawable {

	public final Path path;
	public int lastWidth = 0;
	public int lastHeight = 0;

	public ArrowDrawable() {
		super();
		path = new Path();
	}

	@Override
	public void draw(@NonNull Canvas canvas) {
		Rect bounds = getBounds();
		int width = bounds.width();
		int height = bounds.height();

		if (lastWidth != width || lastHeight != height) {
			// The shaft is 30/225 of the width, in integer math, so a 225 px width gives a 30 px
			// shaft.
			int arrowWidth = width * 30 / 225;
			// 0.70710677 is 1/√2, so the head edges have a thickness of arrowWidth at 45 degrees.
			float space = (float) arrowWidth * 0.70710677F;
			float diagonalLength = (float) arrowWidth / 0.70710677F;
			path.reset();
			// The outline starts at the bottom tip, runs up the left head edge and the shaft, and
			// comes back down the right side.
			path.moveTo(width / 2.0F, height);
			path.lineTo(0, (height / 2.0F));
			path.lineTo(space, (height / 2.0F) - space);
			path.lineTo(width / 2.0F - arrowWidth / 2.0F, height - diagonalLength - arrowWidth / 2.0F);
			path.lineTo(width / 2.0F - arrowWidth / 2.0F, 0);
			path.lineTo(width / 2.0F + arrowWidth / 2.0F, 0);
			path.lineTo(width / 2.0F + arrowWidth / 2.0F, height - diagonalLength - arrowWidth / 2.0F);
			path.lineTo(width - space, (height / 2.0F) - space);
			path.lineTo(width, height / 2.0F);
			path.close();
			lastWidth = width;
			lastHeight = height;
		}

		canvas.drawPath(path, paint);
	}
}
