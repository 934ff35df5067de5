/*
 * Adds the sections of a lazy row to the scope received by invoke. The fixed sections go in a set
 * order (chips, continue, latest, favorites, fourk), each under its own string key and only when
 * it has data. Per-tab items are appended last through o0. The VodViewModel, labels, owner,
 * selection state and $latestChanged callback are handed to the latest, favorites, fourk and
 * per-tab content, so all of them work against the same state.
 */
package app.player.ui3;

import app.animation.SwitchLambda;
import app.player.ui.ScreenContent;
import app.ui.hide.FlowMapper;
import app.ui.hide.ListIndexLambda;
import app.ui2.HideRuleListItem;
import app.ui2.LatestSection;
import java.util.List;
import java.util.Map;
import j4.Function1;
import j4.Function2;
import W3.Unit;

public final class ContentSections implements Function1 {
    public final List $chips;
    public final List $continueItems;
    public final List $latestItems;
    public final List $favorites;
    public final List $fourKItems;
    public final List $tabItems;
    public final Long $id;
    public final Function1 $info;
    public final VodViewModel $loader;
    public final Function1 $latestChanged;
    public final Map $labels;
    public final String $owner;
    public final f0.n_2 $selectionState;
    public final f0.n_2 $searchQuery;
    public final Function2 $footer;

    public ContentSections(List list, List list2, List list3, List list4, List list5, List list6, Long l, Function1 info, VodViewModel vodViewModel, Function1 function1, Map map, String str, f0.n_2 selectionState, f0.n_2 searchQuery, Function2 function2) {
        this.$chips = list;
        this.$continueItems = list2;
        this.$latestItems = list3;
        this.$favorites = list4;
        this.$fourKItems = list5;
        this.$tabItems = list6;
        this.$id = l;
        this.$info = info;
        this.$loader = vodViewModel;
        this.$latestChanged = function1;
        this.$labels = map;
        this.$owner = str;
        this.$selectionState = selectionState;
        this.$searchQuery = searchQuery;
        this.$footer = function2;
    }

    @Override
    public final Object invoke(Object obj) {
        y.h_2 LazyRow = (y.h_2) obj;
        List chipTabs = this.$chips;
        // The chip row needs two or more entries: a size of 0 or 1 skips it, and a size of 2 adds
        // it.
        if (chipTabs.size() > 1) {
            p2.c_2.p(LazyRow, "__chips__", new W.b_2(-1194584204, new ScreenContent(chipTabs, this.$id, this.$info, 15), true), 2);
        }
        List continueItems = this.$continueItems;
        VodViewModel loader = this.$loader;
        Function1 function1 = this.$latestChanged;
        if (!continueItems.isEmpty()) {
            // The continue row gets $latestChanged rather than $info; $id and $info reach only the
            // chip row.
            p2.c_2.p(LazyRow, "continue", new W.b_2(324368363, new ScreenContent(continueItems, loader, function1, 16), true), 2);
        }
        List latestItems = this.$latestItems;
        Map labels = this.$labels;
        String owner = this.$owner;
        f0.n_2 selectionState = this.$selectionState;
        if (!latestItems.isEmpty()) {
            p2.c_2.p(LazyRow, "latest", new W.b_2(563234796, new LatestSection(latestItems, loader, labels, owner, selectionState, function1, this.$searchQuery), true), 2);
        }
        List favorites = this.$favorites;
        if (!favorites.isEmpty()) {
            // Favorites and fourk share SectionContent; the final argument, 0 or 1, selects which
            // branch of SectionContent.invoke renders the section.
            p2.c_2.p(LazyRow, "favorites", new W.b_2(802101229, new SectionContent(favorites, loader, labels, owner, selectionState, function1, 0), true), 2);
        }
        List fourKItems = this.$fourKItems;
        if (!fourKItems.isEmpty()) {
            p2.c_2.p(LazyRow, "fourk", new W.b_2(1040967662, new SectionContent(fourKItems, loader, labels, owner, selectionState, function1, 1), true), 2);
        }
        List tabItems = this.$tabItems;
        // The tab list's size is passed to o0 together with lambdas built from that same list.
        // $searchQuery reaches only the latest section, and $footer reaches only the per-tab
        // items.
        LazyRow.o0(tabItems.size(), new SwitchLambda(new FlowMapper(11), tabItems, 18), new ListIndexLambda(19, tabItems), new W.b_2(-1091073711, new HideRuleListItem(tabItems, loader, labels, owner, selectionState, function1, this.$footer), true));
        return Unit.INSTANCE;
    }
}
