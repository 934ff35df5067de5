package app.ui.hide

/** The notice that a save of the hide editor failed (FlaggedRunJob). */
object SaveFailed : ShownFirstMarker
