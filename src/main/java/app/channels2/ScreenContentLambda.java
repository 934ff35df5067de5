/*
 * Two shared Function4 instances chosen by caseIndex, each taking a layout scope, an item, a
 * Composer and change flags. Neither case emits content. When the masked flags equal 128 and the
 * composer is skipping, they call skipToGroupEnd, and every call returns Unit. Case 0 casts its
 * item to LayoutMeasure and default casts it to LayoutEntry, so a wrong item type throws.
 */
package app.channels2;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;

import app.mapping.LayoutEntry;
import app.mapping.LayoutMeasure;
import app.mapping.LayoutScope;

public final class ScreenContentLambda implements Function4 {
    /**
     * ENABLED runs case 0 and DISABLED runs the default; ComposeLambdaHolder wraps one of each.
     */
    public static final ScreenContentLambda ENABLED = new ScreenContentLambda(0);
    public static final ScreenContentLambda DISABLED = new ScreenContentLambda(1);
    public final int caseIndex;

    public ScreenContentLambda(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object receiverObject, Object itemObject, Object composerObject, Object changedObject) {
        switch (caseIndex) {
            case 0: {
                LayoutScope $receiver = (LayoutScope) receiverObject;
                LayoutMeasure measurable = (LayoutMeasure) itemObject;
                Composer $composer = (Composer) composerObject;
                int $changed = ((Number) changedObject).intValue();
                // With $changed 128 the masked value is 128, so the skip check runs. With 129 or 0
                // the masked value is 129 or 0, and skipToGroupEnd is never called.
                if (($changed & 129) == 128 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                LayoutScope $receiver = (LayoutScope) receiverObject;
                LayoutEntry entry = (LayoutEntry) itemObject;
                Composer $composer = (Composer) composerObject;
                int $changed = ((Number) changedObject).intValue();
                if (($changed & 129) == 128 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
