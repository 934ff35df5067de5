/*
 * Holds the ad picked for the tutorial preview and its image width-to-height ratio.
 */
package app.player.ui2

import ads.Ad

class PreviewResolution(
    val ad: Ad?,
    val ratio: Float,
)
