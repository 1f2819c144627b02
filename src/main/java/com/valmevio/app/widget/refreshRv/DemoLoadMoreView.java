/*
 * Draws the load-more text centred across the list's width, in the padding strip just below the
 * last visible child. The gray, anti-aliased paint is set up once in the constructor and reused
 * for every draw.
 */
package com.valmevio.app.widget.refreshRv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lhh.ptrrv.library.footer.loadmore.BaseLoadMoreView;

/**
 * 列表底部的加载更多提示：加载时在最后一项下方的留白里居中画出加载文字。
 */
public class DemoLoadMoreView extends BaseLoadMoreView {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DemoLoadMoreView(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
        mPaint.setColor(Color.GRAY);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // The size is given in sp and converted to pixels through the display metrics, so the text
        // follows the device's font scale.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
    }

    @Override
    protected void onDrawLoadMore(Canvas c, RecyclerView parent) {
        // The last attached child is the lowest row on screen. With no children, getChildAt(-1)
        // returns null and nothing is drawn.
        View last = parent.getChildAt(parent.getChildCount() - 1);
        if (last == null) {
            return;
        }
        float centerY = last.getBottom() + getLoadMorePadding() / 2f;
        // The ascent is negative, so subtracting half of ascent plus descent centres the glyphs on
        // centerY; for example, with ascent -13 and descent 3 the baseline is centerY + 5.
        c.drawText(getLoadmoreString(), parent.getWidth() / 2f,
                centerY - (mPaint.ascent() + mPaint.descent()) / 2f, mPaint);
    }
}
