package app.playlist.editor

/** The outcome of a playlist edit as the edit form shows it. */
internal sealed interface SubmitState
