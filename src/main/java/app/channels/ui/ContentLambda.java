/*
 * Function4 content body that draws nothing: each call only decides whether to skip the current
 * Compose group, then returns Unit, and both shared instances run the same check.
 */
package app.channels.ui;

import kotlin.jvm.functions.Function4;
import androidx.compose.runtime.Composer;
import kotlin.Unit;

public final class ContentLambda implements Function4 {
    public static final ContentLambda plainContent = new ContentLambda(0);
    public static final ContentLambda boxedContent = new ContentLambda(1);
    public final int mode;

    public ContentLambda(int i) {
        this.mode = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.mode) {
            case 0:
                {
                    Composer composer = (Composer) obj3;
                    // The fourth argument holds change flags: skipping needs bit 0x80 set, bit
                    // 0x01 clear and a composer that is skipping. Flags 128 give 128 & 0x81 = 128
                    // and may skip; 129 never skips.
                    if ((((Number) obj4).intValue() & 0x81) == 128 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer2 = (Composer) obj3;
                    if ((((Number) obj4).intValue() & 0x81) == 128 && composer2.getSkipping()) {
                        composer2.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
