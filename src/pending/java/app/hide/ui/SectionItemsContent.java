/*
 * Composable list bodies that emit one info card per hidden country or hidden category. Variant 0
 * walks the countries, building a badge, a pluralised channel count and a remembered click action
 * for each tag summary. Any other variant walks the categories, building a subtitle from the kind
 * label and an optional count. Every card gets the captured header and a flag that marks the last
 * row. Each click action is kept in the composer's remembered slot and is rebuilt only when the
 * view model or the item changes.
 */
package app.hide.ui;

import collections.CollectionFactory;
import collections.CollectionUtils;
import com.telvivik.player.R;
import com.telvivik.player.data.hide.TagSummary;
import composable.ComposableLambda;
import composable.ComposableLambdas;
import functions.Function0;
import functions.Function2;
import resources.StringResources;
import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.EmptyMarker;
import app.ui.hide.ChannelHideViewModel;
import app.ui.hide.HiddenCategory;
import app.ui.hide.HiddenUi;
import app.settings.ActionCallback2;
import util.Unit;

public final class SectionItemsContent implements Function2 {

    public final int variant;
    public final String $header;
    public final ChannelHideViewModel $viewModel;
    public final HiddenUi $sections;

    public SectionItemsContent(HiddenUi hiddenUi, String str, ChannelHideViewModel channelHideViewModel, int i) {
        this.variant = i;
        this.$sections = hiddenUi;
        this.$header = str;
        this.$viewModel = channelHideViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        // The composer returns this marker for an empty remembered slot; comparing it by identity
        // below detects the first composition.
        EmptyMarker emptyMarker = ComposerEmpty.INSTANCE;
        int i = this.variant;
        ChannelHideViewModel channelHideViewModel = this.$viewModel;
        HiddenUi hiddenUi = this.$sections;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                // A skipped composition returns at once and emits no rows.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                // The running index is used to spot the last entry; the negative check throws if
                // the index overflows int on a very long list.
                int i2 = 0;
                for (Object obj3 : hiddenUi.countries) {
                    int i3 = i2 + 1;
                    if (i2 < 0) {
                        CollectionFactory.throwIndexOverflow();
                        throw null;
                    }
                    TagSummary tagSummary = (TagSummary) obj3;
                    ComposableLambda badge = ComposableLambdas.composableLambda(124206494, composer, new ItemBadge(tagSummary, 0));
                    String name = tagSummary.getName();
                    // The category count both selects the plural form and fills the formatted
                    // placeholder.
                    String countLabel = StringResources.pluralStringResource(R.plurals.channel_count, tagSummary.getCategories(), new Object[]{ChannelCardsKt.formatCount(tagSummary.getCategories())}, composer);
                    // Example: with three countries the last index is 2, so only the third row
                    // gets isLast true.
                    boolean isLast = i2 == CollectionFactory.getLastIndex(hiddenUi.countries);
                    // Reuse the remembered click action unless the view model or the item changed
                    composer.startReplaceableGroup(-1424555370);
                    // Single | makes both checks run every time; with || the second call would be
                    // skipped whenever the view model changed.
                    boolean inputsChanged = composer.changed(channelHideViewModel) | composer.changedInstance(tagSummary);
                    Object remembered = composer.rememberedValue();
                    if (inputsChanged || remembered == emptyMarker) {
                        remembered = new ItemClickAction(channelHideViewModel, tagSummary, 0);
                        composer.updateRememberedValue(remembered);
                    }
                    composer.endGroup(false);
                    // The countries branch passes the badge lambda; the categories branch passes
                    // null in that slot.
                    ChannelCardsKt.showInfoCard(badge, name, countLabel, this.$header, isLast, null, (Function0) remembered, composer, 6, 32);
                    i2 = i3;
                }
                return unit;
            default:
                Composer composer2 = (Composer) obj;
                int changed2 = ((Number) obj2).intValue();
                if ((changed2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                    return unit;
                }
                int i4 = 0;
                // The index is handled the same way as in the countries loop, but over the
                // categories list.
                for (Object obj4 : hiddenUi.categories) {
                    int i5 = i4 + 1;
                    if (i4 < 0) {
                        CollectionFactory.throwIndexOverflow();
                        throw null;
                    }
                    HiddenCategory hiddenCategory = (HiddenCategory) obj4;
                    String str = hiddenCategory.name;
                    String str2 = hiddenCategory.kind;
                    String kindLabel = ChannelCardsKt.kindLabel(str2, composer2);
                    composer2.startReplaceableGroup(-1673064454);
                    Number number = hiddenCategory.count;
                    // A null count leaves the label null, so the subtitle is the kind label
                    // alone; the pluralised form depends on the kind string.
                    String countLabel = number == null ? null : ChannelCardsKt.pluralCount(number.intValue(), composer2, str2);
                    composer2.endGroup(false);
                    // Example: a kind label of "Live" and a count label of "12 channels" become
                    // "Live · 12 channels".
                    String subtitle = countLabel == null ? kindLabel : CollectionUtils.joinToString$default(CollectionFactory.listOf(new String[]{kindLabel, countLabel}), " · ", null, null, null, 62);
                    boolean isLast2 = i4 == CollectionFactory.getLastIndex(hiddenUi.categories);
                    composer2.startReplaceableGroup(-1424537189);
                    boolean inputsChanged2 = composer2.changed(channelHideViewModel) | composer2.changedInstance(hiddenCategory);
                    Object remembered2 = composer2.rememberedValue();
                    if (inputsChanged2 || remembered2 == emptyMarker) {
                        // Category clicks use ActionCallback2, built with the view model and this
                        // category, instead of ItemClickAction.
                        remembered2 = new ActionCallback2(channelHideViewModel, hiddenCategory, 21);
                        composer2.updateRememberedValue(remembered2);
                    }
                    composer2.endGroup(false);
                    ChannelCardsKt.showInfoCard(null, str, subtitle, this.$header, isLast2, null, (Function0) remembered2, composer2, 6, 32);
                    i4 = i5;
                }
                return unit;
        }
    }
}
