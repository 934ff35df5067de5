/*
 * Wraps either StringResources.SettingRow or IconFactory.MetadataPicker as a function of a
 * Composer and an Integer. Each constructor sets its own mode and stores its arguments in shared
 * slots whose types differ by mode. invoke casts them back and passes them in the callee's
 * parameter order.
 */
package app.playlist.editor;

import app.ui2.MetadataViewModel;

import functions.Function0;
import functions.Function1;
import functions.Function2;

import java.util.List;

import metadata.IconFactory;

import runtime.Composer;
import runtime.ComposerKt;

import util.Function;
import util.Unit;

import widgets.StringResources;

/** Composable lambda forwarding its captured arguments to one of two row composables. */
public final class StatefulScreenLambda implements Function2 {
    public final int mode;
    /**
     * A String for SettingRow, and a MetadataViewModel for MetadataPicker.
     */
    public final Object action;
    public final int changedBits;
    public final String label;
    public final int defaultBits;
    public final String subtitle;
    /**
     * A String in mode 0, and a List in mode 1.
     */
    public final Object value;
    public final Function0 onClick;
    /**
     * A Function0 in mode 0, and a Function1 in mode 1.
     */
    public final Function content;
    /**
     * A Function0 in mode 0, and an Integer in mode 1.
     */
    public final Object extra;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (mode) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                StringResources.SettingRow(this.label, this.subtitle, (String) this.value, this.onClick, (Function0) this.content, (String) this.action, (Function0) this.extra, composer, ComposerKt.changedFlags(this.changedBits | 1), this.defaultBits);
                return Unit.INSTANCE;
            // Runs only for mode 1, because the two constructors set mode to 0 or 1 and nothing
            // else.
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                // The slots are passed out of order: value comes second, subtitle third, and
                // onClick after extra.
                IconFactory.MetadataPicker(this.label, (List) this.value, this.subtitle, (MetadataViewModel) this.action, (Function1) this.content, (Integer) this.extra, this.onClick, composer2, ComposerKt.changedFlags(this.changedBits | 1), this.defaultBits);
                return Unit.INSTANCE;
        }
    }

    public StatefulScreenLambda(String str, String str2, String str3, Function0 function0, Function0 function02, String str4, Function0 function03, int i, int i2) {
        this.mode = 0;
        this.label = str;
        this.subtitle = str2;
        this.value = str3;
        this.onClick = function0;
        this.content = function02;
        this.action = str4;
        this.extra = function03;
        this.changedBits = i;
        this.defaultBits = i2;
    }

    public StatefulScreenLambda(String str, List list, String str2, MetadataViewModel metadataViewModel, Function1 function1, Integer num, Function0 function0, int i, int i2) {
        this.mode = 1;
        this.label = str;
        this.value = list;
        this.subtitle = str2;
        this.action = metadataViewModel;
        this.content = function1;
        this.extra = num;
        this.onClick = function0;
        this.changedBits = i;
        this.defaultBits = i2;
    }
}
