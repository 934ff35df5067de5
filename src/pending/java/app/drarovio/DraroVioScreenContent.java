/*
 * Compose content function taking a Composer and an integer: it stores the session, timeout,
 * action block, callback and change flags, and each invocation calls ButtonKt.RemoteButton with
 * them and the supplied Composer. The integer argument is ignored, and the flags passed on are
 * recomputed from the stored ones with the lowest bit set.
 */
package app.drarovio;

import androidx.compose.runtime.Composer;
import app.recording.ButtonKt;
import app.state2.ActionBlock;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DraroVioScreenContent implements Function2 {
    public final PairedPhone session;
    public final long timeoutMs;
    public final ActionBlock theme;
    public final Function0 onEvent;
    public final int changedFlags;

    public DraroVioScreenContent(PairedPhone pairedPhone, long j, ActionBlock eventSink,
                                    Function0 function0, int i) {
        this.session = pairedPhone;
        this.timeoutMs = j;
        // The constructor parameter named eventSink is the value stored in theme.
        this.theme = eventSink;
        this.onEvent = function0;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int updatedFlags = O.c_2.e0(this.changedFlags | 1);
        ButtonKt.RemoteButton(this.session, this.timeoutMs, this.theme, this.onEvent, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
