/*
 * Data holder pairing an imageVector value with its configFlags integer.
 */
package app.imagecache

import n0.e_2

internal data class ImageVectorEntry(
    val imageVector: e_2,
    val configFlags: Int,
)
