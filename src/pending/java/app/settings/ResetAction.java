/*
 * A back-press handler. Depending on kind, it either moves one piece of screen state back a level
 * or calls onDone to leave. Kinds 1–3, 5, 6, 14 and 15 clear a Boolean flag and then call onDone,
 * and kind 0 writes "PROFILES" and then calls onDone. Every other kind calls onDone only when the
 * state is already at its outermost value, and otherwise just changes the state.
 */
package app.settings;

import announcement.actions.GuideTab;
import app.announcement.AnnouncementCenterItem;
import app.catchup.CatchupListType;
import app.catchup.OverlayState;
import app.channels.ui.DialogStep;
import app.data.model.Category;
import app.download.ui.DialogAction;
import app.ui.hide.HideScreenKt;
import core.IllegalWhen;
import dialogs.DialogsKt;
import functions.Function0;
import overlay.OverlayKt;
import runtime.MutableState;
import util.Unit;

import java.util.Set;

public final class ResetAction implements Function0 {

    // --- Fields ---

    public final int kind;
    public final Function0 onDone;
    public final MutableState flag;

    // --- Constructors ---

    public ResetAction(final Function0 onDone, final MutableState flag, final int kind) {
        this.kind = kind;
        this.onDone = onDone;
        this.flag = flag;
    }

    // --- Methods ---

    // Steps the screen state back one level, or dismisses when it is already at the top.
    @Override
    public final Object invoke() {
        final Unit unit = Unit.INSTANCE;
        final Function0 onDismiss = onDone;
        final MutableState state = flag;
        switch (kind) {
            case 0: {
                // The reset is written before onDismiss runs, so the callback already sees
                // "PROFILES".
                state.setValue("PROFILES");
                onDismiss.invoke();
                return unit;
            }
            case 1: {
                state.setValue(Boolean.FALSE);
                onDismiss.invoke();
                return unit;
            }
            case 2: {
                state.setValue(Boolean.FALSE);
                onDismiss.invoke();
                return unit;
            }
            case 3: {
                state.setValue(Boolean.FALSE);
                onDismiss.invoke();
                return unit;
            }
            case 4:
                // The cast needs a non-null Boolean. An open flag is closed on the first press; a
                // second press, with the flag false, dismisses.
                if ((Boolean) state.getValue()) {
                    state.setValue(Boolean.FALSE);
                } else {
                    onDismiss.invoke();
                }
                return unit;
            case 5: {
                final int marker = OverlayKt.marker;
                state.setValue(Boolean.FALSE);
                onDismiss.invoke();
                return unit;
            }
            case 6: {
                final int marker = OverlayKt.marker;
                state.setValue(Boolean.FALSE);
                onDismiss.invoke();
                return unit;
            }
            case 7:
                // A shown announcement is cleared first; a press with none shown dismisses.
                if ((AnnouncementCenterItem) state.getValue() != null) {
                    state.setValue(null);
                } else {
                    onDismiss.invoke();
                }
                return unit;
            case 8:
                // Openness is decided by DialogsKt.isOpen rather than by a direct Boolean read of
                // the state.
                if (DialogsKt.isOpen(state)) {
                    state.setValue(Boolean.FALSE);
                } else {
                    onDismiss.invoke();
                }
                return unit;
            case 9: {
                final var current = (GuideTab) state.getValue();
                final GuideTab main = GuideTab.MAIN;
                // From any other tab, back returns to MAIN; only from MAIN does it dismiss.
                if (current == main) {
                    onDismiss.invoke();
                } else {
                    state.setValue(main);
                }
                return unit;
            }
            case 10:
                // Only TRACKS steps back, to BUTTONS; every other overlay value dismisses.
                if ((OverlayState) state.getValue() == OverlayState.TRACKS) {
                    state.setValue(OverlayState.BUTTONS);
                } else {
                    onDismiss.invoke();
                }
                return unit;
            case 11: {
                final int ordinal = ((CatchupListType) state.getValue()).ordinal();
                // Ordinals 2 and 3 return to CHANNELS; any other list type, such as ordinal 0 or
                // 1, dismisses.
                if (ordinal != 2 && ordinal != 3) {
                    onDismiss.invoke();
                } else {
                    state.setValue(CatchupListType.CHANNELS);
                }
                return unit;
            }
            case 12: {
                final int ordinal = ((DialogAction) state.getValue()).ordinal();
                // Ordinals 0, 1, 3 and 4 fall through to the LIST reset below, ordinal 2
                // dismisses, and any other ordinal throws IllegalWhen; for example, ordinal 3
                // skips both checks and lands on LIST.
                if (ordinal != 0 && ordinal != 1) {
                    if (ordinal == 2) {
                        onDismiss.invoke();
                        return unit;
                    }
                    if (ordinal != 3 && ordinal != 4) {
                        throw new IllegalWhen();
                    }
                }
                state.setValue(DialogAction.LIST);
                return unit;
            }
            case 13: {
                final int ordinal = ((DialogStep) state.getValue()).ordinal();
                final DialogStep list = DialogStep.LIST;
                // Ordinal 1 is the only step that dismisses. Ordinals 0, 2 and 8 return to LIST, 3
                // through 7 go to POPUP, and anything past 8 throws.
                switch (ordinal) {
                    case 0:
                        state.setValue(list);
                        break;
                    case 1:
                        onDismiss.invoke();
                        break;
                    case 2:
                        state.setValue(list);
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        state.setValue(DialogStep.POPUP);
                        break;
                    case 8:
                        state.setValue(list);
                        break;
                    default:
                        throw new IllegalWhen();
                }
                return unit;
            }
            case 14: {
                final Set channelKeys = HideScreenKt.ChannelKeys;
                state.setValue(Boolean.FALSE);
                onDismiss.invoke();
                return unit;
            }
            case 15: {
                final Set channelKeys = HideScreenKt.ChannelKeys;
                state.setValue(Boolean.FALSE);
                onDismiss.invoke();
                return unit;
            }
            default:
                // The default kind treats a selected Category as one level down: the first press
                // clears it, and the next press dismisses.
                if ((Category) state.getValue() != null) {
                    state.setValue(null);
                } else {
                    onDismiss.invoke();
                }
                return unit;
        }
    }
}
