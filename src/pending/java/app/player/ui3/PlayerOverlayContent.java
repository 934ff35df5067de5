/*
 * Holds the arguments of an episode widget and re-invokes PlayerWidgets.Episode with them and the
 * supplied Composer.
 */
package app.player.ui3;

import app.data.model.Episode;
import j4.Function2;
import O.Composer;
import O.ComposerKt;
import util.Unit;

public final class PlayerOverlayContent implements Function2 {
    public final float height;
    public final Episode player;
    public final String title;
    public final float width;
    public final float padding;
    public final boolean visible;
    public final int flags;

    public PlayerOverlayContent(Episode episode, String title, float width, float height, float padding, boolean visible, int flags) {
        this.player = episode;
        this.title = title;
        this.width = width;
        this.height = height;
        this.padding = padding;
        this.visible = visible;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The stored flags get bit 0 set, so 0 becomes 1, and pass through updateChangedFlags
        // before the call.
        int changedFlags = ComposerKt.updateChangedFlags(this.flags | 1);
        float padding = this.padding;
        boolean visible = this.visible;
        PlayerWidgets.Episode(this.player, this.title, this.width, this.height, padding, visible, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
