package app.announcement

/** The announcement centre's filter tabs. */
enum class AnnouncementFilter { ALL, UNREAD, ANNOUNCEMENTS, PPV, MAINTENANCE, ACCOUNT, LICENSE, UPDATES }
