package app.announcement

/** How long before an event its reminder fires. */
enum class ReminderOffset(val minutes: Int) { AT_START(0), FIFTEEN_MINUTES(15), ONE_HOUR(60) }
