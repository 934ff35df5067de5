/*
 * Re-invokes one of eight composables with arguments captured at construction, as a function of a
 * Composer and an Integer. The mode picks the composable and sets what the generic fields primary,
 * secondary, action and flag hold. Each call recomputes the flags from changedFlags with the
 * lowest bit set, through O.c_2.e0, before passing them on.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.channels2.ChannelDetailsScreens;
import app.data.model.ActionConfig;
import app.data.model.Channel;
import app.data.model.ChannelInfo;
import app.profile.ui.PlaylistScreens;
import app.ui.compose3.AppComposables;
import app.ui.hide.ChannelHideViewModel;
import app.ui.hide.HideBanner;
import app.ui.hide.HideScreenKt;
import app.ui.hide.SearchUi;
import app.ui.layout.CursorUtil;
import app.ui2.CatchupViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentFunction implements Function2 {
    public final int mode;

    /**
     * Held as Object because their types differ by mode, e.g. a String in mode 0 but a
     * CatchupViewModel in mode 1. A mismatched mode and argument set fails with a
     * ClassCastException on invoke.
     */
    public final Object primary;
    public final boolean flag;
    public final Object secondary;
    public final Object action;
    public final int changedFlags;

    /**
     * Always mode 0: the String goes to primary and the Modifier to secondary, matching the
     * toggleRow argument order.
     */
    public ScreenContentFunction(int changedFlags, Modifier modifier, Function0 function0, String str, boolean z) {
        this.mode = 0;
        this.primary = str;
        this.flag = z;
        this.secondary = modifier;
        this.action = function0;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // In every case the Integer argument is unboxed and dropped, so only changedFlags feed the
        // recomputed flags.
        switch (this.mode) {
            case 0: {
                ((Integer) obj2).intValue();
                int updatedFlags = O.c_2.e0(this.changedFlags | 1);
                Modifier modifier = (Modifier) this.secondary;
                Function0 function0 = (Function0) this.action;
                SettingsRows.toggleRow((String) this.primary, this.flag, modifier, function0, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                ((Integer) obj2).intValue();
                int updatedFlags = O.c_2.e0(this.changedFlags | 1);
                Function0 function0 = (Function0) this.action;
                // Mode 1 needs secondary to be a Function1 and action a Function0.
                android.support.v4.media.session.b_2.h0((CatchupViewModel) this.primary, (Function1) this.secondary, function0, this.flag, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                ((Integer) obj2).intValue();
                int updatedFlags = O.c_2.e0(this.changedFlags | 1);
                // Mode 2 expects two Strings and a Function1 in action.
                AppComposables.renderCategoryItem((String) this.primary, (String) this.secondary, this.flag, (Function1) this.action, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                ((Integer) obj2).intValue();
                int updatedFlags = O.c_2.e0(this.changedFlags | 1);
                // Modes 3 and 4 share field types: a ChannelHideViewModel in secondary and a
                // Function0 in action.
                HideScreenKt.SettingsListItem((HideBanner) this.primary, (ChannelHideViewModel) this.secondary, this.flag, (Function0) this.action, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                ((Integer) obj2).intValue();
                int updatedFlags = O.c_2.e0(this.changedFlags | 1);
                HideScreenKt.BrowseContent((SearchUi) this.primary, (ChannelHideViewModel) this.secondary, this.flag, (Function0) this.action, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 5: {
                ((Integer) obj2).intValue();
                int updatedFlags = O.c_2.e0(this.changedFlags | 1);
                // Mode 5 is the one case where action holds data, a ChannelInfo, not a callback.
                ChannelInfo channelInfo = (ChannelInfo) this.action;
                ChannelDetailsScreens.ChannelDetails((Channel) this.primary, (ChannelInfo) this.secondary, channelInfo, this.flag, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 6: {
                ((Integer) obj2).intValue();
                int updatedFlags = O.c_2.e0(this.changedFlags | 1);
                // Mode 6 expects two Strings and a Function0.
                CursorUtil.showRow((String) this.primary, (String) this.secondary, this.flag, (Function0) this.action, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                ((Integer) obj2).intValue();
                int updatedFlags = O.c_2.e0(this.changedFlags | 1);
                // Any mode from 7 up, or below 0, lands here. The ActionConfig is read from
                // secondary and passed first.
                PlaylistScreens.showItemRow((ActionConfig) this.secondary, (String) this.primary, this.flag, (Function0) this.action, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Always mode 7. The ActionConfig is stored in secondary, although the composable takes it
     * first.
     */
    public ScreenContentFunction(ActionConfig actionConfig, String str, boolean z, Function0 function0, int changedFlags) {
        this.mode = 7;
        this.secondary = actionConfig;
        this.primary = str;
        this.flag = z;
        this.action = function0;
        this.changedFlags = changedFlags;
    }

    /**
     * Takes the mode explicitly and stores the three objects in primary, secondary, action order.
     */
    public ScreenContentFunction(Object obj, Object obj2, Object obj3, boolean z, int changedFlags, int mode) {
        this.mode = mode;
        this.primary = obj;
        this.secondary = obj2;
        this.action = obj3;
        this.flag = z;
        this.changedFlags = changedFlags;
    }

    /**
     * Like the previous constructor, but with flag before the W3.c_2 value, which goes into
     * action.
     */
    public ScreenContentFunction(Object obj, Object obj2, boolean z, W3.c_2 function, int changedFlags, int mode) {
        this.mode = mode;
        this.primary = obj;
        this.secondary = obj2;
        this.flag = z;
        this.action = function;
        this.changedFlags = changedFlags;
    }
}
