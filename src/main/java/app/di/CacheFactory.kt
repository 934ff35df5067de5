/*
 * Builds Coil image caches on demand: kind 0 gives a memory cache, and any other kind gives a disk
 * cache in the app cache directory. Both are sized by the ordinal of the performance tier.
 */
package app.di

import app.device.PerformanceTier
import coil.disk.DiskCache
import coil.memory.MemoryCache
import com.telvivik.player.TelviVikApp

internal class CacheFactory(private val app: TelviVikApp, private val kind: Int) :
    Function0<Any>
{
    override fun invoke(): Any {
        // The device's performance tier sizes the memory and disk image caches.
        val tier = (app.appFactory.performanceTier.value as PerformanceTier).ordinal
        // Ordinals 0 to 2 map to rising sizes; any other ordinal throws
        // NoWhenBranchMatchedException before a cache is built.
        if (this.kind == 0) {
            return MemoryCache.Builder(app)
                .maxSizePercent(
                    when (tier) {
                        0 -> 0.10
                        1 -> 0.20
                        2 -> 0.25
                        else -> throw NoWhenBranchMatchedException()
                    }
                )
                .build()
        }
        return DiskCache.Builder()
            .directory(app.cacheDir.resolve("image_cache"))
            .maxSizeBytes(
                when (tier) {
                    // Example: ordinal 1 gives 128 * 1024 * 1024 = 134,217,728 bytes.
                    0 -> 48L * 1024 * 1024
                    1 -> 128L * 1024 * 1024
                    2 -> 256L * 1024 * 1024
                    else -> throw NoWhenBranchMatchedException()
                }
            )
            .build()
    }
}
