package app.channels2;

import app.mapping.LayoutEntry;
import app.mapping.LayoutMeasure;
import app.mapping.LayoutScope;

/**
 * Two four-argument composable bodies picked by caseIndex. Both render nothing.
 */
public final class ScreenContentLambda implements j4.g_2 {
    public static final ScreenContentLambda ENABLED = new ScreenContentLambda(0);
    public static final ScreenContentLambda DISABLED = new ScreenContentLambda(1);
    public final int caseIndex;

    public ScreenContentLambda(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object o(Object receiverObject, Object itemObject, Object composerObject, Object changedObject) {
        switch (caseIndex) {
            case 0: {
                LayoutScope $receiver = (LayoutScope) receiverObject;
                LayoutMeasure measurable = (LayoutMeasure) itemObject;
                O.o_2 $composer = (O.o_2) composerObject;
                int $changed = ((Number) changedObject).intValue();
                // If bit 7 of changed is set and bit 0 clear, nothing changed. The composer may
                // then skip, when B allows it.
                if (($changed & 129) == 128 && $composer.B()) {
                    $composer.O();
                }
                return W3.B_2.a;
            }
            default: {
                LayoutScope $receiver = (LayoutScope) receiverObject;
                LayoutEntry entry = (LayoutEntry) itemObject;
                O.o_2 $composer = (O.o_2) composerObject;
                int $changed = ((Number) changedObject).intValue();
                if (($changed & 129) == 128 && $composer.B()) {
                    $composer.O();
                }
                return W3.B_2.a;
            }
        }
    }
}
