/*
 * Defers rendering of one settings section, picked by mode, with the same three inputs for every
 * section: the AppViewModel, the AppSettings being shown and the onChange callback. h casts its
 * first argument to O.o_2 and requires the second to be an Integer. It forwards everything, with
 * flags | 1 passed through O.c_2.e0. Any section function added here must accept that same
 * argument list.
 */
package app.settings;

import app.data.model.AppSettings;

import screens.AccountSettingsKt;
import screens.AdvancedSettingsKt;

public final class ComposeActionWithCallback implements j4.e_2 {
    /**
     * Values 0 to 18 pick a section explicitly; 19 and every other value fall through to
     * playbackSettings.
     */
    public final int mode;
    public final AppViewModel store;
    public final AppSettings pageSource;
    /**
     * Handed to the section unchanged; this class never calls it itself.
     */
    public final j4.c_2 onChange;
    /**
     * Forwarded as flags | 1, so bit 0 is always set; flags 0 arrives as 1 at O.c_2.e0.
     */
    public final int flags;

    public ComposeActionWithCallback(AppViewModel store, AppSettings pageSource, j4.c_2 onChange, int flags, int mode) {
        this.mode = mode;
        this.store = store;
        this.pageSource = pageSource;
        this.onChange = onChange;
        this.flags = flags;
    }

    @Override
    public final Object h(Object o, Object o1) {
        int mode = this.mode;
        O.o_2 composer = (O.o_2) o;
        ((Integer) o1).intValue();
        switch (mode) {
        // Mode 0 is the only branch drawn from SettingsScreenKt. Modes 1 to 9 use
        // SettingsSectionsKt, 10 comes from AccountSettingsKt, and 11 onwards come from
        // AdvancedSettingsKt.
        case 0:             SettingsScreenKt.proxySection(this.store, this.pageSource, onChange, composer, O.c_2.e0(flags | 1)); return W3.B_2.a;
        case 1:             SettingsSectionsKt.generalSection(this.store, this.pageSource, onChange, composer, O.c_2.e0(flags | 1)); return W3.B_2.a;
        // Modes 2 and 3 make the same displaySection call, so either value gives identical output.
        case 2:             SettingsSectionsKt.displaySection(this.store, this.pageSource, onChange, composer, O.c_2.e0(flags | 1)); return W3.B_2.a;
        case 3:             SettingsSectionsKt.displaySection(this.store, this.pageSource, onChange, composer, O.c_2.e0(flags | 1)); return W3.B_2.a;
        case 4:             SettingsSectionsKt.languageSection(this.store, this.pageSource, onChange, composer, O.c_2.e0(flags | 1)); return W3.B_2.a;
        case 5:             SettingsSectionsKt.accountSection(this.store, this.pageSource, onChange, composer, O.c_2.e0(flags | 1)); return W3.B_2.a;
        case 6:             SettingsSectionsKt.playbackSection(this.store, this.pageSource, onChange, composer, O.c_2.e0(flags | 1)); return W3.B_2.a;
        case 7:             SettingsSectionsKt.playerSection(this.store, this.pageSource, onChange, composer, O.c_2.e0(flags | 1)); return W3.B_2.a;
        case 8:             SettingsSectionsKt.cacheSection(this.store, this.pageSource, onChange, composer, O.c_2.e0(flags | 1)); return W3.B_2.a;
        case 9:             SettingsSectionsKt.keysSection(this.store, this.pageSource, onChange, composer, O.c_2.e0(flags | 1)); return W3.B_2.a;
        case 10:             AccountSettingsKt.syncSection(this.store, this.pageSource, onChange, composer, O.c_2.e0(flags | 1)); return W3.B_2.a;
        case 11:             AdvancedSettingsKt.videoSettings(this.store, this.pageSource, onChange, composer, O.c_2.e0(flags | 1)); return W3.B_2.a;
        case 12:             AdvancedSettingsKt.audioSettings(this.store, this.pageSource, onChange, composer, O.c_2.e0(flags | 1)); return W3.B_2.a;
        case 13:             AdvancedSettingsKt.subtitleSettings(this.store, this.pageSource, onChange, composer, O.c_2.e0(flags | 1)); return W3.B_2.a;
        case 14:             AdvancedSettingsKt.advancedSettings(this.store, this.pageSource, onChange, composer, O.c_2.e0(flags | 1)); return W3.B_2.a;
        case 15:             AdvancedSettingsKt.networkSettings(this.store, this.pageSource, onChange, composer, O.c_2.e0(flags | 1)); return W3.B_2.a;
        case 16:             AdvancedSettingsKt.contentSettings(this.store, this.pageSource, onChange, composer, O.c_2.e0(flags | 1)); return W3.B_2.a;
        // Modes 17 and 18 both call streamingSection with identical arguments.
        case 17:             AdvancedSettingsKt.streamingSection(this.store, this.pageSource, onChange, composer, O.c_2.e0(flags | 1)); return W3.B_2.a;
        case 18:             AdvancedSettingsKt.streamingSection(this.store, this.pageSource, onChange, composer, O.c_2.e0(flags | 1)); return W3.B_2.a;
        default:             AdvancedSettingsKt.playbackSettings(this.store, this.pageSource, onChange, composer, O.c_2.e0(flags | 1)); return W3.B_2.a;
        }
    }
}
