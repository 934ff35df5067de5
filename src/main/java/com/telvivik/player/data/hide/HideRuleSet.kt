package com.telvivik.player.data.hide

import com.telvivik.player.data.local.entity.HideRuleEntity
import app.device.CountryMapper

/**
 * Indexed view over a list of hide rules.
 */
class HideRuleSet(
    /**
     * All rules of the set.
     */
    val rules: List<HideRuleEntity>,
) {
    // Keys of hidden COUNTRY rules.
    private val hiddenCountryKeys: Set<String> = rules
        .filter { it.level == "COUNTRY" && it.hidden }
        .mapTo(HashSet()) { it.ruleKey }

    // (kind, name) -> hidden flag for a category.
    private val categoryStates: Map<Pair<String, String?>, Boolean> = rules
        .filter { it.level == "CATEGORY" }
        .associate { Pair(it.kind, it.ruleKey) to it.hidden }

    // ITEM rules by rule key.
    private val itemRules: Map<String, HideRuleEntity> = rules
        .filter { it.level == "ITEM" }
        .associateBy { it.ruleKey }

    /** True if the category is hidden by its own rule or, without one, by a hidden country. */
    fun isCategoryHidden(kind: String, categoryName: String?): Boolean =
        !categoryName.isNullOrEmpty() &&
            (categoryStates[Pair(kind, categoryName)] ?: (getHiddenCountry(categoryName) != null))

    /** True if the country code is hidden for the country. */
    fun isCountryHidden(countryCode: String?): Boolean =
        countryCode != null && countryCode in hiddenCountryKeys

    /** Number of hidden rules. */
    fun countHiddenRules(): Int = rules.count { it.hidden }

    /** Number of hidden item rules in one category of a kind. */
    fun countHiddenItems(kind: String, categoryName: String?): Int =
        itemRules.values.count { it.kind == kind && it.hidden && it.categoryName == categoryName }

    /**
     * Returns a country group code if the category belongs to a hidden country.
     */
    fun getHiddenCountry(categoryName: String): String? = CountryMapper.detectCountryTag(categoryName)?.code?.takeIf { it in hiddenCountryKeys }

    /**
     * True only for an empty list; rules that all show still count as rules.
     */
    fun hasNoRules(): Boolean = rules.isEmpty()

    /**
     * True when an item is hidden.
     * - Item has explicit rule. Category has hide rule.
     * - Inherits from parent.
     */
    fun isItemHidden(kind: String, ruleKey: String, categoryName: String?): Boolean {
        // An item rule wins over category and country, whichever way it points.
        val direct = itemRules[ruleKey]
        if (direct != null) return direct.hidden
        // Inherit from category, parent, or country parent.
        return isCategoryHidden(kind, categoryName)
    }

    /**
     * A category rule overrides the country: hidden false under a hidden country gives KEPT,
     * hidden true gives HIDDEN even without a country.
     */
    fun getCategoryState(kind: String, categoryName: String): VisibilityState {
        val hidden = categoryStates[Pair(kind, categoryName)]
        val inherited = getHiddenCountry(categoryName) != null
        return when {
            hidden == true -> VisibilityState.HIDDEN
            hidden == false && inherited -> VisibilityState.KEPT
            inherited -> VisibilityState.HIDDEN_BY_PARENT
            else -> VisibilityState.SHOWN
        }
    }

    /**
     * HIDDEN and KEPT are reported only when the item rule differs from the parent; an item rule
     * of true under a hidden parent shows HIDDEN_BY_PARENT.
     */
    fun getItemState(kind: String, ruleKey: String, categoryName: String?): VisibilityState {
        val parentHidden = isCategoryHidden(kind, categoryName)
        val itemHidden = itemRules[ruleKey]?.hidden
        return when {
            // Item rules are looked up by rule key alone, so kind and category are not checked
            // against the rule.
            itemHidden == true && !parentHidden -> VisibilityState.HIDDEN
            itemHidden == false && parentHidden -> VisibilityState.KEPT
            parentHidden -> VisibilityState.HIDDEN_BY_PARENT
            else -> VisibilityState.SHOWN
        }
    }

    /** Item rules of a given kind. */
    fun getItemsByKind(kind: String): ArrayList<HideRuleEntity> = itemRules.values.filterTo(ArrayList()) { it.kind == kind }

    /** Number of categories of the country kept shown by an explicit rule. */
    fun countHiddenCategoriesInCountry(countryCode: String): Int = categoryStates.count { (key, hidden) ->
        !hidden && key.second?.let { CountryMapper.detectCountryTag(it)?.code } == countryCode
    }
}
