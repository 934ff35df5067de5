/*
 * Size-bounded map of ApkCache keys to MatchChannelContinuation entries, where each entry weighs
 * its own size field. Its c callback forwards the old entry's bitmap, extras and size to the
 * BitmapPool held by the owning PagingRefreshSource.
 */
package image.cache;

import androidx.recyclerview.widget.g0_2;

import app.multi.PagingRefreshSource;

/** LRU map whose evicted entries are handed to the pool of its owner. */
public final class BitmapLruCache extends g0_2 {
    public final PagingRefreshSource lruCache;

    public BitmapLruCache(int maxSize, PagingRefreshSource lruCache) {
        super(maxSize);
        this.lruCache = lruCache;
    }

    @Override
    public int n(Object k, Object v) {
        // Keys must be ApkCache and values MatchChannelContinuation, and lruCache.pool must be a
        // BitmapPool, or the casts in these methods fail.
        return ((MatchChannelContinuation) v).size;
    }

    @Override
    public void c(Object k, Object oldValue, Object newValue) {
        ApkCache key = (ApkCache) k;
        MatchChannelContinuation oldV = (MatchChannelContinuation)oldValue;
        MatchChannelContinuation newV = (MatchChannelContinuation)newValue;

        ((BitmapPool) lruCache.pool).put(key, oldV.bitmap, oldV.extras, oldV.size);
    }
}
