package com.valmevio.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valmevio.app.R;

/**
 * A row of five stars that shows as many of them as the goods' level.
 */
public class StarView extends LinearLayout {

    private static final int MAX_STARS = 5;

    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < MAX_STARS; i++) {
            TextView star = new TextView(context);
            star.setText("★");
            star.setTextSize(14);
            star.setTextColor(ContextCompat.getColor(context, R.color.holo_orange_light));
            addView(star);
        }
    }

    /** Shows the first count stars and hides the rest; e.g. 3 shows ★★★. */
    public void StarVisibility(int count) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i < count ? VISIBLE : GONE);
        }
    }
}
