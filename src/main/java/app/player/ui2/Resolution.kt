/*
 * Pairs an optional resolved ad with its display ratio.
 */
package app.player.ui2

import ads.Ad

data class Resolution(
    val ad: Ad?,
    val ratio: Float,
)
