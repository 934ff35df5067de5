package app.ui.hide

internal object RuleKindFinder {
    /** Returns the [HideViewModel.ChannelSelection] whose key equals [key]; throws when none does. */
    fun findByKey(key: String): HideViewModel.ChannelSelection =
        HideViewModel.ChannelSelection.entries.first { it.key == key }
}
