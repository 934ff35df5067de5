package image.cache;

import android.graphics.Bitmap;

import java.util.Map;

/**
 * A memory cache of bitmaps.
 */
public interface BitmapCache {
    /**
     * Clears all entries from the cache.
     */
    void clear();

    /**
     * Retrieves a cached image by key.
     * @param key The cache key to look up.
     * @return The cached image data.
     */
    ChannelListState get(ApkCache key);

    /**
     * Stores an image in the cache.
     * @param key The cache key.
     * @param data The image data to store.
     * @param extras Extra metadata for the cache entry.
     */
    void put(ApkCache key, Bitmap data, Map extras);

    /**
     * Trims the cache.
     * @param level The trim level.
     */
    void trim(int level);
}
