/*
 * Runs one of six small updates over two Compose MutableState holders, picked by kind each time it
 * is invoked as a no-argument function. What the two holders contain depends on kind: a list and a
 * boolean, a string and a boolean, a boolean and a string, two booleans, a PendingAction and a
 * boolean, or nullable values for the default branch. Every branch returns Unit.
 */
package app.ui2;

import app.ui.hide.PendingAction;
import kotlin.jvm.functions.Function0;
import java.util.Collection;
import java.util.List;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

public final class FilterControls implements Function0 {
    public final int kind;
    public final MutableState query;
    public final MutableState expanded;

    public FilterControls(MutableState mutableState, MutableState mutableState2, int n) {
        this.kind = n;
        this.query = mutableState;
        this.expanded = mutableState2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // A null or empty list leaves expanded as it is; this branch only ever sets it to
                // true, never back to false.
                Collection list = (List) this.query.getValue();
                if (list != null && !list.isEmpty()) {
                    this.expanded.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            }
            case 1:
                this.query.setValue("");
                this.expanded.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2: {
                MutableState mutableState = this.query;
                // Flips the flag, and the check below reads the new value: true becomes false,
                // which triggers the clear of the second state.
                mutableState.setValue(!(Boolean) mutableState.getValue());
                // Closing the search also clears the entered text.
                if (!(Boolean) mutableState.getValue()) {
                    this.expanded.setValue("");
                }
                return Unit.INSTANCE;
            }
            case 3: {
                MutableState mutableState = this.query;
                // Flips query through the PlayerScreensKt helpers, then sets expanded to true
                // whatever the new value of query is.
                mutableState.setValue(!PlayerScreensKt.readBooleanState(mutableState));
                PlayerScreensKt.setBooleanState(this.expanded, true);
                return Unit.INSTANCE;
            }
            case 4:
                // Only a null pending action collapses; a non-null one leaves expanded unchanged.
                if ((PendingAction) this.query.getValue() == null) {
                    this.expanded.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            default:
                // Any kind outside 0 to 4 resets both states to null.
                this.query.setValue(null);
                this.expanded.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
