/*
 * Adapts Glide to the banner library's image loader interface, loading each banner path into the
 * given view with a placeholder icon.
 */
package com.valmevio.app.page.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoaderInterface;
import com.valmevio.app.R;

/**
 * 轮播图Glide图片加载类
 */
public class GlideImageLoader implements ImageLoaderInterface {

    private Context mContext;

    public GlideImageLoader(Context context) {
        mContext = context;
    }

    /**
     * Loads with the context captured in the constructor, not the one passed in. The view must be
     * an ImageView, or the cast fails.
     */
    @Override
    public void displayImage(Context context, Object path, View imageView) {

        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.default_icon_none);

        Glide.with(mContext).load(path).apply(options).into((ImageView) imageView);
    }

    @Override
    public View createImageView(Context context) {
        return null;
    }
}
