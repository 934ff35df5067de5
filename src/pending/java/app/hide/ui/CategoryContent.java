/*
 * Pager item content that wraps a hide-rule section in a content card. Both variants capture the
 * same state, header string and view model and pass them to a HideRuleSection whose own variant
 * matches this one. Variant 0 here yields section variant 0, and any other value yields section
 * variant 1. The nested body is wrapped as a composable lambda with a fixed key per branch before
 * it reaches ContentCard.
 */
package app.hide.ui;

import composable.ComposableLambdas;
import functions.ContentFunction;
import pager.CatchupPagerScope;
import runtime.Composer;
import runtime.MutableState;
import app.ui.hide.ChannelHideViewModel;
import util.Unit;

public final class CategoryContent implements ContentFunction {

    public final int variant;
    public final MutableState $state;
    public final ChannelHideViewModel $viewModel;
    public final String $header;

    /**
     * Parameter order differs from field order: state, header, view model, then variant.
     */
    public CategoryContent(MutableState mutableState, String str, ChannelHideViewModel channelHideViewModel, int i) {
        this.variant = i;
        this.$state = mutableState;
        this.$header = str;
        this.$viewModel = channelHideViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.variant;
        MutableState mutableState = this.$state;
        String str = this.$header;
        ChannelHideViewModel channelHideViewModel = this.$viewModel;
        switch (i) {
            case 0:
                CatchupPagerScope item = (CatchupPagerScope) obj;
                Composer composer = (Composer) obj2;
                int changed = ((Number) obj3).intValue();
                // Skip only when the inputs are unchanged and the composer allows skipping
                if ((changed & 17) != 16 || !composer.getSkipping()) {
                    ChannelCardsKt.ContentCard(ComposableLambdas.composableLambda(1328405915, composer, new HideRuleSection(mutableState, str, channelHideViewModel, 0)), composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                CatchupPagerScope item2 = (CatchupPagerScope) obj;
                Composer composer2 = (Composer) obj2;
                int changed2 = ((Number) obj3).intValue();
                // Mask 17 tests bits 0 and 4; only when the result is exactly 16, for example a
                // mask of 16 or 20, does a skipping composer skip. Apart from this check, the
                // branch differs from variant 0 only in its lambda key and section variant.
                if ((changed2 & 17) != 16 || !composer2.getSkipping()) {
                    ChannelCardsKt.ContentCard(ComposableLambdas.composableLambda(1467085188, composer2, new HideRuleSection(mutableState, str, channelHideViewModel, 1)), composer2, 6);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
