/*
 * Configures Glide once for the app: it caps the in-memory bitmap cache and the on-disk image
 * cache at the same size, and names the disk cache folder. The disk cache goes in external cache
 * storage when that is available.
 */
package com.valmevio.app.utils;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.ExternalPreferredCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide loader.
 */
public final class CustomGlideModule extends AppGlideModule {
    /**
     * 20 × 1024 × 1024 = 20,971,520 bytes, used for both the memory and the disk limit.
     */
    private static final int DISK_CACHE_SIZE_BYTES = 1024 * 1024 * 20;

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setMemoryCache(new LruResourceCache(DISK_CACHE_SIZE_BYTES));
        builder.setDiskCache(
                new ExternalPreferredCacheDiskCacheFactory(
                        context, "HYManagerImages", DISK_CACHE_SIZE_BYTES));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false stops Glide from also scanning the manifest for other modules, so only
        // these options apply.
        return false;
    }
}
