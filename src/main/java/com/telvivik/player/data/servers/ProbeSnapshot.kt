package com.telvivik.player.data.servers

import kotlinx.serialization.Serializable

/** Snapshot persistido da última sondagem dos hosts; os timestamps são em epoch-ms. */
@Serializable
internal data class ProbeSnapshot(
    val checkedAtMs: Long = 0L,
    val probes: List<StoredProbe> = emptyList(),
)
