package app.reminder

/** The reminder-alarm hook the DI hands to EventReminderReceiver; the receiver reads nothing from it. */
class ReminderAlarmReceiver
