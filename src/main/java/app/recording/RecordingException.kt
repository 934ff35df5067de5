package app.recording

/** A recording that can't start or continue, with the reason shown to the user. */
class RecordingException(message: String) : Exception(message)
