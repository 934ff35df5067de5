/*
 * Detaches any player from the PlayerView it is given by setting the view's player to null, then
 * returns Unit; the single INSTANCE is shared by all callers.
 */
package app.ui2;

import androidx.media3.ui.PlayerView;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class PlayerDetachAction implements Function1 {
    public static final PlayerDetachAction INSTANCE = new PlayerDetachAction();

    @Override
    public final Object invoke(final Object o) {
        ((PlayerView)o).setPlayer(null);
        return Unit.INSTANCE;
    }
}
