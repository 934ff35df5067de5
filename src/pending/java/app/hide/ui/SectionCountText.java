/*
 * Pager item headers that show how many hidden entries a section holds. Variant 0 labels the
 * country count and variant 1 the category count, each formatting the list size through
 * formatCount. Any other variant shows a section header with the total from totalCount. All
 * branches read counts from the captured state at composition time and skip only when masking with
 * 17 leaves exactly 16 and the composer is skipping.
 */
package app.hide.ui;

import com.telvivik.player.R;
import functions.ContentFunction;
import pager.CatchupPagerScope;
import resources.StringResources;
import runtime.Composer;
import app.ui.hide.HiddenUi;
import app.ui.hide.HideScreenKt;
import util.Unit;

public final class SectionCountText implements ContentFunction {

    public final int variant;
    public final HiddenUi $sections;

    public SectionCountText(HiddenUi hiddenUi, int i) {
        this.variant = i;
        this.$sections = hiddenUi;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.variant;
        HiddenUi hiddenUi = this.$sections;
        switch (i) {
            case 0:
                CatchupPagerScope item = (CatchupPagerScope) obj;
                Composer composer = (Composer) obj2;
                int changed = ((Number) obj3).intValue();
                if ((changed & 17) != 16 || !composer.getSkipping()) {
                    // The count is the size of the countries list, so an empty list passes 0 to
                    // formatCount.
                    ChannelCardsKt.CategoryHeader(StringResources.stringResource(R.string.blocked_any_tag, composer), ChannelCardsKt.formatCount(hiddenUi.countries.size()), composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                CatchupPagerScope item2 = (CatchupPagerScope) obj;
                Composer composer2 = (Composer) obj2;
                int changed2 = ((Number) obj3).intValue();
                if ((changed2 & 17) != 16 || !composer2.getSkipping()) {
                    ChannelCardsKt.CategoryHeader(StringResources.stringResource(R.string.blocked_any_category, composer2), ChannelCardsKt.formatCount(hiddenUi.categories.size()), composer2, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                CatchupPagerScope item3 = (CatchupPagerScope) obj;
                Composer composer3 = (Composer) obj2;
                int changed3 = ((Number) obj3).intValue();
                if ((changed3 & 17) != 16 || !composer3.getSkipping()) {
                    String title = StringResources.stringResource(R.string.hidden_section_total, composer3);
                    // The title is resolved first and passed after the composer, following
                    // SectionHeader's parameter order.
                    HideScreenKt.SectionHeader(hiddenUi.totalCount(), 0, composer3, title);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
