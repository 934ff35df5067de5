/*
 * Hosts the app's navigation inside a Box: when invoked as the Box's content it fills the parent
 * with a NavHost whose start route follows enabled and whose graph comes from a remembered
 * AppNavGraph. All seven fields are forwarded into that graph builder. They are also the keys that
 * decide when it is rebuilt, so the NavHost receives the same builder across recompositions until
 * one of them changes.
 */
package app.ui2;

import app.navigation.ContentRouteViewModel;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavHostKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

// Starts at the library when enabled, otherwise at the setup route.
public final class FilterBarBlock implements Function3 {
    public final NavHostController state;

    public final boolean enabled;

    /**
     * query, sortOrder and expanded are handed to the graph as state holders; changed compares the
     * holder objects, not the values they currently hold.
     */
    public final MutableState query;

    public final CatchupViewModel filters;

    public final MutableState sortOrder;

    public final MutableState expanded;

    public final ContentRouteViewModel callbacks;

    /**
     * Argument order differs from field order: filters comes before query, and enabled comes last.
     */
    public FilterBarBlock(NavHostController state, CatchupViewModel filters, MutableState query, MutableState sortOrder, MutableState expanded, ContentRouteViewModel callbacks, boolean enabled) {
        this.state = state;
        this.enabled = enabled;
        this.query = query;
        this.filters = filters;
        this.sortOrder = sortOrder;
        this.expanded = expanded;
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke(
            Object obj,
            Object obj2,
            Object obj3
    ) {
        BoxScope boxScopeInstance = (BoxScope) obj;
        Composer composer = (Composer) obj2;
        int iIntValue = ((Number) obj3).intValue();
        // Skips only when the 16 and 2 bits are set, the 1 bit is clear and the composer is
        // skipping. Example: incoming 0 with an unchanged scope becomes 2, and 2 & 0x13 is 2, not
        // 18, so the body still runs.
        if ((((iIntValue & 6) == 0 ? iIntValue | (composer.changed(boxScopeInstance) ? 4 : 2) : iIntValue) & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            boolean z = this.enabled;
            String label = z ? "library" : "setup";
            Modifier modifierAlign = boxScopeInstance.matchParentSize(Modifier.Companion);
            composer.startReplaceGroup(-330488726);
            MutableState query = this.query;
            // All the checks are joined with |, so each changed call runs and consumes its slot
            // even after an earlier one returns true.
            boolean z2 = composer.changed(query) | composer.changedInstance(this.filters) | composer.changedInstance(this.state) | composer.changed(this.sortOrder) | composer.changed(this.expanded) | composer.changed(z);
            ContentRouteViewModel callbacks = this.callbacks;
            boolean invalid = z2 | composer.changedInstance(callbacks);
            Object objNextSlot = composer.rememberedValue();
            if (invalid || objNextSlot == Composer.Companion.getEmpty()) {
                MutableState sortOrder = this.sortOrder;
                MutableState expanded = this.expanded;
                CatchupViewModel filters = this.filters;
                NavHostController state = this.state;
                boolean enabled = this.enabled;
                objNextSlot = new AppNavGraph(state, filters, query, sortOrder, expanded, callbacks, enabled);
                composer.updateRememberedValue(objNextSlot);
            }
            Function1 b1 = (Function1) objNextSlot;
            composer.endReplaceGroup();
            // NavHost gets this.state, the same controller passed into AppNavGraph, and label as
            // its start destination route.
            NavHostKt.NavHost(this.state, label, modifierAlign, null, null, null, null, null, null, null, b1, composer, 0, 0, 1016);
        }
        return Unit.INSTANCE;
    }
}
