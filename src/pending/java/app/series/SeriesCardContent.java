/*
 * Two-argument callback, chosen by index, that turns fifteen captured states, callbacks and a
 * series name from a SeriesViewModel3 screen into a row. Index 0 caches a HomeSectionsContent
 * built from those captures and passes it, with fixed layout values, to
 * ProfileComposables.ProfileSelectorRow. Any other index wraps a fresh index-0 copy of itself with
 * W.c_2.c and hands that to P.I_2.c, so the outer instance delegates to the inner one.
 */
package app.series;

public final class SeriesCardContent implements j4.e_2 {
    public final SeriesViewModel3 heroHolder;
    public final O.Y_2 seriesState;
    public final f0.n_2 refreshAction;
    public final f0.n_2 retryAction;
    public final y.x_2 contentConfig;
    public final O.Y_2 titleState;
    public final O.Y_2 subtitleState;
    public final O.Y_2 logoState;
    public final j4.c_2 onClickAction;
    public final O.Y_2 badgeState;
    public final O.Y_2 ratingState;
    public final String seriesName;
    public final O.Y_2 progressState;
    public final O.Y_2 isFavoriteState;
    public final j4.e_2 nestedContent;
    public final int index;

    /**
     * Constructor parameters come in a different order from the fields. listState becomes
     * contentConfig, mutableState6 becomes seriesState, and action1 and action2 become
     * refreshAction and retryAction. The default branch builds its copy in this same parameter
     * order.
     */
    public SeriesCardContent(y.x_2 listState, O.Y_2 mutableState, O.Y_2 mutableState2, SeriesViewModel3 seriesViewModel3, O.Y_2 mutableState3, j4.c_2 function1, O.Y_2 mutableState4, O.Y_2 mutableState5, O.Y_2 mutableState6, String str, O.Y_2 mutableState7, O.Y_2 mutableState8, j4.e_2 function2, f0.n_2 action1, f0.n_2 action2, int i) {
        this.index = i;
        this.contentConfig = listState;
        this.titleState = mutableState;
        this.subtitleState = mutableState2;
        this.heroHolder = seriesViewModel3;
        this.logoState = mutableState3;
        this.onClickAction = function1;
        this.badgeState = mutableState4;
        this.ratingState = mutableState5;
        this.seriesState = mutableState6;
        this.seriesName = str;
        this.progressState = mutableState7;
        this.isFavoriteState = mutableState8;
        this.nestedContent = function2;
        this.refreshAction = action1;
        this.retryAction = action2;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                O.o_2 composer = (O.o_2) obj;
                // When (flags & 3) equals 2 and composer.B() returns true, only composer.O() runs.
                // Example: flags 2 give 2, so B() is consulted; flags 3 give 3, and the row is
                // built.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                    composer.O();
                } else {
                    a0.o_2 then = androidx.compose.foundation.layout.c_2.f(androidx.compose.foundation.layout.c_2.d(a0.l_2.a, 1.0f), 520);
                    x.c0_2 paddingValues = androidx.compose.foundation.layout.a_2.b(60, 12, 0.0f, 34, 4);
                    x.f_2 verticalDown26 = x.i_2.g(26);
                    composer.U(1166414030);
                    // Twelve captured values are compared, heroHolder through h and the rest
                    // through f. Using | instead of || makes each comparison run on each call. A
                    // true result, or a value from K() equal to O.k_2.a, leads to a new
                    // HomeSectionsContent.
                    boolean have = composer.f(this.titleState) | composer.f(this.subtitleState) | composer.h(this.heroHolder) | composer.f(this.logoState) | composer.f(this.onClickAction) | composer.f(this.badgeState) | composer.f(this.ratingState) | composer.f(this.seriesState) | composer.f(this.seriesName) | composer.f(this.progressState) | composer.f(this.isFavoriteState) | composer.f(this.nestedContent);
                    Object rememberedValue = composer.K();
                    if (have || rememberedValue == O.k_2.a) {
                        // HomeSectionsContent takes its arguments in yet another order: heroHolder
                        // comes second, and refreshAction and retryAction sit between seriesName
                        // and progressState.
                        rememberedValue = new HomeSectionsContent(this.titleState, this.heroHolder, this.subtitleState, this.logoState, this.onClickAction, this.badgeState, this.ratingState, this.seriesState, this.seriesName, this.refreshAction, this.retryAction, this.progressState, this.isFavoriteState, this.nestedContent);
                        composer.e0(rememberedValue);
                    }
                    j4.c_2 content = (j4.c_2) rememberedValue;
                    composer.p(false);
                    app.profile.ui.ProfileComposables.ProfileSelectorRow(then, this.contentConfig, paddingValues, false, verticalDown26, null, null, false, content, composer, 24582, 232);
                }
                return W3.B_2.a;
            default:
                O.o_2 composer2 = (O.o_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.B()) {
                    composer2.O();
                } else {
                    // The inner copy gets index 0 and the same captures in constructor order, so
                    // the index-0 branch above supplies the content that W.c_2.c wraps.
                    P.I_2.c(0.0f, W.c_2.c(-927119589, composer2, new SeriesCardContent(this.contentConfig, this.titleState, this.subtitleState, this.heroHolder, this.logoState, this.onClickAction, this.badgeState, this.ratingState, this.seriesState, this.seriesName, this.progressState, this.isFavoriteState, this.nestedContent, this.refreshAction, this.retryAction, 0)), composer2, 48, 1);
                }
                return W3.B_2.a;
        }
    }
}
