// Stand-in for SpinKit's FadingCircle style (com.github.ybq:Android-SpinKit), which no registry
// here serves: a ring of dots that fade in turn, for ProgressBar.setIndeterminateDrawable.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Paint;

/** Each dot's opacity follows its level. */
public class FadingCircle extends DotRing {

    @Override
    void drawDot(Canvas canvas, Paint paint, float x, float y, float radius, float level) {
        paint.setAlpha(Math.round(paint.getAlpha() * level));
        canvas.drawCircle(x, y, radius, paint);
    }
}
