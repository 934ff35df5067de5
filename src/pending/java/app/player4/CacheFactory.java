/*
 * Factory callback that builds either a bitmap cache or a disk cache from the context held by a
 * ComponentBuilder. Kind 0 returns a new BitmapCacheBuilder result on every call. Any other kind
 * returns the disk cache shared through DiskCacheHolder, which is created once while holding a
 * lock on DiskCacheHolder.INSTANCE.
 */
package app.player4;

import android.content.Context;
import android.graphics.Bitmap;

import B.PathResolver;

import C0.ComponentBuilder;

import C2.DiskCacheHolder;
import C2.ImageUtils;

import h4.DiskLayout;

import j4.Function0;

import java.io.File;

import diskcache.DiskCache;
import diskcache.DiskCacheBuilder;

import image.cache.BitmapCacheBuilder;

import Z4.CacheDefaults;

public final class CacheFactory implements Function0 {
    public final int kind;
    public final ComponentBuilder context;

    public CacheFactory(ComponentBuilder componentBuilder, int i) {
        this.kind = i;
        this.context = componentBuilder;
    }

    @Override
    public final Object invoke() {
        DiskCache diskCacheBuild;
        switch (this.kind) {
            case 0:
                return new BitmapCacheBuilder((Context) this.context.context).build();
            default:
                Context context = (Context) this.context.context;
                DiskCacheHolder diskCacheHolder = DiskCacheHolder.INSTANCE;
                // The lock covers both the null check and the creation, so callers at the same
                // time get the same instance and the directory is set up once.
                synchronized (diskCacheHolder) {
                    DiskCache diskCache = DiskCacheHolder.cachedDiskCache;
                    if (diskCache == null) {
                        DiskCacheBuilder diskCacheBuilder = new DiskCacheBuilder();
                        Bitmap.Config defaultBitmapConfig = ImageUtils.defaultBitmapConfig;
                        File file = context.getCacheDir();
                        // The disk cache cannot be created without a cache directory; in that case
                        // IllegalStateException is thrown, nothing is stored, and a later call
                        // tries again.
                        if (file == null) {
                            throw new IllegalStateException("cacheDir == null");
                        }
                        // Makes sure the directory exists before the subdirectory path is derived
                        // from it.
                        file.mkdirs();
                        File imageCacheDir = DiskLayout.cacheSubdirectory(file);
                        String name = CacheDefaults.name;
                        diskCacheBuilder.directory = PathResolver.toPath(imageCacheDir);
                        DiskCache builtCache = diskCacheBuilder.build();
                        DiskCacheHolder.cachedDiskCache = builtCache;
                        diskCache = builtCache;
                    }
                    diskCacheBuild = diskCache;
                }
                return diskCacheBuild;
        }
    }
}
