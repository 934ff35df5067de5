package com.telvivik.player.data.metadata

import app.data.model.Person

/** Grouped credits extracted from an IMDb title-credits response. */
data class Credits(
    val cast: List<Person>,
    val directors: List<Person>,
    val writers: List<Person>,
)
