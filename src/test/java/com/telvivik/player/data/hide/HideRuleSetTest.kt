/*
 * Checks HideRuleSet's visibility logic over country, category and item rules without a database.
 * As the cases show, a category name such as FR | Cinema counts as part of country FR. States tell
 * apart a category hidden by its country (HIDDEN_BY_PARENT), one kept by its own rule (KEPT), and
 * an item hidden by its own rule (HIDDEN).
 */
package com.telvivik.player.data.hide

import com.telvivik.player.data.local.entity.HideRuleEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class HideRuleSetTest {
    /**
     * Profile and playlist ids are both 1 and the kind is always LIVE; the category name is only
     * set for item rules.
     */
    private fun rule(level: String, key: String, hidden: Boolean, category: String? = null) =
        HideRuleEntity(1L, 1L, level, "LIVE", key, hidden, categoryName = category)

    private val set = HideRuleSet(
        listOf(
            rule("COUNTRY", "FR", true),
            rule("CATEGORY", "FR | Kids", false),
            rule("CATEGORY", "Sports", true),
            rule("ITEM", "http://x/sports1", false, "Sports"),
            rule("ITEM", "http://x/news1", true, "News"),
        ),
    )

    @Test
    fun countryCategoryAndItemRulesApplyInOrder() {
        // A hidden country hides its categories unless a category rule keeps one.
        assertTrue(set.isCategoryHidden("LIVE", "FR | Cinema"))
        assertEquals(VisibilityState.HIDDEN_BY_PARENT, set.getCategoryState("LIVE", "FR | Cinema"))
        assertFalse(set.isCategoryHidden("LIVE", "FR | Kids"))
        assertEquals(VisibilityState.KEPT, set.getCategoryState("LIVE", "FR | Kids"))
        // DE has no rule, so its categories stay visible.
        assertFalse(set.isCategoryHidden("LIVE", "DE | Cinema"))

        // An item rule wins over its category, either way.
        assertFalse(set.isItemHidden("LIVE", "http://x/sports1", "Sports"))
        assertEquals(VisibilityState.KEPT, set.getItemState("LIVE", "http://x/sports1", "Sports"))
        // sports2 has no item rule, so it follows the hidden Sports category.
        assertTrue(set.isItemHidden("LIVE", "http://x/sports2", "Sports"))
        assertTrue(set.isItemHidden("LIVE", "http://x/news1", "News"))
        assertEquals(VisibilityState.HIDDEN, set.getItemState("LIVE", "http://x/news1", "News"))
        // Only news1 has a hiding item rule in News, so the count is 1.
        assertEquals(1, set.countHiddenItems("LIVE", "News"))
        assertEquals(1, set.countHiddenCategoriesInCountry("FR"))
    }
}
