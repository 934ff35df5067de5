/*
 * Six shared composable slot bodies, kinds 0 to 5, each called with a layout scope, an item, the
 * composer and the changed flags. Even kinds cast the item to LayoutMeasure and odd kinds cast it
 * to ModifierScope, so passing the other type throws ClassCastException. The skip check against
 * the composer is the only work any variant does.
 */
package app.player.ui3;

import androidx.compose.runtime.Composer;

import app.mapping.LayoutMeasure;
import app.mapping.LayoutScope;
import app.mapping.ModifierScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class SlotLambda implements Function4 {

    /**
     * Selects the switch branch. Kinds 0 to 4 have their own cases. Any other value, including 5,
     * takes the default branch, which casts the item to ModifierScope like the other odd kinds.
     */
    public final int kind;
    public static final SlotLambda slotZero = new SlotLambda(0);

    public static final SlotLambda slotOne = new SlotLambda(1);

    public static final SlotLambda slotTwo = new SlotLambda(2);

    public static final SlotLambda slotThree = new SlotLambda(3);

    public static final SlotLambda slotFour = new SlotLambda(4);

    public static final SlotLambda slotFive = new SlotLambda(5);

    public SlotLambda(int kind) {
        this.kind = kind;
    }

    // Every variant draws nothing; it only skips its group when recomposition allows it.
    @Override
    public final Object invoke(Object scope, Object item, Object composerArg, Object changedArg) {
        // Every branch casts its arguments before the skip check, so a wrong argument type throws
        // even when the group would have been skipped.
        switch (this.kind) {
            case 0:
                LayoutScope layoutScope = (LayoutScope) scope;
                LayoutMeasure layoutMeasure = (LayoutMeasure) item;
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // Skips only when the flags masked with 129 equal exactly 128 and getSkipping is
                // true. Changed 128 can skip; 129 masks to 129 and 0 masks to 0, so neither skips.
                if ((changed & 129) == 128 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                LayoutScope layoutScope2 = (LayoutScope) scope;
                ModifierScope modifierScope = (ModifierScope) item;
                Composer composer2 = (Composer) composerArg;
                int changed2 = ((Number) changedArg).intValue();
                if ((changed2 & 129) == 128 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                LayoutScope layoutScope3 = (LayoutScope) scope;
                LayoutMeasure layoutMeasure2 = (LayoutMeasure) item;
                Composer composer3 = (Composer) composerArg;
                int changed3 = ((Number) changedArg).intValue();
                if ((changed3 & 129) == 128 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                LayoutScope layoutScope4 = (LayoutScope) scope;
                ModifierScope modifierScope2 = (ModifierScope) item;
                Composer composer4 = (Composer) composerArg;
                int changed4 = ((Number) changedArg).intValue();
                if ((changed4 & 129) == 128 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                LayoutScope layoutScope5 = (LayoutScope) scope;
                LayoutMeasure layoutMeasure3 = (LayoutMeasure) item;
                Composer composer5 = (Composer) composerArg;
                int changed5 = ((Number) changedArg).intValue();
                if ((changed5 & 129) == 128 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                LayoutScope layoutScope6 = (LayoutScope) scope;
                ModifierScope modifierScope3 = (ModifierScope) item;
                Composer composer6 = (Composer) composerArg;
                int changed6 = ((Number) changedArg).intValue();
                if ((changed6 & 129) == 128 && composer6.getSkipping()) {
                    composer6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
