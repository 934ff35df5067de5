package com.telvivik.player.data.hide

import app.device.CategoryTag

// Per-category summary row. `displayName` prefers the label over the raw name.
data class CategorySummary(
    val kind: String,
    val name: String,
    val tag: CategoryTag?,
    val count: Int,
    val position: Long,
    val state: VisibilityState,
    val parentTag: String?,
    val hiddenItems: Int,
    val label: String?,
    val moved: Boolean,
    val rank: Int,
    val providerRank: Int,
) {
    /**
     * An empty label still wins over the name; only a null label falls back.
     */
    val displayName: String get() = label ?: name
}
