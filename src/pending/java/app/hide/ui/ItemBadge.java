/*
 * Composable badge content for one tag summary, with the variant picking the widget. Variant 0
 * draws a status badge and variant 1 a count card, and both pass the constant true as the third
 * argument. Any other variant draws a count card whose third argument is the summary's hidden
 * flag. Each branch skips to the group end when the low two change bits equal 2 and the composer
 * is skipping.
 */
package app.hide.ui;

import com.telvivik.player.data.hide.TagSummary;
import functions.Function2;
import runtime.Composer;
import app.ui.hide.HideScreenKt;
import util.Unit;

public final class ItemBadge implements Function2 {

    public final int variant;
    public final TagSummary $item;

    public ItemBadge(TagSummary tagSummary, int i) {
        this.variant = i;
        this.$item = tagSummary;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    // The tag code and country flag are read from the summary at each composition,
                    // not stored here.
                    ChannelCardsKt.StatusBadge(this.$item.getCode(), this.$item.isCountry(), true, composer, 384);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int changed2 = ((Number) obj2).intValue();
                if ((changed2 & 3) != 2 || !composer2.getSkipping()) {
                    HideScreenKt.CountCard(this.$item.getCode(), this.$item.isCountry(), true, composer2, 384);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                int changed3 = ((Number) obj2).intValue();
                if ((changed3 & 3) != 2 || !composer3.getSkipping()) {
                    // Only this branch takes the item's hidden flag instead of the constant true.
                    HideScreenKt.CountCard(this.$item.getCode(), this.$item.isCountry(), this.$item.isHidden(), composer3, 0);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
