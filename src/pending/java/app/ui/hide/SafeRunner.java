/*
 * Wraps a ChangeRow as a composer-and-flags function that draws ContentItem for it unless the
 * composer may skip.
 */
package app.ui.hide;

import functions.Function2;
import runtime.Composer;
import util.Unit;

public final class SafeRunner implements Function2 {

    public final int kind;

    public final ChangeRow body;

    public SafeRunner(ChangeRow body, int kind) {
        this.kind = kind;
        this.body = body;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0:
                // The body is skipped only when the low two bits of changed equal 2 and the
                // composer is skipping. Changed 6 gives 6 & 3 = 2 and may skip, while changed 3
                // always draws; both kinds run the same code.
                if (((((Number) changed).intValue()) & 3) == 2 && ((Composer) composer).isSkipping()) {
                    ((Composer) composer).skipToGroupEnd();
                } else {
                    HideScreenKt.ContentItem(body,
                            (Composer) composer, 0);
                }
                return Unit.INSTANCE;
            default:
                if (((((Number) changed).intValue()) & 3) == 2 && ((Composer) composer).isSkipping()) {
                    ((Composer) composer).skipToGroupEnd();
                } else {
                    HideScreenKt.ContentItem(body,
                            (Composer) composer, 0);
                }
                return Unit.INSTANCE;
        }
    }
}
