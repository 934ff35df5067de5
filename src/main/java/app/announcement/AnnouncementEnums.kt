/*
 * Value sets for announcements: kind, priority with an explicit numeric rank, dismissal rule and
 * media kind.
 */
package app.announcement

enum class AnnouncementKind { INFO, WARNING, MAINTENANCE, UPDATE, ACCOUNT, LICENSE, PROMOTION, PPV_EVENT }

/** Declared from lowest to highest, so sorting by priority puts CRITICAL first when descending. */
enum class AnnouncementPriority(val value: Int) { LOW(0), NORMAL(1), HIGH(2), CRITICAL(3) }

enum class DismissBehavior {
    SHOW_ONCE, DISMISS_ONCE, DISMISS_UNTIL_UPDATED, REQUIRE_ACKNOWLEDGEMENT, SHOW_UNTIL_EXPIRES, SHOW_EVERY_STARTUP
}

/**
 * Separate from ads.MediaType, which shares its simple name.
 */
enum class MediaType { BANNER, IMAGE, VIDEO }
