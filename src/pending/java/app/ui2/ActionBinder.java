/*
 * Adapts a two-argument call h into a call to one of two recording UI functions: variant 0 goes to
 * AppComposables.recordingActions, any other variant to RecordingContent.actionBar, both with the
 * same three actions and RecordingViewModel. The first argument of h is cast to O.o_2 and
 * forwarded; the second is ignored.
 */
package app.ui2;

import app.channels.ui.RecordingContent;
import app.channels.ui.RecordingViewModel;
import app.ui.compose3.AppComposables;

public final class ActionBinder implements j4.e_2 {
    public final int variant;
    public final j4.a_2 primaryAction;
    public final j4.c_2 valueAction;
    public final j4.a_2 secondaryAction;
    public final RecordingViewModel viewModel;
    public final int flags;

    public ActionBinder(j4.a_2 primaryAction, j4.c_2 valueAction, j4.a_2 secondaryAction, RecordingViewModel viewModel, int flags, int variant) {
        this.variant = variant;
        this.primaryAction = primaryAction;
        this.valueAction = valueAction;
        this.secondaryAction = secondaryAction;
        this.viewModel = viewModel;
        this.flags = flags;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        switch (variant) {
            case 0:
                {
                    O.o_2 composer = (O.o_2) obj;
                    // flags | 1 always sets bit 0 before O.c_2.e0 gets the value: 6 becomes 7
                    // while 7 stays 7. The stored flags field is not changed.
                    int changed = O.c_2.e0(flags | 1);
                    j4.a_2 secondaryAction = this.secondaryAction;
                    RecordingViewModel viewModel = this.viewModel;
                    // Argument order is primary, value, secondary, view model, then the composer
                    // and the computed value; the default branch keeps the same order.
                    AppComposables.recordingActions(primaryAction, valueAction, secondaryAction, viewModel, composer, changed);
                    return W3.B_2.a;
                }
            default:
                {
                    O.o_2 composer = (O.o_2) obj;
                    int changed = O.c_2.e0(flags | 1);
                    j4.a_2 secondaryAction = this.secondaryAction;
                    RecordingViewModel viewModel = this.viewModel;
                    RecordingContent.actionBar(primaryAction, valueAction, secondaryAction, viewModel, composer, changed);
                    return W3.B_2.a;
                }
        }
    }
}
