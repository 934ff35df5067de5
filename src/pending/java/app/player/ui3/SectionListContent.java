/*
 * Adds a section's rows to a lazy list, one per element of items, then a trailing "see-all" entry
 * when onSeeAll is present. Each row is built by ListItemLambda from the same list plus the view
 * model, title, two ActionBlock values, click callback, theme state and extras map. Every row
 * therefore shares these values.
 */
package app.player.ui3;

import app.animation.SwitchLambda;
import app.hide.ui.ListItemLambda;
import app.mapping.ComposeNodeApplier;
import app.state2.ActionBlock;
import app.ui.hide.FlowMapper;
import app.ui.hide.ListIndexLambda;
import app.ui2.ScreenContentLambda;
import j4.Function0;
import j4.Function1;
import O.MutableState;
import W.ComposableLambda;
import y.LazyListScope;
import util.Unit;
import java.util.List;
import java.util.Map;

public final class SectionListContent implements Function1 {
    public final List items;
    public final ActionBlock cardWidth;
    public final String sectionTitle;
    public final ActionBlock cardHeight;
    public final Map extras;
    public final Function1 onItemClick;
    public final Function0 onSeeAll;
    public final VodViewModel router;
    public final MutableState theme;

    public SectionListContent(List list, Function0 onSeeAll, VodViewModel vodViewModel, String sectionTitle, ActionBlock cardWidth, ActionBlock cardHeight, Function1 onItemClick, MutableState mutableState, Map map) {
        this.items = list;
        this.onSeeAll = onSeeAll;
        this.router = vodViewModel;
        this.sectionTitle = sectionTitle;
        this.cardWidth = cardWidth;
        this.cardHeight = cardHeight;
        this.onItemClick = onItemClick;
        this.theme = mutableState;
        this.extras = map;
    }

    @Override
    public final Object invoke(Object obj) {
        LazyListScope listScope = (LazyListScope) obj;
        FlowMapper flowMapper = new FlowMapper(10);
        List list = this.items;
        // The row count comes from items now. An empty list adds no rows, leaving at most the
        // see-all entry.
        int size = list.size();
        SwitchLambda switchLambda = new SwitchLambda(flowMapper, list, 16);
        ListIndexLambda listIndexLambda = new ListIndexLambda(17, list);
        MutableState mutableState = this.theme;
        Map map = this.extras;
        VodViewModel router = this.router;
        String title = this.sectionTitle;
        ActionBlock actionBlock = this.cardWidth;
        ActionBlock actionBlock2 = this.cardHeight;
        Function1 onItemClick = this.onItemClick;
        ListItemLambda listItemLambda = new ListItemLambda(list, router, title, actionBlock, actionBlock2, onItemClick, mutableState, map);
        listScope.items(size, switchLambda, listIndexLambda, new ComposableLambda(-1091073711, listItemLambda, true));
        Function0 onSeeAll = this.onSeeAll;
        // With no onSeeAll the section ends after its last row. Otherwise see-all is added after
        // the rows and so follows them: three rows give see-all as the fourth entry.
        if (onSeeAll != null) {
            ScreenContentLambda actions = new ScreenContentLambda(5, onSeeAll);
            ComposeNodeApplier.item(listScope, "see-all", new ComposableLambda(-1723039687, actions, true), 2);
        }
        return Unit.INSTANCE;
    }
}
