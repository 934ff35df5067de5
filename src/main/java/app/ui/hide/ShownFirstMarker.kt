package app.ui.hide

/** The shown-first markers of the hide editor: HiddenCount, ShownState and ShownFirstKey. */
interface ShownFirstMarker
