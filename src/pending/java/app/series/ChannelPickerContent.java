/*
 * Three-argument callback that passes a channel list from a SeriesViewModel3 either to
 * ComposeSections.ItemCountHeader (index 0) or to ComposeSections.ListFooter (any other index).
 * Each branch reads the list from channelsState and hands on two callbacks. One is a
 * ReferenceAdapter bound to the view model's setHero, and the other is a SelectionCallback that
 * pairs the view model with onChannelSelected. Both callbacks are read back with composer.K() and
 * are replaced through composer.e0 only when the checks below call for it.
 */
package app.series;

import java.util.List;

public final class ChannelPickerContent implements j4.f_2 {
    public final SeriesViewModel3 heroHolder;
    public final O.Y_2 channelsState;
    public final j4.c_2 onChannelSelected;
    public final int index;

    public ChannelPickerContent(SeriesViewModel3 heroHolder, j4.c_2 onChannelSelected, O.Y_2 channelsState, int i) {
        this.index = i;
        this.heroHolder = heroHolder;
        this.onChannelSelected = onChannelSelected;
        this.channelsState = channelsState;
    }

    @Override
    public final Object f(Object obj, Object obj2, Object obj3) {
        // The third argument is read as int flags. When (flags & 17) equals 16 and composer.B()
        // returns true, the branch only calls composer.O(). Example: flags 16 give 16, so B() is
        // consulted; flags 17 give 17, so the list is passed on.
        int intValue = ((Number) obj3).intValue();
        switch (this.index) {
            case 0:
                y.c_2 itemScope = (y.c_2) obj;
                O.o_2 composer = (O.o_2) obj2;
                if ((intValue & 17) == 16 && composer.B()) {
                    composer.O();
                } else {
                    I0.K textStyle = ComposeSections.ItemListCard;
                    List list = (List) this.channelsState.getValue();
                    composer.U(-150197189);
                    boolean changed = composer.h(this.heroHolder);
                    SeriesViewModel3 seriesViewModel3 = this.heroHolder;
                    Object rememberedValue = composer.K();
                    O.S_2 composerEmpty = O.k_2.a;
                    // A new adapter is made when composer.h(heroHolder) returns true or the value
                    // from K() is O.k_2.a. Otherwise the earlier adapter is reused, so the same
                    // setHero callback reaches ItemCountHeader across calls.
                    if (changed || rememberedValue == composerEmpty) {
                        rememberedValue = new ReferenceAdapter(1, seriesViewModel3, SeriesViewModel3.class, "setHero", "setHero(Lcom/telvivik/player/domain/model/Channel;)V", 0, 0);
                        composer.e0(rememberedValue);
                    }
                    composer.p(false);
                    j4.c_2 function1 = (j4.c_2) ((q4.c_2) rememberedValue);
                    composer.U(-150194952);
                    // Using | rather than || makes both h and f run on each call, so both inputs
                    // are always checked before the cached SelectionCallback is reused.
                    boolean changed2 = composer.h(this.heroHolder) | composer.f(this.onChannelSelected);
                    Object rememberedValue2 = composer.K();
                    if (changed2 || rememberedValue2 == composerEmpty) {
                        SeriesViewModel3 seriesViewModel32 = this.heroHolder;
                        j4.c_2 function12 = this.onChannelSelected;
                        rememberedValue2 = new SelectionCallback(seriesViewModel32, function12, 0);
                        composer.e0(rememberedValue2);
                    }
                    composer.p(false);
                    ComposeSections.ItemCountHeader(list, function1, (j4.c_2) rememberedValue2, composer, 0);
                }
                return W3.B_2.a;
            // Same steps as case 0, but with its own U keys, and with the ReferenceAdapter and
            // SelectionCallback built with 1 instead of 0. The list goes to ListFooter.
            default:
                y.c_2 itemScope2 = (y.c_2) obj;
                O.o_2 composer2 = (O.o_2) obj2;
                if ((intValue & 17) == 16 && composer2.B()) {
                    composer2.O();
                } else {
                    I0.K textStyle2 = ComposeSections.ItemListCard;
                    List list2 = (List) this.channelsState.getValue();
                    composer2.U(-150179941);
                    boolean changed3 = composer2.h(this.heroHolder);
                    SeriesViewModel3 seriesViewModel33 = this.heroHolder;
                    Object rememberedValue3 = composer2.K();
                    O.S_2 composerEmpty2 = O.k_2.a;
                    if (changed3 || rememberedValue3 == composerEmpty2) {
                        rememberedValue3 = new ReferenceAdapter(1, seriesViewModel33, SeriesViewModel3.class, "setHero", "setHero(Lcom/telvivik/player/domain/model/Channel;)V", 0, 1);
                        composer2.e0(rememberedValue3);
                    }
                    composer2.p(false);
                    j4.c_2 function13 = (j4.c_2) ((q4.c_2) rememberedValue3);
                    composer2.U(-150177704);
                    boolean changed4 = composer2.h(this.heroHolder) | composer2.f(this.onChannelSelected);
                    Object rememberedValue4 = composer2.K();
                    if (changed4 || rememberedValue4 == composerEmpty2) {
                        SeriesViewModel3 seriesViewModel34 = this.heroHolder;
                        j4.c_2 function14 = this.onChannelSelected;
                        rememberedValue4 = new SelectionCallback(seriesViewModel34, function14, 1);
                        composer2.e0(rememberedValue4);
                    }
                    composer2.p(false);
                    ComposeSections.ListFooter(list2, function13, (j4.c_2) rememberedValue4, composer2, 0);
                }
                return W3.B_2.a;
        }
    }
}
