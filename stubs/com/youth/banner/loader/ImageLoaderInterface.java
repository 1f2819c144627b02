// Replacement of Banner 1.x's called members (com.youth.banner.loader.ImageLoaderInterface), written from the app's callers;
// the library is not served by any registry (the served 2.x has another API).
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

/** Makes the page views of a Banner and loads an image into each. */
public interface ImageLoaderInterface<T extends View> {

    void displayImage(Context context, Object path, T imageView);

    /** May return null: the Banner then uses a plain ImageView. */
    T createImageView(Context context);
}
