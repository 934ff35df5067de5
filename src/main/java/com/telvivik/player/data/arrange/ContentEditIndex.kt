/*
 * Indexes a list of content edits by operation and level so arranging code can look up moves, A–Z
 * sorts, renames and preferred countries per kind or category. Every lookup table is computed once
 * at construction from edits, so a changed edit list needs a new index. buildSortPlan and
 * buildItemPlan turn these tables into MoveRecord lists and pass them, with the names, to
 * ArrangeOrder.arrangeItems, which produces the final order.
 */
package com.telvivik.player.data.arrange

import com.telvivik.player.data.local.entity.ContentEditEntity
import app.device.CountryMapper

class ContentEditIndex(val edits: List<ContentEditEntity>) {

    // Edits indexed by operation and level
    private val categoryMoves = edits
        .filter { it.op == "MOVE" && it.level == "CATEGORY" }
        .groupBy { it.kind }

    /**
     * Keyed by kind and category name; a null categoryName becomes the empty string, so those
     * edits are found with getItemMoves(kind, "").
     */
    private val itemMoves = edits
        .filter { it.op == "MOVE" && it.level == "ITEM" }
        .groupBy { it.kind to (it.categoryName ?: "") }

    private val sortedKinds = edits
        .filter { it.op == "SORT_AZ" && it.level == "CATEGORY" }
        .map { it.kind }.toHashSet()

    private val sortedCategories = edits
        .filter { it.op == "SORT_AZ" && it.level == "ITEM" }
        .map { it.kind to it.itemKey }.toHashSet()

    /**
     * Blank custom names are dropped, and associate keeps the later edit when two share the same
     * kind and item key.
     */
    private val categoryNames = edits
        .filter { it.op == "RENAME" && it.level == "CATEGORY" && !it.customName.isNullOrBlank() }
        .associate { (it.kind to it.itemKey) to it.customName }

    private val itemNames = edits
        .filter { it.op == "RENAME" && it.level == "ITEM" && !it.customName.isNullOrBlank() }
        .associate { it.itemKey to it.customName }

    /**
     * Ordered by position, with seq breaking ties: position 0 seq 5 comes before position 1 seq 2.
     */
    val firstCountries = edits
        .filter { it.op == "FIRST" && it.level == "COUNTRY" }
        .sortedWith(compareBy<ContentEditEntity>({ a: ContentEditEntity ->
            a.position }, { b: ContentEditEntity ->
            b.seq }))
        .map { it.itemKey }

    fun hasSortedKind(kind: String) = kind in sortedKinds
    /**
     * Because hasMovesForKind is true whenever any FIRST country edit exists, every kind counts as
     * used once one is present.
     */
    fun isKindUnused(kind: String): Boolean = !hasMovesForKind(kind) && getItemKeysForKind(kind).isEmpty() && categoryNames.keys.none { it.first == kind } && getItemNamesByKind(kind).isEmpty()
    fun countRenamesForKind(kind: String): Int = edits.count { it.op == "RENAME" && it.kind == kind }
    /**
     * Searches the category-level MOVE edits of kind and returns the first whose itemKey matches.
     */
    fun findItemMove(kind: String, itemKey: String): ContentEditEntity? = categoryMoves[kind]?.firstOrNull { it.itemKey == itemKey }
    fun getCategoryMoves(kind: String): List<ContentEditEntity> = categoryMoves[kind] ?: emptyList()
    fun getCategoryName(kind: String, name: String): String? = categoryNames[kind to name]
    /**
     * Drops the kind from each key, so the result maps original category name to custom name.
     */
    fun getCategoryNamesByKind(kind: String): Map<String, String?> = categoryNames.filter { (k: Pair<String, String>, _: String?) -> k.first == kind }.mapKeys { (k: Pair<String, String>, _: String?) -> k.second }
    fun buildSortPlan(kind: String, names: ArrayList<String>): List<String> {
        val sorted = hasSortedKind(kind)
        // One predicate per preferred country code, in firstCountries order; each is true when
        // CountryMapper detects that code in a name.
        val countryKeys = firstCountries.map { code: String -> { name: String -> CountryMapper.detectCountryTag(name)?.code == code } }
        val moves = getCategoryMoves(kind).map { m: ContentEditEntity -> MoveRecord(m.itemKey, m.position, m.seq) }
        // Sorting and matching use the renamed category name when one exists, otherwise the
        // original.
        return ArrangeOrder.arrangeItems(names, sorted, { name: String -> getCategoryName(kind, name) ?: name }, countryKeys, moves)
    }
    /**
     * Scans the whole list across all kinds and returns the first matching item move.
     */
    fun findMoveForItem(channelUrl: String): ContentEditEntity? = edits.find { it.op == "MOVE" && it.level == "ITEM" && it.itemKey == channelUrl }
    fun getItemMoves(kind: String, categoryName: String): List<ContentEditEntity> = itemMoves[kind to categoryName] ?: emptyList()
    fun getItemName(url: String): String? = itemNames[url]
    fun getItemNamesByKind(kind: String): Map<String, String?> {
        // itemNames is keyed by URL alone, so a URL renamed under two kinds shows whichever name
        // associate kept last.
        val urlsOfKind = edits
            .filter { it.op == "RENAME" && it.level == "ITEM" && it.kind == kind }
            .map { it.itemKey }.toHashSet()
        return itemNames.filter { (url: String, _: String?) -> url in urlsOfKind }
    }
    /**
     * Parsed as (kind to name) in sortedCategories, because infix calls bind tighter than in.
     */
    fun isItemSorted(kind: String, name: String): Boolean = kind to name in sortedCategories
    /**
     * Counts MOVE and SORT_AZ edits at every level, not only category moves.
     */
    fun countMovesForKind(kind: String): Int = edits.count { (it.op == "MOVE" || it.op == "SORT_AZ") && it.kind == kind }
    fun getItemKeysForKind(kind: String): Set<String> {
        // Category names that have item moves, joined with categories sorted A–Z, as one set.
        val fromMoves = itemMoves.keys.filter { it.first == kind }.map { it.second }.toHashSet()
        val fromSorted = sortedCategories.filter { it.first == kind }.map { it.second }
        return fromMoves + fromSorted
    }
    fun buildItemPlan(kind: String, groupName: String, names: ArrayList<String>, key: Function1<String, *>): List<String> {
        val sorted = isItemSorted(kind, groupName)
        val moves = getItemMoves(kind, groupName).map { m: ContentEditEntity -> MoveRecord(m.itemKey, m.position, m.seq) }
        // Item plans get no country grouping; the caller supplies the sort key.
        return ArrangeOrder.arrangeItems(names, sorted, key, emptyList<Any>(), moves)
    }
    /**
     * The country check ignores kind, so any FIRST edit makes this true for every kind.
     */
    fun hasMovesForKind(kind: String): Boolean = kind in sortedKinds || categoryMoves[kind].orEmpty().isNotEmpty() || firstCountries.isNotEmpty()
}
