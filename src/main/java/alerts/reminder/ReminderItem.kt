/*
 * Selects a programme reminder; the "r:" prefix keeps its keys apart from episode keys.
 */
package alerts.reminder

data class ReminderItem(val reminder: ProgramReminder) : EpisodeSelection {

    override val key: String get() = "r:${reminder.key}"

    override fun toString(): String = "Reminder(reminder=$reminder)"
}
