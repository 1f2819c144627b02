// Replacement of Banner 1.x's called members (com.youth.banner.transformer.DefaultTransformer), written from the app's callers;
// the library is not served by any registry (the served 2.x has another API).
package com.youth.banner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** Plain sliding pages. */
public class DefaultTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(1f);
        page.setTranslationX(0f);
        page.setScaleX(1f);
        page.setScaleY(1f);
    }
}
