/*
 * One media item of an announcement; type and isPrimary decide which url Announcement.imageUrl
 * returns.
 */
package app.announcement

data class AnnouncementMedia(
    val id: String,
    val type: MediaType,
    val url: String,
    val alt: String,
    val isPrimary: Boolean,
    val sortOrder: Int
)
