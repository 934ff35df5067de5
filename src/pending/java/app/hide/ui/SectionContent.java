/*
 * Pager item content that places a list of hidden entries inside a content card. It holds the
 * hidden-entries UI state, a title and the view model, and hands them to a SectionItemsContent
 * whose variant mirrors this one. Variant 0 lists countries, and any other value lists categories.
 * Each branch wraps that body as a composable lambda with its own key. It skips only when masking
 * with 17 leaves exactly 16 and the composer is skipping.
 */
package app.hide.ui;

import composable.ComposableLambdas;
import functions.ContentFunction;
import pager.CatchupPagerScope;
import runtime.Composer;
import app.ui.hide.ChannelHideViewModel;
import app.ui.hide.HiddenUi;
import util.Unit;

public final class SectionContent implements ContentFunction {

    public final int variant;
    public final HiddenUi $sections;
    public final String $title;
    public final ChannelHideViewModel $viewModel;

    /**
     * The title is passed on to the item rows, which use it as the header string of every info
     * card.
     */
    public SectionContent(HiddenUi hiddenUi, String str, ChannelHideViewModel channelHideViewModel, int i) {
        this.variant = i;
        this.$sections = hiddenUi;
        this.$title = str;
        this.$viewModel = channelHideViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.variant;
        HiddenUi hiddenUi = this.$sections;
        String str = this.$title;
        ChannelHideViewModel channelHideViewModel = this.$viewModel;
        switch (i) {
            case 0:
                CatchupPagerScope item = (CatchupPagerScope) obj;
                Composer composer = (Composer) obj2;
                int changed = ((Number) obj3).intValue();
                if ((changed & 17) != 16 || !composer.getSkipping()) {
                    ChannelCardsKt.ContentCard(ComposableLambdas.composableLambda(509176936, composer, new SectionItemsContent(hiddenUi, str, channelHideViewModel, 0)), composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                CatchupPagerScope item2 = (CatchupPagerScope) obj;
                Composer composer2 = (Composer) obj2;
                int changed2 = ((Number) obj3).intValue();
                // Any variant other than 0 lands here, so it always lists categories.
                if ((changed2 & 17) != 16 || !composer2.getSkipping()) {
                    ChannelCardsKt.ContentCard(ComposableLambdas.composableLambda(-1353061679, composer2, new SectionItemsContent(hiddenUi, str, channelHideViewModel, 1)), composer2, 6);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
