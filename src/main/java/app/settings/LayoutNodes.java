/*
 * Hands callers the node plumbing that a hand-expanded layout needs. The node setters are read
 * once into static fields. set applies a value to the current node only when it is new. The
 * factory methods return the materialized modifier and the measure policies.
 */
package app.settings;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * What ItemListContent's hand-inlined Box/Column/Row layouts use to emit their nodes: the node
 * constructor and setters, Updater.set, materializeModifier and the measure policies. The library
 * publishes these only to its own inline functions (Kotlin sees them as internal), so this Java
 * bridge hands them on.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
final class LayoutNodes {
    // Raw casts erase the node and value types so any Object can be passed; a value of the wrong
    // type fails only when the setter runs on the node.
    static final Function0<Object> CONSTRUCTOR = (Function0) ComposeUiNode.Companion.getConstructor();
    static final Function2<Object, Object, Unit> SET_MEASURE_POLICY = (Function2) ComposeUiNode.Companion.getSetMeasurePolicy();
    static final Function2<Object, Object, Unit> SET_LOCALS = (Function2) ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    static final Function2<Object, Object, Unit> SET_HASH = (Function2) ComposeUiNode.Companion.getSetCompositeKeyHash();
    static final Function2<Object, Object, Unit> SET_MODIFIER = (Function2) ComposeUiNode.Companion.getSetModifier();

    private LayoutNodes() {
    }

    /** Updater.set: applies [value] to the current node when inserting or when it changed. */
    static void set(Composer composer, Object value, Function2<Object, Object, Unit> setter) {
        // Each call takes one remembered slot, so callers must make the same set calls in the same
        // order on every recomposition. On insert the value is always applied; later, only when
        // equals says it changed.
        if (composer.getInserting() || !Objects.equals(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            // apply queues the setter to run on the current node when the composition's changes
            // are applied.
            composer.apply(value, setter);
        }
    }

    static Modifier materialize(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }

    static MeasurePolicy box(Alignment alignment, boolean propagateMinConstraints) {
        return BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
    }

    static MeasurePolicy column(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
        return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed);
    }

    static MeasurePolicy row(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        return RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed);
    }
}
