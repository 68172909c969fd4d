// Stand-in for SpinKit (com.github.ybq:Android-SpinKit), which no registry here serves: the shared
// base of the Circle and FadingCircle drawables, a ring of twelve dots animated in turn.
package com.github.ybq.android.spinkit.style;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

/**
 * Draws twelve dots on a ring. A looping animator moves a phase from 0 to 1 in 1.2 s, and each
 * dot's level (1 when the wave passes it, falling to 0) is handed to drawDot. ProgressBar starts
 * and stops it through Animatable. Dots are white like SpinKit's, or the bar's indeterminate tint.
 */
abstract class DotRing extends Drawable implements Animatable {

    private static final int DOTS = 12;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private float phase;

    DotRing() {
        paint.setColor(Color.WHITE);
        animator.setDuration(1200);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidateSelf();
        });
    }

    /** Draws one dot of the given radius at (x, y); level runs from 0 to 1. */
    abstract void drawDot(Canvas canvas, Paint paint, float x, float y, float radius, float level);

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float size = Math.min(b.width(), b.height());
        float dot = size / 12f;
        float ring = size / 2f - dot;
        int color = paint.getColor();
        for (int i = 0; i < DOTS; i++) {
            // 1 at the wave front, falling linearly to 0 over the rest of the cycle.
            float level = 1f - ((phase - (float) i / DOTS + 1f) % 1f);
            double angle = 2 * Math.PI * i / DOTS - Math.PI / 2;
            drawDot(canvas, paint,
                    b.exactCenterX() + (float) (ring * Math.cos(angle)),
                    b.exactCenterY() + (float) (ring * Math.sin(angle)), dot, level);
            paint.setColor(color);
        }
    }

    @Override
    public void start() {
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    public void stop() {
        animator.cancel();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void setTintList(ColorStateList tint) {
        if (tint != null) {
            paint.setColor(tint.getColorForState(getState(), tint.getDefaultColor()));
            invalidateSelf();
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
