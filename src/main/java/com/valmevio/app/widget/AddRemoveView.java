/*
 * Quantity stepper built in code from a minus icon, a count text and a plus icon, with this view
 * as the click listener for both icons. Each accepted click updates the count, the text and the
 * minus icon, then calls the listener with the clicked icon, so the listener reads the new value
 * through getCount().
 */
package com.valmevio.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valmevio.app.R;

/**
 * Quantity stepper: minus, count, plus. The count starts at 1 and never goes below 1; each change
 * is reported to the listener.
 */
public class AddRemoveView extends LinearLayout implements View.OnClickListener {

    private final ImageView minus;
    private final ImageView add;
    private final TextView countView;
    /**
     * Starts at 1, matching the dimmed minus icon set in the constructor.
     */
    private int count = 1;
    private onAddOrSubtractClickListener listener;

    public AddRemoveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        minus = new ImageView(context);
        minus.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.minus_icon_2));
        minus.setContentDescription("减少");
        countView = new TextView(context);
        countView.setGravity(Gravity.CENTER);
        countView.setMinEms(2);
        countView.setTextColor(ContextCompat.getColor(context, R.color.shop_title));
        countView.setText(String.valueOf(count));
        add = new ImageView(context);
        add.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.add_icon_1));
        add.setContentDescription("增加");
        addView(minus);
        addView(countView);
        addView(add);
        minus.setOnClickListener(this);
        add.setOnClickListener(this);
    }

    public int getCount() {
        return count;
    }

    public void setOnAddOrSubtractClickListener(onAddOrSubtractClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only minus and add have this listener, so every other click here is a plus.
        if (v == minus) {
            // At 1 a minus click is ignored and the listener is not called.
            if (count <= 1) {
                return;
            }
            count--;
        } else {
            count++;
        }
        countView.setText(String.valueOf(count));
        // minus_icon_1 while the count can still go down, minus_icon_2 at 1; e.g. going from 2 to
        // 1 switches to minus_icon_2.
        minus.setImageDrawable(ContextCompat.getDrawable(getContext(), count > 1 ? R.drawable.minus_icon_1 : R.drawable.minus_icon_2));
        if (listener != null) {
            // The listener gets the clicked icon, so it can compare it with the icons to tell the
            // direction.
            listener.AddOrSubtractClickListener(v);
        }
    }

    public interface onAddOrSubtractClickListener {
        void AddOrSubtractClickListener(View view);
    }
}
