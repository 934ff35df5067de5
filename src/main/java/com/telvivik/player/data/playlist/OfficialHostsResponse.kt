package com.telvivik.player.data.playlist

import kotlinx.serialization.Serializable

// List of official hosts; a missing "hosts" field decodes as an empty list.
@Serializable
internal data class OfficialHostsResponse(
    val hosts: List<OfficialHostDto> = emptyList(),
)
