/*
 * Renders a settings screen as a two-argument callable that receives the composer and an int, then
 * forwards a fixed set of stored callbacks plus two flag ints. The constructor overload picks the
 * variant. The form taking AppSettings calls SettingsScreens.SettingsScreen, and the other passes
 * its fields in its own order to l4.a_2.u. The int argument is read and discarded, so only the
 * stored `changed` and `changedMask` reach the callee.
 */
package app.settings;

import app.data.model.AppSettings;
import app.hide.ui.SettingsScreens;

public final class ScreenRenderer implements j4.e_2 {
    public final int changed;
    public final int changedMask;
    public final int kind;
    public final PlaylistSection host;
    public final AppViewModel viewModel;
    /**
     * Holds AppSettings in kind 1 and a j4.a_2 callback in kind 0; each branch casts it back to
     * what its constructor stored.
     */
    public final Object source;
    public final j4.c_2 onRefresh;
    public final j4.a_2 onBack;
    public final j4.a_2 onSelect;
    public final j4.c_2 onToggle;
    public final j4.a_2 onDismiss;
    public final j4.a_2 onConfirm;
    public final j4.a_2 onCancel;
    public final j4.a_2 onRetry;
    public final j4.a_2 onOpen;
    public final j4.a_2 onClose;
    public final j4.c_2 onDelete;

    public ScreenRenderer(PlaylistSection playlistSection, AppViewModel appViewModel, AppSettings appSettings, j4.c_2 function1, j4.a_2 function0, j4.a_2 function02, j4.c_2 function12, j4.a_2 function03, j4.a_2 function04, j4.a_2 function05, j4.a_2 function06, j4.a_2 function07, j4.a_2 function08, j4.c_2 function13, int i, int i2) {
        this.kind = 1;
        this.host = playlistSection;
        this.viewModel = appViewModel;
        this.source = appSettings;
        this.onRefresh = function1;
        this.onBack = function0;
        this.onSelect = function02;
        this.onToggle = function12;
        this.onDismiss = function03;
        this.onConfirm = function04;
        this.onCancel = function05;
        this.onRetry = function06;
        this.onOpen = function07;
        this.onClose = function08;
        this.onDelete = function13;
        this.changed = i;
        this.changedMask = i2;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                O.o_2 composer = (O.o_2) obj;
                ((Number) obj2).intValue();
                // Bit 0 is set on `changed` before it goes through O.c_2.e0, while `changedMask`
                // goes through without that bit.
                int e02 = O.c_2.e0(this.changed | 1);
                // The argument order here differs from the field declaration order. Because many
                // callbacks share a type, swapping two of them would still compile and would wire
                // the wrong action.
                l4.a_2.u(this.onBack, this.onSelect, this.onDismiss, this.onConfirm, this.onCancel, this.onRetry, this.onRefresh, this.onOpen, this.onClose, this.onToggle, this.onDelete, (j4.a_2) this.source, this.host, this.viewModel, composer, e02, O.c_2.e0(this.changedMask));
                return W3.B_2.a;
            default:
                O.o_2 composer2 = (O.o_2) obj;
                ((Number) obj2).intValue();
                int e03 = O.c_2.e0(this.changed | 1);
                int e04 = O.c_2.e0(this.changedMask);
                AppViewModel appViewModel = this.viewModel;
                // Passes host, view model and settings first, then the eleven callbacks in the
                // same order as the constructor, then the composer and both flags.
                SettingsScreens.SettingsScreen(this.host, appViewModel, (AppSettings) this.source, this.onRefresh, this.onBack, this.onSelect, this.onToggle, this.onDismiss, this.onConfirm, this.onCancel, this.onRetry, this.onOpen, this.onClose, this.onDelete, composer2, e03, e04);
                return W3.B_2.a;
        }
    }

    public ScreenRenderer(j4.a_2 onBack, j4.a_2 onSelect, j4.a_2 onDismiss, j4.a_2 onConfirm, j4.a_2 onCancel, j4.a_2 onRetry, j4.c_2 onRefresh, j4.a_2 onOpen, j4.a_2 onClose, j4.c_2 onToggle, j4.c_2 onDelete, j4.a_2 source, PlaylistSection host, AppViewModel viewModel, int changed, int changedMask) {
        this.kind = 0;
        this.onBack = onBack;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.onRetry = onRetry;
        this.onRefresh = onRefresh;
        this.onOpen = onOpen;
        this.onClose = onClose;
        this.onToggle = onToggle;
        this.onDelete = onDelete;
        this.source = source;
        this.host = host;
        this.viewModel = viewModel;
        this.changed = changed;
        this.changedMask = changedMask;
    }
}
