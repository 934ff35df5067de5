package app.ui.hide

/** The hide editor's notices (ChannelHideViewModel.events): HiddenCount, ShownState, ShownFirstKey, LoadFailed and SaveFailed. */
interface ShownFirstMarker
