/*
 * Builds a full-screen image pager in code, with an indicator row and a hidden entry button
 * stacked over its bottom edge. setLocalImageResList fills the pages, setOvalIndicator creates one
 * dot per image already set, and setOnEntryClickListener styles the button. Every page change and
 * every setter call goes through updatePosition, which recolours the dots and shows the button
 * only on the last page. The indicator depends on the image count, so call setLocalImageResList
 * before setOvalIndicator, or no dots are made.
 */
package com.valmevio.app.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页: pages of local images with an oval indicator, and an entry button on the last page.
 */
public class GuidePage extends FrameLayout {

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final Button entryButton;
    /**
     * Drawable resource ids, one page each, read by the adapter at instantiate time.
     */
    private final List<Integer> images = new ArrayList<>();
    /**
     * Both colours stay 0 until setOvalIndicator sets them, so earlier redraws paint the dots with
     * colour 0.
     */
    private int selectedColor, unselectedColor;

    public GuidePage(Context context) {
        this(context, null);
    }

    public GuidePage(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // A generated id lets the framework save and restore the pager's state.
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = dp(24);
        addView(indicator, indicatorParams);
        entryButton = new Button(context);
        // The button stays hidden until updatePosition finds the last page selected.
        entryButton.setVisibility(GONE);
        LayoutParams buttonParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        buttonParams.bottomMargin = dp(56);
        addView(entryButton, buttonParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the dots and the button in step with swipes.
                updatePosition(position);
            }
        });
    }

    /**
     * Replaces the page list and installs a fresh adapter over it. Each page is a centre-cropped
     * ImageView built when the pager asks for it and removed when it is destroyed.
     */
    public GuidePage setLocalImageResList(List<Integer> resList) {
        images.clear();
        images.addAll(resList);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setImageResource(images.get(position));
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // onPageSelected does not fire for the page showing at start, so this shows the button at
        // once for a one-image list (position 0 equals size 1 minus 1).
        updatePosition(viewPager.getCurrentItem());
        return this;
    }

    public GuidePage setOvalIndicator(int selectedColor, int unselectedColor, float radius) {
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
        indicator.removeAllViews();
        // One dot per image known now; images set later do not add dots.
        for (int i = 0; i < images.size(); i++) {
            View dot = new View(getContext());
            // Each dot is a square of side 2 × radius with radius pixels of margin on each side.
            // For example, radius 6 gives 12-pixel dots with 12 pixels between neighbours; the
            // oval background turns each square into a circle.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (radius * 2), (int) (radius * 2));
            params.leftMargin = params.rightMargin = (int) radius;
            indicator.addView(dot, params);
        }
        updatePosition(viewPager.getCurrentItem());
        return this;
    }

    /**
     * The text size is taken in sp; the listener receives the button's clicks.
     */
    public GuidePage setOnEntryClickListener(String text, int textColor, int textSize, int backgroundRes, OnClickListener listener) {
        entryButton.setText(text);
        entryButton.setTextColor(textColor);
        entryButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        entryButton.setBackgroundResource(backgroundRes);
        entryButton.setPadding(dp(32), dp(8), dp(32), dp(8));
        entryButton.setOnClickListener(listener);
        return this;
    }

    /**
     * Gives every dot a new oval in the selected or unselected colour by index.
     */
    private void updatePosition(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable oval = new GradientDrawable();
            oval.setShape(GradientDrawable.OVAL);
            oval.setColor(i == position ? selectedColor : unselectedColor);
            indicator.getChildAt(i).setBackground(oval);
        }
        // With 3 images, only position 2 shows the button. With no images, size − 1 is −1, so it
        // stays hidden.
        entryButton.setVisibility(!images.isEmpty() && position == images.size() - 1 ? VISIBLE : GONE);
    }

    private int dp(int value) {
        // Scales by screen density and truncates: dp(24) at density 2.0 gives 48 pixels.
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
