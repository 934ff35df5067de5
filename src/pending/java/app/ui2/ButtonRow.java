/*
 * Composable content that lays out a lazy list of buttons driven by a name state, a value state
 * and a selection callback. On each call it either skips, when Compose reports unchanged inputs
 * and allows skipping, or builds a modifier, content padding and a 10-unit item spacing. In the
 * second case it passes a remembered ButtonRowItems builder to LazyLists.lazyList. The two kinds
 * differ only in the replace-group key and the kind number given to ButtonRowItems.
 */
package app.ui2;

import functions.ContentFunction;
import functions.Function1;
import layout.Arrangement;
import layout.Arrangements;
import layout.Padding;
import lazy.LazyLists;
import runtime.Composer;
import runtime.EmptySlot;
import runtime.MutableState;
import ui.EmptyModifier;
import ui.Modifier;
import util.Unit;

public final class ButtonRow implements ContentFunction {

    public ButtonRow(int i, MutableState nameState, MutableState valueState, Function1 onSelect) {
        this.kind = i;
        this.nameState = nameState;
        this.valueState = valueState;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj2;
                // Bit 4 set with bit 0 clear means nothing changed. For flags 16, 16 & 0x11 is 16
                // and the group can be skipped; for flags 17 the result is 17 and the list is
                // recomposed.
                if ((((Number) obj3).intValue() & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    EmptyModifier base = EmptyModifier.INSTANCE;
                    float spacing = 10;
                    Modifier modifier = androidx.compose.foundation.layout.a_2.n(base, 0.0F, spacing, 0.0F, 0.0F, 13);
                    Padding contentPadding = androidx.compose.foundation.layout.a_2.a(16, 2);
                    // The same value 10 used above also sets the gap between list items.
                    Arrangement arrangement = Arrangements.spacedBy(spacing);
                    // startReplaceGroup and end(false) bracket the remembered value so its slot
                    // sits at a fixed place in the composition.
                    composer.startReplaceGroup(-2091457351);
                    MutableState nameState = this.nameState;
                    // The three changed results are OR-ed together, so a change to any single
                    // input rebuilds the builder. EmptySlot.VALUE marks the first composition,
                    // when nothing is remembered yet.
                    boolean invalid = composer.changed(nameState);
                    MutableState valueState = this.valueState;
                    invalid = invalid | composer.changed(valueState);
                    Function1 onSelect = this.onSelect;
                    invalid = invalid | composer.changed(onSelect);
                    // reuse the remembered item builder unless one of its inputs changed
                    Object value = composer.rememberedValue();
                    if (invalid || value == EmptySlot.VALUE) {
                        value = new ButtonRowItems(0, nameState, valueState, onSelect);
                        composer.updateRememberedValue(value);
                    }
                    Function1 content = (Function1) value;
                    composer.end(false);
                    LazyLists.lazyList(modifier, null, contentPadding, false, arrangement, null, null, false, content, composer, 24966, 234);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj2;
                if ((((Number) obj3).intValue() & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    EmptyModifier base = EmptyModifier.INSTANCE;
                    float spacing = 10;
                    Modifier modifier = androidx.compose.foundation.layout.a_2.n(base, 0.0F, spacing, 0.0F, 0.0F, 13);
                    Padding contentPadding = androidx.compose.foundation.layout.a_2.a(16, 2);
                    Arrangement arrangement = Arrangements.spacedBy(spacing);
                    // Same layout as case 0, but with its own group key and ButtonRowItems kind 1.
                    composer.startReplaceGroup(-2091619677);
                    MutableState nameState = this.nameState;
                    boolean invalid = composer.changed(nameState);
                    MutableState valueState = this.valueState;
                    invalid = invalid | composer.changed(valueState);
                    Function1 onSelect = this.onSelect;
                    invalid = invalid | composer.changed(onSelect);
                    Object value = composer.rememberedValue();
                    if (invalid || value == EmptySlot.VALUE) {
                        value = new ButtonRowItems(1, nameState, valueState, onSelect);
                        composer.updateRememberedValue(value);
                    }
                    Function1 content = (Function1) value;
                    composer.end(false);
                    LazyLists.lazyList(modifier, null, contentPadding, false, arrangement, null, null, false, content, composer, 24966, 234);
                }
                return Unit.INSTANCE;
            }
        }
    }

    public final int kind;
    public final MutableState nameState;
    public final MutableState valueState;
    public final Function1 onSelect;
}
