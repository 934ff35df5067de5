package com.telvivik.player.data.catchup

import com.telvivik.player.data.local.entity.ChannelEntity
import com.telvivik.player.data.parental.ScopedKeyMatcher
import app.mapper.toChannel

/**
 * Drops channels whose `(playlistId, categoryName)` is parental-locked and maps the rest to UI
 * channels. Pure in-memory — nothing is removed from the database.
 */
fun List<ChannelEntity>.withoutLockedCategories(locks: Set<String>) =
        filterNot { ScopedKeyMatcher.containsCompositeKey(locks, it.playlistId, it.categoryName) }
                .map { it.toChannel() }
