// Replacement of NewbieGuide's called members (com.app.hubert.guide.core.GuideLayout), written from the app's callers;
// the library is not served by any registry. A plain stand-in: the pages show as an overlay on the activity.
package com.app.hubert.guide.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.RelativeGuide;

import java.util.ArrayList;
import java.util.List;

/** The overlay: dims the activity, cuts out the page's highlights and shows its layouts. */
class GuideLayout extends FrameLayout {

    private final List<GuidePage> pages;
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<View> guideViews = new ArrayList<>();
    private final List<HighLight> guideFor = new ArrayList<>();
    private int index = -1;

    GuideLayout(Context context, List<GuidePage> pages) {
        super(context);
        this.pages = pages;
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setOnClickListener(v -> next());
        next();
    }

    private void next() {
        index++;
        if (index >= pages.size()) {
            ((ViewGroup) getParent()).removeView(this);
            return;
        }
        GuidePage page = pages.get(index);
        removeAllViews();
        guideViews.clear();
        guideFor.clear();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (page.getLayoutRes() != 0) {
            View content = inflater.inflate(page.getLayoutRes(), this, false);
            addView(content);
            for (int id : page.getClickToNextIds()) {
                View target = content.findViewById(id);
                if (target != null) {
                    target.setOnClickListener(v -> next());
                }
            }
        }
        for (HighLight h : page.getHighLights()) {
            if (h.options != null && h.options.relativeGuide != null) {
                View guide = inflater.inflate(h.options.relativeGuide.layoutRes, this, false);
                addView(guide);
                guideViews.add(guide);
                guideFor.add(h);
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < guideViews.size(); i++) {
            View v = guideViews.get(i);
            RectF r = guideFor.get(i).getRectF(this);
            RelativeGuide g = guideFor.get(i).options.relativeGuide;
            float x = r.left;
            float y = r.top;
            switch (g.gravity) {
                case Gravity.LEFT:
                    x = r.left - g.padding - v.getWidth();
                    break;
                case Gravity.RIGHT:
                    x = r.right + g.padding;
                    break;
                case Gravity.TOP:
                    y = r.top - g.padding - v.getHeight();
                    break;
                default:
                    y = r.bottom + g.padding;
                    break;
            }
            v.setX(x);
            v.setY(y);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The dim colour is fixed in this stub; in NewbieGuide a GuidePage can set its own
        // background colour with setBackgroundColor.
        canvas.drawColor(0xB0000000);
        if (index < 0 || index >= pages.size()) {
            return;
        }
        for (HighLight h : pages.get(index).getHighLights()) {
            RectF r = h.getRectF(this);
            if (h.shape == HighLight.Shape.CIRCLE) {
                canvas.drawCircle(r.centerX(), r.centerY(), Math.max(r.width(), r.height()) / 2f, clearPaint);
            } else {
                canvas.drawRect(r, clearPaint);
            }
            if (h.options != null && h.options.onHighlightDrewListener != null) {
                h.options.onHighlightDrewListener.onHighlightDrew(canvas, r);
            }
        }
    }
}
