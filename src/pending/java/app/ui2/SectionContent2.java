/*
 * Item content for a section, with two kinds. Kind 0 pulls the Channel out of each pair in items
 * and gets a cached metadata flow from the repository for the query and those channels. It turns
 * that flow into a state holder, starts a cached ChannelLoadCoroutine keyed on the channels and
 * query, and lays out a row whose RouteHandler content reads items, query, onSelect and that
 * state. Any other kind renders a plain SectionRow with a resource title and onSelect.
 */
package app.ui2;

import app.data.model.Channel;
import app.sections.SectionRowKt;
import app.settings.RouteHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SectionContent2 implements j4.Function3 {
    public final int kind;
    public final List items;
    public final String query;
    public final MetadataViewModel repository;
    public final j4.Function1 onSelect;

    public SectionContent2(List list, String str, MetadataViewModel metadataViewModel, j4.Function1 function1, int i) {
        this.kind = i;
        this.items = list;
        this.query = str;
        this.repository = metadataViewModel;
        this.onSelect = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (kind) {
            case 0: {
                y.c_2 itemScope = (y.c_2) obj;
                O.o_2 composer = (O.o_2) obj2;
                // Drawing is skipped only when flags & 0x11 equals 16 and B() is true.
                if ((((Number) obj3).intValue() & 0x11) == 16 && composer.B()) {
                    composer.O();
                } else {
                    List items = this.items;
                    // Each element of items must be a W3.Pair whose d field is a Channel, or the
                    // cast throws.
                    ArrayList channels = new ArrayList<>(X3.n_2.w0(items, 10));
                    Iterator iterator = items.iterator();
                    while (iterator.hasNext()) {
                        channels.add((Channel) ((W3.Pair) iterator.next()).d);
                    }
                    composer.U(769159953);
                    boolean channelsChanged = composer.f(channels);
                    String query = this.query;
                    boolean changed = channelsChanged | composer.f(query);
                    Object rememberedValue = composer.K();
                    O.S_2 empty = O.k_2.a;
                    MetadataViewModel repository = this.repository;
                    // observeMetadata runs again only when channels or query reports a change or
                    // nothing is cached yet; otherwise the stored flow is reused.
                    if (changed || rememberedValue == empty) {
                        rememberedValue = repository.observeMetadata(query, channels);
                        composer.e0(rememberedValue);
                    }
                    y4.h_2 metadataFlow = (y4.h_2) rememberedValue;
                    composer.p(false);
                    // The state holder from k2.d_2.E is also a key for the row content below, so a
                    // new holder rebuilds the RouteHandler.
                    O.Y_2 metadataState = k2.d_2.E(metadataFlow, X3.v.d, composer, 48);
                    composer.U(769164922);
                    boolean loadChanged = composer.h(repository) | composer.h(channels) | composer.f(query);
                    Object rememberedLoad = composer.K();
                    // The load coroutine is keyed on repository as well as on channels and query,
                    // so a different repository also replaces it.
                    if (loadChanged || rememberedLoad == empty) {
                        rememberedLoad = new ChannelLoadCoroutine(repository, channels, query, null);
                        composer.e0(rememberedLoad);
                    }
                    j4.Function2 loadEffect = (j4.Function2) rememberedLoad;
                    composer.p(false);
                    // channels and query go to O.c_2.h together with the coroutine, matching the
                    // keys used to cache it.
                    O.c_2.h(channels, query, loadEffect, composer);
                    a0.l_2 modifier = a0.l_2.a;
                    float topPadding;
                    // Both the top padding and the gap between row entries come from this single
                    // value of 10.
                    float spacing = topPadding = 10;
                    a0.o_2 paddedModifier = androidx.compose.foundation.layout.a_2.n(modifier, 0.0F, topPadding, 0.0F, 0.0F, 13);
                    x.c0_2 contentPadding = androidx.compose.foundation.layout.a_2.a(16, 2);
                    x.f_2 arrangement = x.i_2.g(spacing);
                    composer.U(769171843);
                    boolean rowChanged = composer.h(items) | composer.f(query) | composer.f(metadataState);
                    j4.Function1 onSelect = this.onSelect;
                    boolean rowAnyChanged = rowChanged | composer.f(onSelect);
                    Object rememberedContent = composer.K();
                    if (rowAnyChanged || rememberedContent == empty) {
                        // RouteHandler is built with kind 4 and rebuilt when items, query,
                        // metadataState or onSelect reports a change.
                        composer.e0(rememberedContent = new RouteHandler(items, query, onSelect, metadataState, 4));
                    }
                    j4.Function1 rowContent = (j4.Function1) rememberedContent;
                    composer.p(false);
                    app.profile.ui.M.b(paddedModifier, null, contentPadding, false, arrangement, null, null, false, rowContent, composer, 24966, 234);
                }
                return W3.Unit.a;
            }
            default: {
                y.c_2 itemScope = (y.c_2) obj;
                O.o_2 composer = (O.o_2) obj2;
                if ((((Number) obj3).intValue() & 0x11) == 16 && composer.B()) {
                    composer.O();
                } else {
                    String str = l4.a_2.S(2131690178, composer);
                    MetadataViewModel repository = this.repository;
                    // The two nulls leave SectionRow's sixth and seventh arguments empty, unlike
                    // ActionSection, which passes a dismiss action as the seventh.
                    SectionRowKt.SectionRow(str, this.items, this.query, repository, this.onSelect, null, null, composer, 0, 96);
                }
                return W3.Unit.a;
            }
        }
    }
}
