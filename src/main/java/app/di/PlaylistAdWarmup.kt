package app.di

import com.telvivik.player.MainActivity

public suspend fun playlistAdWarmup(activity: MainActivity) {
    // Each step is independent: a failure in one does not skip the other.
    runCatching { activity.playlistRepository.getSourceType() }
    // The false argument goes to refreshConfig as is, after classification is attempted.
    runCatching {
        activity.adManager.refreshConfig(false)
    }
}
