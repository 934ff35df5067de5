/*
 * Renders a selector row whose selection handler is cached across recompositions. The handler is
 * rebuilt only when the items, the callback, the position or the entries change, or when nothing
 * has been cached yet. The cached handler is then passed to ProfileComposables.ProfileSelectorRow.
 */
package app.hide.ui;

import app.profile.ui.ProfileComposables;
import app.ui2.TrackSelectionHandler;
import functions.Function1;
import functions.Function2;
import modifier.Modifier;
import modifier.ModifierCompanion;
import runtime.Composer;
import runtime.ComposerEmpty;
import util.Unit;

import java.util.ArrayList;
import java.util.List;

public final class ListContentLambda implements Function2 {
    public final ArrayList items;
    public final Function1 onSelect;
    public final int index;
    public final List entries;

    public ListContentLambda(int index, Function1 onSelect, ArrayList items, List entries) {
        this.items = items;
        this.onSelect = onSelect;
        this.index = index;
        this.entries = entries;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the low two bits of the flags equal 2 and the composer reports it may skip, the
        // whole body is skipped and nothing is emitted.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier listModifier = androidx.compose.foundation.layout.c_2.h(ModifierCompanion.INSTANCE, 0.0f, 400, 1);
            composer.startReplaceGroup(-1593342805);
            ArrayList arrayList = this.items;
            boolean itemsChanged = composer.changedInstance(arrayList);
            Function1 function1 = this.onSelect;
            // A bitwise | is used instead of || so that every changed check runs on each pass.
            // This keeps the sequence of checks against the composer identical every time.
            boolean callbackChanged = composer.changed(function1) | itemsChanged;
            int position = this.index;
            boolean indexChanged = callbackChanged | composer.changedInt(position);
            List list = this.entries;
            boolean invalid = indexChanged | composer.changedInstance(list);
            Object remembered = composer.rememberedValue();
            // A cached value is reused only when no input changed and the slot is not the
            // composer's empty marker. Otherwise a new TrackSelectionHandler is built and stored.
            if (invalid || remembered == ComposerEmpty.EMPTY) {
                remembered = new TrackSelectionHandler(position, function1, arrayList, list);
                composer.updateRememberedValue(remembered);
            }
            // This closes the replace group opened above. The start and end calls must stay
            // paired, or the composer's group structure goes out of step.
            composer.end(false);
            ProfileComposables.ProfileSelectorRow(listModifier, null, null, false, null, null, null, false, (Function1) remembered, composer, 6, 254);
        }
        return Unit.INSTANCE;
    }
}
