package com.telvivik.player.data.settings

// Clears both in-memory image caches and the disk cache; failures are captured in the Result.
suspend fun SettingsRepository2.clearCachesAndSession() =
        runCatching {
            // A null imageCaches result skips the in-memory clears without failing.
            coil.Coil.imageLoader(context).memoryCache?.clear()
            // Runs after the image caches, and a null disk cache value is skipped.
            coil.Coil.imageLoader(context).diskCache?.clear()
        }
