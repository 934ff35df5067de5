/*
 * Renders one white text line in a three-argument composable slot, filling a string resource with
 * a time formatted from a state that holds seconds. The constructor captures the DateFormat, the
 * seconds state and a kind. On each recomposition that is not skipped, invoke picks the string
 * resource by kind, converts the seconds to a Date and formats it.
 */
package app.ui2;

import kotlin.jvm.functions.Function3;
import androidx.compose.ui.graphics.ColorKt;
import java.text.DateFormat;
import java.util.Date;
import app.playback.Text;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.Unit;

public final class DurationLabel implements Function3 {
    public final int kind;
    public final DateFormat durationMs;
    public final MutableState onClick;


    public DurationLabel(DateFormat format,
        MutableState seconds,
        int kind) {
        this.kind = kind;
        this.durationMs = format;
        this.onClick = seconds;
    }

    @Override
    public final Object invoke(Object scope, Object compose, Object changed) {
        Unit unit = Unit.INSTANCE;
        DateFormat format = this.durationMs;
        State seconds = this.onClick;
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) compose;
                    // The body is skipped only when the changed argument masked with 0x11 equals
                    // 16 and the composer reports skipping. For example 16 allows a skip, while 17
                    // or 0 forces the text to be emitted again.
                    if ((((Number) changed).intValue() & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The state value is read as a Number of seconds and multiplied by 1000
                        // for the Date constructor. So 90 becomes 90000 ms after the epoch, which
                        // the DateFormat then renders with its own pattern and time zone.
                        Text.text(StringResources_androidKt.stringResource(2131690285,
                                new Object[]{format.format(new Date(((Number) seconds.getValue()).longValue() * 1000))},
                                composer, 0),
                            null, ColorKt.Color(0xFFFFFFFF), 0L, null, null, null,
                            0L, null, null, 0L, 0,
                            false, 0, 0, null,
                            null, composer, 384, 0, 131066);
                    }
                    return unit;
                }
            default:
                {
                    Composer composer = (Composer) compose;
                    if ((((Number) changed).intValue() & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        Text.text(StringResources_androidKt.stringResource(2131690212,
                                new Object[]{format.format(new Date(((Number) seconds.getValue()).longValue() * 1000))},
                                composer, 0),
                            null, ColorKt.Color(0xFFFFFFFF), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 131066);
                    }
                    return unit;
                }
        }
    }
}
