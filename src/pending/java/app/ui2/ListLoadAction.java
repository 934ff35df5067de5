/*
 * One-argument builder that receives a LazyListScope and registers one item for each element of
 * the list currently held in listState. Each item gets two mappers over the list and a
 * RowItemContent row wrapped in a ComposableLambda, and each row shares the list, onSelect and
 * selectedState. The two kinds build the same structure and differ only in the integer variant
 * passed to each helper.
 */
package app.ui2;

import j4.Function1;
import java.util.List;
import y.LazyListScope;
import app.playlist.editor.ItemMapper;
import O.MutableState;
import W.ComposableLambda;
import util.Unit;

public final class ListLoadAction implements Function1 {
    public final int kind;
    public final MutableState listState;
    public final Function1 onSelect;
    public final MutableState selectedState;

    /**
     * The selected state comes before onSelect in the constructor, and the first MutableState
     * supplies the list. Swapping the two states would make the selection state serve as the list.
     */
    public ListLoadAction(int kind, MutableState mutableState, MutableState mutableState2, Function1 function1) {
        this.kind = kind;
        this.listState = mutableState;
        this.onSelect = function1;
        this.selectedState = mutableState2;
    }

    @Override // j4.Function1
    public final Object invoke(Object scope) {
        switch (this.kind) {
            case 0:
                LazyListScope lazyListScope = (LazyListScope) scope;
                // The list is read once per run, and that same reference feeds the count, both
                // mappers and the row content, so they agree within one pass.
                List list = (List) this.listState.getValue();
                AccessorLambda accessorLambda = new AccessorLambda(10);
                // For example, three entries register three items, indexed 0 to 2.
                int size = list.size();
                ListMapper listMapper = new ListMapper(accessorLambda, list, 3);
                ItemMapper itemMapper = new ItemMapper(26, list);
                RowItemContent rowItemContent = new RowItemContent(list, this.onSelect, this.selectedState, 0);
                // The ComposableLambda key is the same in both kinds; only the helper variants
                // differ.
                lazyListScope.items(size, listMapper, itemMapper, new ComposableLambda(-632812321, rowItemContent, true));
                return Unit.INSTANCE;
            default:
                LazyListScope lazyListScope2 = (LazyListScope) scope;
                List list2 = (List) this.listState.getValue();
                AccessorLambda accessorLambda2 = new AccessorLambda(11);
                int size2 = list2.size();
                ListMapper listMapper2 = new ListMapper(accessorLambda2, list2, 4);
                ItemMapper itemMapper2 = new ItemMapper(27, list2);
                RowItemContent rowItemContent2 = new RowItemContent(list2, this.onSelect, this.selectedState, 1);
                lazyListScope2.items(size2, listMapper2, itemMapper2, new ComposableLambda(-632812321, rowItemContent2, true));
                return Unit.INSTANCE;
        }
    }
}
