/*
 * Interpolates a PointF along a quadratic Bezier curve through the animator's start and end values
 * and one fixed control point.
 */
package com.valmevio.app.utils;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * 贝塞尔曲线
 *
 */

public class BezierTypeEvaluator implements TypeEvaluator<PointF> {
    private PointF mControllPoint;

    public BezierTypeEvaluator(PointF mControllPoint) {
        this.mControllPoint = mControllPoint;
    }

    @Override
    public PointF evaluate(float t, PointF startValue, PointF endValue) {
        //二次贝塞尔曲线上的点
        PointF pointF = new PointF();
        // At t = 0.5 the weights are 0.25, 0.5 and 0.25.
        pointF.x = startValue.x * (1 - t) * (1 - t) + mControllPoint.x * 2 * t * (1 - t) + endValue.x * t * t;
        pointF.y = startValue.y * (1 - t) * (1 - t) + mControllPoint.y * 2 * t * (1 - t) + endValue.y * t * t;
        return pointF;
    }
}
