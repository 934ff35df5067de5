/*
 * Decides whether categories and items are filtered by combining a HideRuleSet with a kids-mode
 * lock. In kids mode, names are checked against a per-section map of locked names and an adult
 * keyword pattern. The hide checks themselves are delegated to the rule set.
 */
package com.telvivik.player.data.hide;

import app.device.AdultKeywordPatterns;
import java.util.Map;
import java.util.Set;

public final class ContentFilter {
    public static final int $stable = 8;
    private final boolean kids;
    /**
     * Maps a section to the names locked in it; a section with no entry is treated as an empty
     * set.
     */
    private final Map<String, Set<String>> lockedNames;
    private final HideRuleSet rules;

    public ContentFilter(HideRuleSet rules, boolean kids, Map lockedNames) {
        this.rules = rules;
        this.kids = kids;
        this.lockedNames = lockedNames;
    }

    /**
     * Returns true when the category is kids-locked or hidden by the rules, so true means it is
     * filtered out. The rule set is consulted only when the kids check returns false.
     */
    public final boolean isAllowed(String section, String category) {
        return isLockedByKids(section, category) || this.rules.isCategoryHidden(section, category);
    }

    public final boolean isKids() {
        return this.kids;
    }

    // In kids mode a name is locked when it is in the locked set for its section
    // or, if not blank, matches the adult keyword pattern.
    public final boolean isLockedByKids(String section, String name) {
        // Outside kids mode, and for a null or empty name, nothing is locked.
        if (this.kids && name != null && name.length() != 0) {
            Set<String> set = this.lockedNames.get(section);
            if (!(set == null ? java.util.Collections.<String>emptySet() : set).contains(name)) {
                kotlin.text.Regex pattern = AdultKeywordPatterns.adultPattern;
                // Example: in kids mode, a name found in its section's set returns true. A name
                // outside the set returns false if it is blank or has no adult match.
                if (kotlin.text.StringsKt.isBlank(name) || !AdultKeywordPatterns.adultPattern.containsMatchIn(name)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * True only when kids mode is off and the rule set reports no rules.
     */
    public final boolean isAdultRestricted() {
        return !this.kids && this.rules.hasNoRules();
    }

    public final boolean isBlocked(String section, String category, String name) {
        return isLockedByKids(section, name) || this.rules.isItemHidden(section, category, name);
    }

    public final HideRuleSet getRules() {
        return this.rules;
    }
}
