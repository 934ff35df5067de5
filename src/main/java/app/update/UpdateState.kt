package app.update

/** What an update check decided: [AvailableState], [NoUpdate] or [NotRequired]. */
sealed interface UpdateState

/** The server offers nothing newer than the installed build. */
data object NoUpdate : UpdateState

/** No newer build has to be enforced (the server could not be asked, or nothing was required). */
data object NotRequired : UpdateState

/** How urgently the backend asks for an update; unknown values read as NORMAL. */
enum class UpdatePriority { LOW, NORMAL, HIGH, CRITICAL }
