package image.cache;

import pool.ByteArrayPool;

import app.multi.PagingRefreshSource;
import app.ui.density.SimplePool;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;

import androidx.lifecycle.P_2;

import image.fetch.ImageUtils;

/**
 * Configurable builder for the bitmap memory cache and its pool.
 * By default the cache gets 20% of the app's memory class, 15% on low-RAM devices.
 */
public final class BitmapCacheBuilder {

    /** The Android context for accessing services. */
    public final Context context;

    /** The fraction of the app's memory class to allocate to the memory cache. */
    public double memoryFraction;

    /** Whether to enable the memory cache. */
    public final boolean memoryCacheEnabled;

    /** Whether to use a ByteArrayPool as the pool instead of a P_2. */
    public final boolean useArrayPool;

    /**
     * Creates a new bitmap cache builder with default values.
     *
     * @param context The application context.
     */
    public BitmapCacheBuilder(Context context) {
        this.context = context;
        Bitmap.Config defaultConfig = ImageUtils.DEFAULT_BITMAP_CONFIG;

        // Default share of the memory class; any failure reading the service keeps this 0.2.
        double systemMemoryFraction = 0.2;
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(
                    ActivityManager.class);
            // Low-RAM devices get 0.15 instead, so a 128 MB class yields about 19 MB rather than
            // 25.6 MB.
            if (activityManager.isLowRamDevice())
                systemMemoryFraction = 0.15;
        } catch (Exception e) { }

        this.memoryFraction = systemMemoryFraction;
        this.memoryCacheEnabled = true;
        this.useArrayPool = true;
    }

    /**
     * Constructs the cache and its pool from the current builder.
     *
     * @return A new MessageKey holding the configured cache and pool.
     */
    public final MessageKey build() {
        BitmapPool pool;
        // The choice of pool is fixed at construction, since useArrayPool is final and always true
        // here.
        if (useArrayPool)
            pool = new ByteArrayPool(8, (byte) 0);
        else
            pool = new P_2(26);

        BitmapCache cache;
        if (memoryCacheEnabled) {
            // A fraction of zero or below leaves maxSize at 0, which falls back to the fixed-size
            // SimplePool.
            int maxSize = 0;
            if (memoryFraction > 0.0)
                maxSize = (int) (memoryFraction * memoryFractionOfTotalMem(context) * 1024 * 1024); // bytes

            // Guards against a zero size from a non-positive fraction or a memory class of 0.
            if (maxSize > 0)
                cache = new PagingRefreshSource(maxSize, pool);
            else
                cache = new SimplePool(18, pool);
        } else {
            cache = new SimplePool(18, pool);
        }

        // Cache and pool are returned together because the LRU cache hands evicted entries to this
        // same pool.
        return new MessageKey(cache, pool);
    }

    /**
     * Returns the app's memory class in MB, the large one if the app requests a large heap,
     * or 256 if it can't be read.
     *
     * @param context The application context.
     *
     * @return Memory class in MB available for this app.
     */
    private static int memoryFractionOfTotalMem(Context context) {
        Bitmap.Config defaultConfig = ImageUtils.DEFAULT_BITMAP_CONFIG;
        ActivityManager activityManager = null;
        // Used when the memory class can't be read, so the cache still gets a size.
        int availableMemClassSpace = 256;
        try {
            activityManager = (ActivityManager) context.getSystemService(
                    ActivityManager.class);
            // Apps that request a large heap are sized from the large memory class, which is at
            // least as big as the normal one.
            boolean largeHeap = ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0);
            availableMemClassSpace = largeHeap
                    ? activityManager.getLargeMemoryClass()
                    : activityManager.getMemoryClass();
        } catch (Exception e) { }

        return availableMemClassSpace;
    }
}
