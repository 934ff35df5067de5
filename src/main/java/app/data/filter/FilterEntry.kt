package app.data.filter

import app.data.model.Category

/**
 * One chip of the multiview channel picker's category filter: "All channels" (id null), "Favorites"
 * ("__favorites__") or a real [category] (id = its id). Written from its callers: the picker
 * (app.channels.BackupScreenKt ChannelSelector), FlowMapper and ItemListContent variant 14.
 */
data class FilterEntry(val id: String?, val label: String, val category: Category?)
