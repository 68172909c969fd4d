// Stand-in for SpinKit's Circle style (com.github.ybq:Android-SpinKit), which no registry here
// serves: a ring of dots that grow and shrink in turn, for ProgressBar.setIndeterminateDrawable.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Paint;

/** Each dot's size follows its level. */
public class Circle extends DotRing {

    @Override
    void drawDot(Canvas canvas, Paint paint, float x, float y, float radius, float level) {
        canvas.drawCircle(x, y, radius * level, paint);
    }
}
