package app.ui.hide

/** The notice that a load of the hide editor failed (loadSearchJob). */
object LoadFailed : ShownFirstMarker
