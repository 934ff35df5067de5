package com.telvivik.player.data.settings

/** Name of a value kept per profile: the profile id, then the plain name. */
fun prefixedId(profileId: Long, name: String): String = "p${profileId}_$name"
