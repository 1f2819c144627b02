package com.valmevio.app.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valmevio.app.R;

/**
 * Red count badge drawn over the top-left corner of a target view.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(getResources().getColor(R.color.white));
        setBackgroundResource(R.drawable.badge_bg);
        int padding = dp(4);
        setPadding(padding, 0, padding, 0);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.TOP));
    }

    /** Margins in dp from the target's top-left corner. */
    public void setBadgeMargin(int left, int top, int right, int bottom) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.setMargins(dp(left), dp(top), dp(right), dp(bottom));
        setLayoutParams(params);
    }

    /**
     * Puts the badge over target: into target's FrameLayout parent, or else into a FrameLayout
     * that takes target's place. Calling it again for the same target does nothing.
     */
    public void setTargetView(View target) {
        if (getParent() != null && getParent() == target.getParent()) {
            return;
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent instanceof FrameLayout) {
            parent.addView(this);
            return;
        }
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams targetParams = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout container = new FrameLayout(getContext());
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(this);
        parent.addView(container, index, targetParams);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
