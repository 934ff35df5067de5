/*
 * Given a composer and an int of flags, either calls composer.O() and builds nothing, or builds
 * list content and passes it, together with layout values, to x3.c_2.a. The content is a
 * ListContentHandler taken from composer.K(). A new handler is made only when a change check on
 * the captured fields is true or the stored value equals O.k_2.a. Spacing depends on expanded, so
 * a change to that flag alters the padding values and also forces a new handler.
 */
package app.ui.hide;

import androidx.compose.foundation.layout.FillElement;

import java.util.List;

public final class HideListComposable implements j4.e_2 {
    public final boolean expanded;
    public final z.A_2 style;
    public final ChannelHideViewModel store;
    public final List items;
    public final MovingState item;
    public final CategoryDetailUi onSelect;
    public final PrefetchCache cache;
    public final int index;
    public final O.Y_2 callbacks;
    public final HideListState state;

    public HideListComposable(int index, boolean z, z.A_2 switchStyle, List list,
                              MovingState movingState, CategoryDetailUi categoryDetailUi,
                              ChannelHideViewModel channelHideViewModel, PrefetchCache prefetchCache,
                              HideListState hideListState, O.Y_2 mutableState) {
        this.callbacks = mutableState;
        this.state = hideListState;
        this.index = index;
        this.expanded = z;
        this.style = switchStyle;
        this.items = list;
        this.item = movingState;
        this.onSelect = categoryDetailUi;
        this.store = channelHideViewModel;
        this.cache = prefetchCache;
    }

    @Override
    public final Object h(Object receiver, Object content) {
        O.o_2 composer = (O.o_2) receiver;
        int intValue = ((Number) content).intValue();
        // The build path runs when the low two bits of the flags differ from 2, or when
        // composer.B() returns false; for example, flags 6 (low bits 10) with B() true go to
        // composer.O().
        if ((intValue & 3) != 2 || !composer.B()) {
            z.b_2 switchState = new z.b_2(this.index);
            x.b_2 horizontal = x.i_2.a;
            // expanded true gives 12 here and 10 for rowPadding; expanded false gives 22 and 18.
            x.f_2 start = x.i_2.g(this.expanded ? 12 : 22);
            x.f_2 rowPadding = x.i_2.g(this.expanded ? 10 : 18);
            x.c0_2 paddingValues = androidx.compose.foundation.layout.a_2.b(0.0f, 0.0f, 0.0f, 24, 7);
            FillElement modifier = androidx.compose.foundation.layout.c_2.c;
            composer.U(1355922786);
            // Every value passed to the handler is checked except callbacks, so a new callbacks
            // object on its own keeps the earlier handler.
            boolean changed1 = ((composer.h(this.items) | composer.h(this.item)) | composer.h(this.onSelect)) | composer.h(this.store) | composer.h(this.cache) | composer.g(this.expanded) | composer.d(this.index) | composer.h(this.state);
            Object value = composer.K();
            if (changed1 || value == O.k_2.a) {
                value = new ListContentHandler(this.items, this.item, this.onSelect, this.store,
                        this.cache, this.expanded, this.index, this.callbacks, this.state);
                composer.e0(value);
            }
            j4.c_2 listContent = (j4.c_2) value;
            composer.p(false);
            x3.c_2.a(switchState, modifier, this.style, paddingValues, false, rowPadding, start, null, false, listContent, composer, 3120, 400);
        } else {
            composer.O();
        }
        return W3.B_2.a;
    }
}
