/*
 * Flow layout whose children come from a ListAdapter. Every adapter change rebuilds all tag views,
 * and each tag's click calls select. onMeasure and onLayout use the same wrapping rule: a tag
 * moves to a new line when adding it would pass the inner width, unless it is first on its line.
 * Line height is the tallest tag on the line, margins included. The layout params overrides keep
 * every child's params a MarginLayoutParams, which both passes cast to.
 */
package com.valmevio.app.widget.flowtaglayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out the views of its adapter as tags, left to right, wrapping into new lines. In single
 * check mode a tap selects that tag alone and reports it to the OnTagSelectListener.
 */
public class FlowTagLayout extends ViewGroup {

    /**
     * Default mode: taps do nothing.
     */
    public static final int FLOW_TAG_CHECKED_NONE = 0;
    /**
     * Taps mark one tag selected and clear the rest.
     */
    public static final int FLOW_TAG_CHECKED_SINGLE = 1;

    private ListAdapter adapter;
    private int tagCheckedMode = FLOW_TAG_CHECKED_NONE;
    private OnTagSelectListener onTagSelectListener;
    /**
     * Rebuilds the tags on notifyDataSetChanged.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadTags();
        }
    };

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTagCheckedMode(int tagCheckedMode) {
        this.tagCheckedMode = tagCheckedMode;
    }

    public void setOnTagSelectListener(OnTagSelectListener onTagSelectListener) {
        this.onTagSelectListener = onTagSelectListener;
    }

    public void setAdapter(ListAdapter adapter) {
        // Detaches from the old adapter so its changes stop rebuilding this layout.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        reloadTags();
    }

    private void reloadTags() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // Views are never recycled; each reload asks the adapter for fresh views.
            View tag = adapter.getView(i, null, this);
            // Each listener captures its own index, so the tap reports that tag.
            tag.setOnClickListener(v -> select(position));
            addView(tag);
        }
    }

    private void select(int position) {
        // In FLOW_TAG_CHECKED_NONE, taps neither change selection nor call the listener.
        if (tagCheckedMode != FLOW_TAG_CHECKED_SINGLE) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            // setSelected drives selected-state drawables; re-tapping the selected tag keeps it
            // selected and reports it again.
            getChildAt(i).setSelected(i == position);
        }
        if (onTagSelectListener != null) {
            // The listener always gets a list of exactly one index in single mode.
            List<Integer> selected = new ArrayList<>();
            selected.add(position);
            onTagSelectListener.onItemSelect(this, selected);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With an unspecified width, every tag stays on one line.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int maxLine = widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0, lineHeight = 0, height = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each tag is measured against the full spec; nothing used by earlier tags is
            // subtracted.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Wraps only when the line already has a tag, so a tag wider than the line sits alone
            // rather than leaving an empty line. For example, with a 300-pixel inner width and
            // tags of 120: 240 + 120 = 360 > 300, so the third tag starts line two.
            if (bounded && lineWidth > 0 && lineWidth + childWidth > maxLine) {
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            width = Math.max(width, lineWidth);
        }
        // The loop adds a line's height only when wrapping, so the last line's height is added
        // here.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        width += getPaddingLeft() + getPaddingRight();
        // resolveSize keeps the result within an exact or at-most spec.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right limit in the view's own coordinates, since children are placed relative to this
        // view.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            // Same wrap test as onMeasure, now against the laid-out width.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            int left = x + lp.leftMargin, top = y + lp.topMargin;
            // Margins offset the tag inside the slot it takes on the line.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += childWidth;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
    }

    /**
     * Attributes of a tag inflated with this as parent give margins.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Tags added without params get wrap-content margin params.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Converts non-margin params, which addView does when checkLayoutParams rejects them.
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Any params that are not MarginLayoutParams are converted, so the casts in onMeasure and
        // onLayout hold.
        return p instanceof MarginLayoutParams;
    }
}
