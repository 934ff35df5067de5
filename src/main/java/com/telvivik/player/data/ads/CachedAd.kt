/*
 * Holds a possibly null Ad together with a Long time value, atMs.
 */
package com.telvivik.player.data.ads

import ads.Ad

internal data class CachedAd(val ad: Ad?, val atMs: Long)
