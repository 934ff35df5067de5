/*
 * Builds row content in two levels. Any nonzero kind creates a new ScreenContent with kind 0,
 * wraps it through W.c_2.c, and passes the result to P.I_2.c. Kind 0 builds a modifier, padding
 * and arrangement, remembers a ContentSections instance keyed on every captured input, and hands
 * it together with $listState to app.profile.ui.M.a. Both branches apply the same skip test to the
 * second argument.
 */
package app.player.ui3;

import java.util.List;
import java.util.Map;
import j4.Function1;
import j4.Function2;
import W3.Unit;

public final class ScreenContent implements Function2 {
    public final int kind;
    public final y.x_2 $listState;
    public final List $chips;
    public final Long $season;
    public final Function1 $detail;
    public final List $continueItems;
    public final VodViewModel $itemsState;
    public final Function1 $repository;
    public final List $latestItems;
    public final Map $labels;
    public final String $tabText;
    public final f0.n_2 $selectionState;
    public final f0.n_2 $searchQuery;
    public final List $favorites;
    public final List $fourKItems;
    public final List $tabItems;
    public final Function2 $footer;

    /**
     * Every field except kind is passed unchanged into the kind 0 copy, so a new field has to be
     * added to both constructor calls.
     */
    public ScreenContent(y.x_2 listState, List chips, Long season, Function1 detail, List continueItems, VodViewModel itemsState, Function1 repository, List latestItems, Map labels, String tabText, f0.n_2 selectionState, f0.n_2 searchQuery, List favorites, List fourKItems, List tabItems, Function2 footer, int i) {
        this.kind = i;
        this.$listState = listState;
        this.$chips = chips;
        this.$season = season;
        this.$detail = detail;
        this.$continueItems = continueItems;
        this.$itemsState = itemsState;
        this.$repository = repository;
        this.$latestItems = latestItems;
        this.$labels = labels;
        this.$tabText = tabText;
        this.$selectionState = selectionState;
        this.$searchQuery = searchQuery;
        this.$favorites = favorites;
        this.$fourKItems = fourKItems;
        this.$tabItems = tabItems;
        this.$footer = footer;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                O.o_2 composer = (O.o_2) obj;
                // Skip test: when the low two bits of the flags equal 2 and composer.B() is true,
                // composer.O() is called and nothing is built. Example: flags 6 give 6 & 3 = 2, so
                // the outcome depends on B(); flags 7 give 3 and always build.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                    composer.O();
                } else {
                    a0.o_2 modifier = androidx.compose.foundation.layout.c_2.f(androidx.compose.foundation.layout.c_2.d(a0.l_2.a, 1.0F), 520);
                    x.c0_2 contentPadding = androidx.compose.foundation.layout.a_2.b(60, 12, 0.0F, 34, 4);
                    x.f_2 horizontalArrangement = x.i_2.g(26);
                    // composer.U with a fixed number comes before the remember block, and
                    // composer.p(false) comes after it; keep the two calls together around that
                    // block.
                    composer.U(1502580152);
                    // The results are combined with |, not ||, so every h and f comparison runs on
                    // every pass, even after an earlier one has already reported a change.
                    boolean changed = composer.h(this.$chips) | composer.f(this.$season) | composer.f(this.$detail) | composer.h(this.$continueItems);
                    VodViewModel itemsState = this.$itemsState;
                    boolean changed1 = changed | composer.h(itemsState) | composer.f(this.$repository);
                    List latestItems = this.$latestItems;
                    boolean changed2 = changed1 | composer.h(latestItems) | composer.h(this.$labels) | composer.f(this.$tabText) | composer.f(this.$selectionState) | composer.f(this.$searchQuery) | composer.h(this.$favorites)
                            | composer.h(this.$fourKItems) | composer.h(this.$tabItems) | composer.f(this.$footer);
                    Object content = composer.K();
                    // rebuild the row content only when an input changed or nothing is remembered yet
                    if (changed2 || content == O.k_2.a) {
                        // $season becomes the id, $detail the info callback, $repository the
                        // latest-changed callback, and $tabText the owner. Swapping arguments of
                        // the same type would send callbacks or lists to the wrong sections
                        // without a compile error.
                        content = new ContentSections(this.$chips, this.$continueItems, latestItems, this.$favorites, this.$fourKItems, this.$tabItems, this.$season, this.$detail, itemsState, this.$repository, this.$labels, this.$tabText, this.$selectionState, this.$searchQuery, this.$footer);
                        // Storing the instance with e0 lets the next pass get it back through K
                        // when no input changed.
                        composer.e0(content);
                    }
                    Function1 rowContent = (Function1) content;
                    composer.p(false);
                    app.profile.ui.M.a(modifier, this.$listState, contentPadding, false, horizontalArrangement, null, null, false, rowContent, composer, 24582, 232);
                }
                return Unit.INSTANCE;
            }
            default: {
                O.o_2 composer2 = (O.o_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.B()) {
                    composer2.O();
                } else {
                    // A fresh kind 0 instance carrying the same sixteen fields is created on every
                    // pass through this branch.
                    P.I_2.c(0.0F,
                            W.c_2.c(2079999877, composer2, new ScreenContent(this.$listState, this.$chips, this.$season, this.$detail, this.$continueItems, this.$itemsState, this.$repository, this.$latestItems, this.$labels, this.$tabText, this.$selectionState, this.$searchQuery, this.$favorites, this.$fourKItems, this.$tabItems, this.$footer, 0)),
                            composer2, 48, 1);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
