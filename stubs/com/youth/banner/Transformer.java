// Replacement of Banner 1.x's called members (com.youth.banner.Transformer), written from the app's callers;
// the library is not served by any registry (the served 2.x has another API).
package com.youth.banner;

import androidx.viewpager.widget.ViewPager.PageTransformer;

import com.youth.banner.transformer.DefaultTransformer;
import com.youth.banner.transformer.DepthPageTransformer;

/** Page animations for Banner.setBannerAnimation. */
public class Transformer {
    public static Class<? extends PageTransformer> Default = DefaultTransformer.class;
    public static Class<? extends PageTransformer> DepthPage = DepthPageTransformer.class;
}
