/*
 * Draws an animated tick: start() resets a frame counter, and each onDraw draws the current frame
 * and schedules the next until the last frame. Frames 0 to 30 grow a circle, frames 31 to 60 draw
 * the tick inside it.
 */
package com.valmevio.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 打勾动画: start() draws a circle, then a tick inside it.
 */
public class DrawHookView extends View {

    private static final int STEPS = 30;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means not started, so nothing is drawn; start() sets it to 0.
     */
    private int progress = -1;

    public DrawHookView(Context context) {
        this(context, null);
    }

    public DrawHookView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#097eff"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    public void start() {
        progress = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress < 0) {
            return;
        }
        float w = getWidth(), h = getHeight(), stroke = paint.getStrokeWidth();
        float circle = Math.min(progress, STEPS) / (float) STEPS;
        // The rectangle is inset by the stroke width so the ring is not clipped; the negative
        // sweep runs counter-clockwise from 235 degrees.
        canvas.drawArc(new RectF(stroke, stroke, w - stroke, h - stroke), 235, -360 * circle, false, paint);
        if (progress > STEPS) {
            // e.g. progress 53 gives tick 23/30, about 0.77.
            float tick = Math.min(progress - STEPS, STEPS) / (float) STEPS;
            float x1 = w * 0.28f, y1 = h * 0.52f, x2 = w * 0.45f, y2 = h * 0.68f, x3 = w * 0.74f, y3 = h * 0.36f;
            // The first half of tick draws the short stroke, the second half the long one; tick
            // 0.77 draws the full short stroke and (0.77-0.5)*2, about 53 %, of the long one.
            if (tick <= 0.5f) {
                canvas.drawLine(x1, y1, x1 + (x2 - x1) * tick * 2, y1 + (y2 - y1) * tick * 2, paint);
            } else {
                canvas.drawLine(x1, y1, x2, y2, paint);
                canvas.drawLine(x2, y2, x2 + (x3 - x2) * (tick - 0.5f) * 2, y2 + (y3 - y2) * (tick - 0.5f) * 2, paint);
            }
        }
        // The counter stops at 60, so later redraws keep the finished tick.
        if (progress < 2 * STEPS) {
            progress++;
            postInvalidateDelayed(10);
        }
    }
}
