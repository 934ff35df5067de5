package app.settings

import kotlin.enums.EnumEntries
import kotlin.jvm.internal.Lambda

/** Maps a row index to an entry: mode 0 yields the option's name, other modes only read the entry. */
class ItemNameLookup(
    private val entries: EnumEntries<*>,
    private val mode: Int,
) : Lambda<Any?>(1), (Int) -> Any? {

    // The host is not used; this form always works in mode 0.
    constructor(host: SettingsHost, entries: EnumEntries<*>) : this(entries, 0)

    /**
     * An index outside the entries throws in every mode.
     */
    override fun invoke(index: Int): Any? = when (mode) {
        // Throws ClassCastException unless the entries are OptionKind values.
        0 -> (entries[index] as OptionKind).name
        // Modes other than 0 read the entry only to check the index and always yield null.
        1 -> {
            entries[index]
            null
        }
        else -> {
            entries[index]
            null
        }
    }
}
