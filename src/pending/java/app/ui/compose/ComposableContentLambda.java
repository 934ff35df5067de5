/*
 * Recompose callback that re-invokes one of four row composables with the arguments captured at
 * creation: a target item, two booleans, a callback or string, and a stored flags value. The kind
 * number picks the composable and decides how target and callback are cast, so the constructor's
 * Object fields must hold the types that kind expects.
 */
package app.ui.compose;

import app.ui2.PlayerScreensKt;

import app.ui.badge.CommonUiKt;

import app.ui.layout.CursorUtil;

import util.Unit;

import app.data.model.Channel;
import app.data.model.ChannelInfo;

import com.telvivik.player.data.servers.ServerRow;

import functions.Function0;

import runtime.Composer;
import runtime.ComposerKt;

import functions.Function2;

public final class ComposableContentLambda implements Function2 {
    public final int kind;
    /**
     * Its type depends on kind: ServerRow for 0, ChannelInfo for 1, String for 2 and Channel for
     * any other value.
     */
    public final Object target;
    public final boolean enabled;
    public final boolean visible;
    /**
     * Holds a Function0 for kinds 0 to 2 and a String for the default kind; a mismatch throws
     * ClassCastException at invoke.
     */
    public final Object callback;
    /**
     * Used only as the flags value given to changedFlags after its lowest bit is forced on.
     */
    public final int index;

    public ComposableContentLambda(Object target, boolean enabled, boolean visible, Object callback, int index, int kind) {
        this.kind = kind;
        this.target = target;
        this.enabled = enabled;
        this.visible = visible;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (kind) {
            case 0: {
                // The second argument must be an Integer; it is unboxed and its value discarded,
                // so any other type throws before rendering.
                Composer composer = (Composer) o1;
                ((Integer) o2).intValue();
                // Sets the lowest bit before conversion: an index of 6 becomes 7, and 7 stays 7.
                int changed = ComposerKt.changedFlags(this.index | 1);
                ServerStatusComposables.renderServerItem(
                    (ServerRow) this.target,
                    this.enabled,
                    this.visible,
                    (Function0) this.callback,
                    composer,
                    changed
                );
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) o1;
                ((Integer) o2).intValue();
                int changed = ComposerKt.changedFlags(this.index | 1);
                PlayerScreensKt.TrackOptionRow(
                    (ChannelInfo) this.target,
                    this.enabled,
                    this.visible,
                    (Function0) this.callback,
                    composer,
                    changed
                );
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) o1;
                ((Integer) o2).intValue();
                int changed = ComposerKt.changedFlags(this.index | 1);
                CursorUtil.drawTextRow(
                    (String) this.target,
                    this.enabled,
                    this.visible,
                    (Function0) this.callback,
                    composer,
                    changed
                );
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) o1;
                ((Integer) o2).intValue();
                int changed = ComposerKt.changedFlags(this.index | 1);
                // The default kind passes callback as a String where the other kinds pass a
                // Function0.
                CommonUiKt.ProgramCard(
                    (Channel) this.target,
                    this.enabled,
                    this.visible,
                    (String) this.callback,
                    composer,
                    changed
                );
                return Unit.INSTANCE;
            }
        }
    }
}
