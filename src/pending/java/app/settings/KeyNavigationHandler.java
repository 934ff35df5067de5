/*
 * Key listener with four behaviours, chosen by the constructor used: the constructors set index 0,
 * 1, 3 and 2 in order of appearance. Each event is cast to r0.b_2, and its key event goes through
 * r0.c_2.S and is tested with P1.a_2.L against 2 or against 1. The key code, passed through
 * P1.b_2.i, is compared with fields of r0.a_2 to move a position, arm a flag or call callbacks.
 * The fields are typed Object and cast per case, so each constructor fixes both the index and the
 * types its case relies on. Every case returns TRUE.
 */
package app.settings;

import android.view.KeyEvent;
import app.ui.hide.ManageOption;

import java.util.ArrayList;
import java.util.List;

public final class KeyNavigationHandler implements j4.c_2 {
    public final int index;
    public final j4.a_2 onBack;
    public final Object target;
    public final Object state;
    public final Object holder;

    /**
     * Index 0: state holds the choice 0 or 1, holder holds a Boolean gate for choice 0, and onBack
     * and target are the two callbacks.
     */
    public KeyNavigationHandler(j4.a_2 onBack, j4.a_2 target, O.Y_2 state, O.Y_2 holder) {
        this.index = 0;
        this.onBack = onBack;
        this.target = target;
        this.state = state;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object event) {
        switch (this.index) {
            case 0: {
                KeyEvent keyEvent = ((r0.b_2) event).a;
                // Under the test against 2, key e sets the choice to 0 and key f sets it to 1;
                // other keys change nothing.
                if (P1.a_2.L(r0.c_2.S(keyEvent), 2)) {
                    long keyCode = P1.b_2.i(keyEvent.getKeyCode());
                    if (r0.a_2.a(keyCode, r0.a_2.e)) {
                        ((O.Y_2) this.state).setValue(Integer.valueOf(0));
                    } else if (r0.a_2.a(keyCode, r0.a_2.f)) {
                        ((O.Y_2) this.state).setValue(Integer.valueOf(1));
                    }
                } else if (P1.a_2.L(r0.c_2.S(keyEvent), 1)) {
                    long keyCode = P1.b_2.i(keyEvent.getKeyCode());
                    // Under the test against 1, keys g or s act on the choice: choice 0 calls
                    // onBack only when holder is true, and choice 1 calls target. Key b calls
                    // target whatever the choice.
                    if (r0.a_2.a(keyCode, r0.a_2.g) || r0.a_2.a(keyCode, r0.a_2.s)) {
                        boolean zero = ((Number) ((O.Y_2) this.state).getValue()).intValue() == 0;
                        if (zero) {
                            // The first choice only acts while the holder flag is set
                            if ((Boolean) ((O.Y_2) this.holder).getValue()) {
                                this.onBack.a();
                            }
                        } else {
                            ((j4.a_2) this.target).a();
                        }
                    } else if (r0.a_2.a(keyCode, r0.a_2.b)) {
                        ((j4.a_2) this.target).a();
                    }
                }
                return Boolean.TRUE;
            }
            case 1: {
                KeyEvent keyEvent = ((r0.b_2) event).a;
                int value;
                // Index 1 keeps a position in state, read through PinComponents.currentIndex, and
                // moves it with keys c and d.
                if (P1.a_2.L(r0.c_2.S(keyEvent), 2)) {
                    long keyCode = P1.b_2.i(keyEvent.getKeyCode());
                    if (r0.a_2.a(keyCode, r0.a_2.c)) {
                        int current = PinComponents.currentIndex((O.Y_2) this.state);
                        int newIndex = current - 1;
                        // Decrement is floored at 0: from 0, the new value -1 is stored as 0.
                        value = newIndex < 0 ? 0 : newIndex;
                        ((O.Y_2) this.state).setValue(Integer.valueOf(value));
                    } else if (r0.a_2.a(keyCode, r0.a_2.d)) {
                        int current = PinComponents.currentIndex((O.Y_2) this.state);
                        int newIndex = current + 1;
                        int lastIndex = X3.m_2.o0((ArrayList) this.target);
                        // Increment is capped by X3.m_2.o0 of target: with a cap of 4, moving from
                        // 4 stores 4 again and moving from 2 stores 3.
                        value = newIndex > lastIndex ? lastIndex : newIndex;
                        ((O.Y_2) this.state).setValue(Integer.valueOf(value));
                    }
                } else if (P1.a_2.L(r0.c_2.S(keyEvent), 1)) {
                    long keyCode = P1.b_2.i(keyEvent.getKeyCode());
                    if (r0.a_2.a(keyCode, r0.a_2.g) || r0.a_2.a(keyCode, r0.a_2.s)) {
                        // Keys g or s pass the current position to the holder callback; key b
                        // calls onBack.
                        Integer current = PinComponents.currentIndex((O.Y_2) this.state);
                        ((j4.c_2) this.holder).invoke(current);
                    } else if (r0.a_2.a(keyCode, r0.a_2.b)) {
                        this.onBack.a();
                    }
                }
                return Boolean.TRUE;
            }
            case 2: {
                KeyEvent keyEvent = ((r0.b_2) event).a;
                int value;
                if (P1.a_2.L(r0.c_2.S(keyEvent), 2)) {
                    long keyCode = P1.b_2.i(keyEvent.getKeyCode());
                    if (r0.a_2.a(keyCode, r0.a_2.c)) {
                        // Index 2 keeps its position in holder, read with h() and written with
                        // i(), and caps it at the size of the list in state minus 1.
                        int current = ((O.c0_2) this.holder).h();
                        int newIndex = current - 1;
                        value = newIndex < 0 ? 0 : newIndex;
                        ((O.c0_2) this.holder).i(value);
                    } else if (r0.a_2.a(keyCode, r0.a_2.d)) {
                        int current = ((O.c0_2) this.holder).h();
                        int newIndex = current + 1;
                        // For a list of 3 the cap is 2; for an empty list it is -1, so moving from
                        // 0 stores -1.
                        int lastIndex = ((List) this.state).size() - 1;
                        value = newIndex > lastIndex ? lastIndex : newIndex;
                        ((O.c0_2) this.holder).i(value);
                    }
                } else if (P1.a_2.L(r0.c_2.S(keyEvent), 1)) {
                    long keyCode = P1.b_2.i(keyEvent.getKeyCode());
                    if (r0.a_2.a(keyCode, r0.a_2.g) || r0.a_2.a(keyCode, r0.a_2.s)) {
                        // Keys g or s call onBack at position 0 and target at any other position;
                        // key b always calls target.
                        int current = ((O.c0_2) this.holder).h();
                        if (current == 0) {
                            this.onBack.a();
                        } else {
                            ((j4.a_2) this.target).a();
                        }
                    } else if (r0.a_2.a(keyCode, r0.a_2.b)) {
                        ((j4.a_2) this.target).a();
                    }
                }
                return Boolean.TRUE;
            }
            default: {
                KeyEvent keyEvent = ((r0.b_2) event).a;
                // Index 3: state holds a Boolean armed by a press, holder holds the position, and
                // target holds the ManageOption list.
                int mask = r0.c_2.S(keyEvent);
                if (P1.a_2.L(mask, 2)) {
                    long keyCode = P1.b_2.i(keyEvent.getKeyCode());
                    if (r0.a_2.a(keyCode, r0.a_2.c)) {
                        int current = ((O.c0_2) this.holder).h();
                        int newIndex = current - 1;
                        int value = newIndex < 0 ? 0 : newIndex;
                        ((O.c0_2) this.holder).i(value);
                    } else if (r0.a_2.a(keyCode, r0.a_2.d)) {
                        int current = ((O.c0_2) this.holder).h();
                        int newIndex = current + 1;
                        int lastIndex = X3.m_2.o0((List) this.target);
                        // Same cap rule as index 1, with X3.m_2.o0 applied to the option list.
                        int value = newIndex > lastIndex ? lastIndex : newIndex;
                        ((O.c0_2) this.holder).i(value);
                    } else if ((r0.a_2.a(keyCode, r0.a_2.g) || r0.a_2.a(keyCode, r0.a_2.s) || r0.a_2.a(keyCode, r0.a_2.H)) && keyEvent.getRepeatCount() == 0) {
                        // Remember the press so that only its release triggers the action
                        ((O.Y_2) this.state).setValue(Boolean.TRUE);
                    }
                } else if (P1.a_2.L(mask, 1)) {
                    long keyCode = P1.b_2.i(keyEvent.getKeyCode());
                    if (r0.a_2.a(keyCode, r0.a_2.g) ||
                        r0.a_2.a(keyCode, r0.a_2.s) ||
                        r0.a_2.a(keyCode, r0.a_2.H)) {
                        // Keys g, s or H act on release only when a press armed the flag, and the
                        // flag is reset first, so one press fires at most once.
                        boolean pending = (Boolean) ((O.Y_2) this.state).getValue();
                        if (pending) {
                            ((O.Y_2) this.state).setValue(Boolean.FALSE);
                            int current = ((O.c0_2) this.holder).h();
                            // The entry comes from X3.l_2.K0 with the position and the list; a
                            // null entry or a null onClick leaves the release without effect.
                            ManageOption option = (ManageOption) X3.l_2.K0(current, (List) this.target);
                            if (option != null) {
                                if (option.onClick != null) {
                                    option.onClick.a();
                                }
                            }
                        }
                    } else if (r0.a_2.a(keyCode, r0.a_2.b) || r0.a_2.a(keyCode, r0.a_2.t)) {
                        // Key b or t calls onBack without looking at the flag.
                        this.onBack.a();
                    }
                }
                return Boolean.TRUE;
            }
        }
    }

    /**
     * Index 1: target supplies the cap, holder receives the chosen position, and state holds the
     * position.
     */
    public KeyNavigationHandler(ArrayList target, j4.c_2 holder, j4.a_2 onBack, O.Y_2 state) {
        this.index = 1;
        this.target = target;
        this.holder = holder;
        this.onBack = onBack;
        this.state = state;
    }

    /**
     * Index 3: the List parameter is stored in target and the O.Y_2 parameter in state.
     */
    public KeyNavigationHandler(List state, j4.a_2 onBack, O.c0_2 holder, O.Y_2 target) {
        this.index = 3;
        this.target = state;
        this.onBack = onBack;
        this.holder = holder;
        this.state = target;
    }

    /**
     * Index 2: the List is stored in state and the O.c0_2 in holder.
     */
    public KeyNavigationHandler(List state, j4.a_2 onBack, j4.a_2 target, O.c0_2 holder) {
        this.index = 2;
        this.state = state;
        this.onBack = onBack;
        this.target = target;
        this.holder = holder;
    }
}
