/*
 * Wallpaper record holding an id, a display name and a base URL.
 */
package app.device

data class Wallpaper(
    val id: String,
    val name: String,
    val baseUrl: String
)
