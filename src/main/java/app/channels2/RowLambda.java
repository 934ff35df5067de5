/*
 * Supplies the body of a lazy list. Invoked with a LazyListScope, it adds one item for each
 * programme, with a content-type function and item content built from the captured programme list,
 * current time, focus state, selected index and the two click handlers. All fields are final, so
 * each instance always describes the same snapshot of the row.
 */
package app.channels2;

import java.util.List;
import androidx.compose.foundation.lazy.LazyListScope;
import app.ui.hide.ListIndexLambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class RowLambda implements Function1 {
    public final List programmes;
    public final long currentTime;
    public final boolean focused;
    public final int selectedIndex;
    public final Function1 onClick;
    public final Function1 onLongClick;

    public RowLambda(List programmes, long currentTime, boolean focused, int selectedIndex,
                     Function1 onClick, Function1 onLongClick) {
        this.programmes = programmes;
        this.currentTime = currentTime;
        this.focused = focused;
        this.selectedIndex = selectedIndex;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
    }

    @Override
    public Object invoke(Object scopeArg) {
        LazyListScope scope = (LazyListScope) scopeArg;
        List programmes = this.programmes;
        // The count comes from the list size at call time, so an empty programme list adds no
        // items.
        int count = programmes.size();
        ListIndexLambda contentType = new ListIndexLambda(8, programmes);
        Function1 onClick = this.onClick;
        Function1 onLongClick = this.onLongClick;
        long currentTime = this.currentTime;
        boolean focused = this.focused;
        int selectedIndex = this.selectedIndex;
        Object itemContent = ItemRowKt.ItemRow(programmes, currentTime, focused, selectedIndex, onClick, onLongClick);
        // The null key leaves items identified by their position. The item content is wrapped in a
        // ComposableLambdaImpl with a fixed key and tracking enabled before it is handed to the
        // scope.
        scope.items(count, null, contentType, (kotlin.jvm.functions.Function4) new ComposableLambdaImpl(-1091073711, true, itemContent));
        return Unit.INSTANCE;
    }
}
