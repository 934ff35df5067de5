package app.util

/**
 * The image address to load at [width] pixels wide. Posters and photos come as full addresses
 * from the panel and the metadata service, which serve one size, so the address is used as it
 * is; a blank address gives null (no image).
 */
fun sizedImageUrl(width: Int, url: String?): String? = url?.takeIf { it.isNotBlank() }
