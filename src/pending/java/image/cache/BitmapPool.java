package image.cache;

import android.graphics.Bitmap;

import java.util.Map;

/**
 * Store that receives bitmaps evicted from the memory cache.
 */
public interface BitmapPool {
    /**
     * Retrieves a stored image by key.
     * @param key The cache key to look up.
     * @return The stored image data.
     */
    ChannelListState get(ApkCache key);

    /**
     * Stores an image.
     * @param key The cache key.
     * @param data The image data to store.
     * @param extras Extra metadata for the entry.
     * @param byteCount The size of the entry.
     */
    void put(
            ApkCache key,
            Bitmap data,
            Map extras,
            int byteCount
    );

    /**
     * Clears all entries.
     */
    void clear();

    /**
     * Trims the store.
     * @param level The trim level.
     */
    void trim(int level);
}
