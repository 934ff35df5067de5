/*
 * Recomposition callback that re-runs one of seven parameterless content composables, chosen by
 * kind. Each gets the stored changed flags with 1 OR-ed in, passed through O.c_2.e0, and the
 * composer. Kinds 0 to 5 have fixed targets and any other kind goes to ComposableWidgets.Content.
 * The incoming changed argument is only cast to Integer, so a non-Integer value throws before
 * anything is drawn.
 */
package app.player.ui3;

import app.profile.ui.ComposableWidgets;
import app.recording.ButtonKt;
import app.series.DetailComposablesKt;
import app.ui.layout.CursorUtil;
import app.ui.layout.Duration;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ButtonContent implements Function2 {

    public final int kind;
    public final int changed;

    /**
     * The flags come before the kind, so new ButtonContent(0, 3) stores flags 0 and draws
     * Duration.Content.
     */
    public ButtonContent(int changed, int kind) {
        this.kind = kind;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.kind;
        O.o_2 composer = (O.o_2) composerArg;
        switch (i) {
            case 0:
                ((Integer) changedArg).intValue();
                UiComponentsKt.Divider(O.c_2.e0(this.changed | 1), composer);
                return Unit.INSTANCE;
            case 1:
                ((Integer) changedArg).intValue();
                CursorUtil.Content(O.c_2.e0(this.changed | 1), composer);
                return Unit.INSTANCE;
            case 2:
                ((Integer) changedArg).getClass();
                SettingsRepository.Content(O.c_2.e0(this.changed | 1), composer);
                return Unit.INSTANCE;
            case 3:
                ((Integer) changedArg).intValue();
                Duration.Content(O.c_2.e0(this.changed | 1), composer);
                return Unit.INSTANCE;
            case 4:
                ((Integer) changedArg).intValue();
                ButtonKt.Content(O.c_2.e0(this.changed | 1), composer);
                return Unit.INSTANCE;
            case 5:
                ((Integer) changedArg).intValue();
                DetailComposablesKt.Content(O.c_2.e0(this.changed | 1), composer);
                return Unit.INSTANCE;
            default:
                ((Integer) changedArg).intValue();
                ComposableWidgets.Content(O.c_2.e0(this.changed | 1), composer);
                return Unit.INSTANCE;
        }
    }
}
