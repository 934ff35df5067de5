/*
 * Holds the arguments for one of three composables and calls that composable when invoked. Each
 * constructor fixes the variant and stores its arguments in shared Object fields. invoke casts
 * those fields back to the types that variant expects, so a field's run-time type always matches
 * the constructor that set it.
 */
package app.hide.ui;

import android.support.v4.media.session.b_2;
import app.channels.BackupScreenKt;
import app.data.filter.Tile;
import app.player.ui3.UiComponentsKt;
import app.state2.ActionBlock;
import functions.Function0;
import functions.Function2;
import graphics.Color;
import modifier.Modifier;
import runtime.Composer;
import runtime.ComposerKt;
import util.Unit;
import vector.ImageVector;

public final class ScreenContentLambda implements Function2 {
    /**
     * Set only by the constructors, to 0, 1 or 2, and chooses the branch in invoke.
     */
    public final int variant;
    public final int primaryInt;
    public final Object subject;
    public final boolean enabled;
    public final Object secondary;
    public final Function0 action;
    public final Object tertiary;
    public final Object trailing;
    public final int secondaryInt;

    /**
     * Variant 2: primaryInt is a plain argument, and secondaryInt carries the flags that get
     * adjusted.
     */
    public ScreenContentLambda(int primaryInt, Tile subject, boolean enabled, ActionBlock secondary, Function0 action, Function0 tertiary, Modifier trailing, int secondaryInt) {
        this.variant = 2;
        this.primaryInt = primaryInt;
        this.subject = subject;
        this.enabled = enabled;
        this.secondary = secondary;
        this.action = action;
        this.tertiary = tertiary;
        this.trailing = trailing;
        this.secondaryInt = secondaryInt;
    }

    /**
     * Variant 0: all the Object fields hold strings, and primaryInt carries the flags that get
     * adjusted.
     */
    public ScreenContentLambda(String subject, String secondary, String tertiary, boolean enabled, String trailing, Function0 action, int primaryInt, int secondaryInt) {
        this.variant = 0;
        this.subject = subject;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.enabled = enabled;
        this.trailing = trailing;
        this.action = action;
        this.primaryInt = primaryInt;
        this.secondaryInt = secondaryInt;
    }

    /**
     * Variant 1: the Object fields hold an icon, a modifier and a colour for IconLabelButton.
     */
    public ScreenContentLambda(String subject, ImageVector secondary, boolean enabled, Modifier tertiary, Color trailing, Function0 action, int primaryInt, int secondaryInt) {
        this.variant = 1;
        this.subject = subject;
        this.secondary = secondary;
        this.enabled = enabled;
        this.tertiary = tertiary;
        this.trailing = trailing;
        this.action = action;
        this.primaryInt = primaryInt;
        this.secondaryInt = secondaryInt;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changedFlags;
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                // Variants 0 and 1 OR 1 into primaryInt before passing it through
                // updateChangedFlags, and pass secondaryInt unchanged.
                changedFlags = ComposerKt.updateChangedFlags(this.primaryInt | 1);
                b_2.u0((String) this.subject, (String) this.secondary, (String) this.tertiary, this.enabled, (String) this.trailing, this.action, composer, changedFlags, this.secondaryInt);
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                changedFlags = ComposerKt.updateChangedFlags(this.primaryInt | 1);
                UiComponentsKt.IconLabelButton((String) this.subject, (ImageVector) this.secondary, this.enabled, (Modifier) this.tertiary, (Color) this.trailing, this.action, composer2, changedFlags, this.secondaryInt);
                break;
            default:
                Composer composer3 = (Composer) obj;
                // Here the roles swap. secondaryInt is adjusted and passed as the flags, while
                // primaryInt is MediaVolumeRow's first argument.
                changedFlags = ComposerKt.updateChangedFlags(this.secondaryInt | 1);
                BackupScreenKt.MediaVolumeRow(this.primaryInt, (Tile) this.subject, this.enabled, (ActionBlock) this.secondary, this.action, (Function0) this.tertiary, (Modifier) this.trailing, composer3, changedFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
