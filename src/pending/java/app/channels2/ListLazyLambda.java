/*
 * A lazy list body. Invoked with a LazyListScope, it adds one item for each entry of the captured
 * list, using a content-type function from ListIndexLambda and a ChipItemComposable built from the
 * list, the selected index, the focus index and the checked set.
 */
package app.channels2;

import java.util.List;
import java.util.Set;
import androidx.compose.foundation.lazy.LazyListScope;
import app.ui.hide.ListIndexLambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ListLazyLambda implements Function1 {
    public final List items;
    public final int selectedIndex;
    public final int focusIndex;
    public final Set checkedItems;

    public ListLazyLambda(List items, int selectedIndex, int focusIndex, Set checkedItems) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.focusIndex = focusIndex;
        this.checkedItems = checkedItems;
    }

    @Override
    public Object invoke(Object scopeArg) {
        LazyListScope scope = (LazyListScope) scopeArg;
        List items = this.items;
        int count = items.size();
        ListIndexLambda contentType = new ListIndexLambda(7, items);
        int focusIndex = this.focusIndex;
        Set checkedItems = this.checkedItems;
        int selectedIndex = this.selectedIndex;
        ChipItemComposable itemContent = new ChipItemComposable(items, selectedIndex, focusIndex, checkedItems);
        // No key is given, so items are identified by their position. An empty list adds nothing.
        scope.items(count, null, contentType, new W.b_2(-1091073711, itemContent, true));
        return Unit.INSTANCE;
    }
}
