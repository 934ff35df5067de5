/*
 * Turns a one-argument j4.c_2 callback into a write to a shared O.Y_2 holder, with kind choosing
 * how the argument is converted. Most kinds store the argument as it is, or the result of b() or
 * a() on an f0.q_2 value. Other kinds filter digits, pass text through s4.m_2.o1, check a new PIN,
 * or wrap a TagSummary in a HideCountryKey. Kinds 25 and 27 read a function out of the holder and
 * invoke it instead of writing. A Throwable from any branch is rethrown unchanged.
 */
package app.ui2;

import java.util.Iterator;

import alerts.reminder.ProgramReminder;
import app.channels.ResultKt;
import app.hide.ui.ChannelCardsKt;
import app.hide.ui.HideCountryKey;
import app.settings.PinConfirmNewState;
import app.settings.PinSetNewState;
import app.settings.PlayerEventMarker;
import com.telvivik.player.data.hide.TagSummary;

public final /* synthetic */ class StateSetter implements j4.c_2 {
    public final /* synthetic */ int kind;
    /**
     * Holds a String, a HideCountryKey, a PIN state, a PlayerEventMarker or a j4.c_2 function,
     * depending on kind. A mismatch surfaces as a ClassCastException, rethrown by the catch below.
     */
    public final /* synthetic */ O.Y_2 state;

    public /* synthetic */ StateSetter(int kind, O.Y_2 state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p0) {
        try {
            int zero = 0;
            W3.B_2 unit = W3.B_2.a;
            O.Y_2 state = this.state;
            switch (this.kind) {
                case 0:
                    String p02 = (String) p0;
                    // Kinds 0 to 3 and 10 to 14 store the String argument as given.
                    state.setValue(p02);
                    return unit;
                case 1:
                    String p03 = (String) p0;
                    state.setValue(p03);
                    return unit;
                case 2:
                    String p04 = (String) p0;
                    state.setValue(p04);
                    return unit;
                case 3:
                    String p05 = (String) p0;
                    state.setValue(p05);
                    return unit;
                case 4:
                    // Keeps only the digits, then passes 4 and those digits to s4.m_2.o1. For
                    // example, "12-34 5" gives "12345" before that call.
                    StringBuilder stringBuilder = new StringBuilder();
                    int length = ((String) p0).length();
                    for (int i = 0; i < length; i++) {
                        char cCharAt = ((String) p0).charAt(i);
                        if (Character.isDigit(cCharAt)) {
                            stringBuilder.append(cCharAt);
                        }
                    }
                    String strTruncate = s4.m_2.o1(4, stringBuilder.toString());
                    state.setValue(strTruncate);
                    return unit;
                case 5:
                    String p06 = (String) p0;
                    state.setValue(s4.m_2.o1(20, p06));
                    return unit;
                case 6:
                    TagSummary p07 = (TagSummary) p0;
                    state.setValue(new HideCountryKey(p07));
                    return unit;
                case 7:
                    String p08 = s4.m_2.o1(40, (String) p0);
                    int i2 = ChannelCardsKt.DEFAULT_INDEX;
                    state.setValue(p08);
                    return unit;
                case 8:
                    String p09 = (String) p0;
                    int length2 = p09.length();
                    Object pinState;
                    // Accepts 4 to 8 characters, all of them digits. "1234" and "12345678" become
                    // a PinConfirmNewState, while "123", "123456789" or "12a4" fall through to a
                    // PinSetNewState with a fixed message.
                    if (4 <= length2 && length2 < 9) {
                        while (true) {
                            int i3 = zero;
                            if (i3 >= p09.length()) {
                                pinState = new PinConfirmNewState(p09);
                                state.setValue(pinState);
                                return unit;
                            }
                            char c = p09.charAt(i3);
                            if (!Character.isDigit(c)) {
                                // A non-digit leaves the loop and goes to the rejection below;
                                // reaching the end of the text without one accepts it.
                                break;
                            }
                            zero = i3 + 1;
                        }
                    }
                    pinState = new PinSetNewState("PIN must be 4 digits");
                    state.setValue(pinState);
                    return unit;
                case 9:
                    PlayerEventMarker p010 = (PlayerEventMarker) p0;
                    state.setValue(p010);
                    return unit;
                case 10:
                    String p011 = (String) p0;
                    state.setValue(p011);
                    return unit;
                case 11:
                    String p012 = (String) p0;
                    state.setValue(p012);
                    return unit;
                case 12:
                    String p013 = (String) p0;
                    state.setValue(p013);
                    return unit;
                case 13:
                    String p014 = (String) p0;
                    state.setValue(p014);
                    return unit;
                case 14:
                    String p015 = (String) p0;
                    state.setValue(p015);
                    return unit;
                case 15:
                    f0.q_2 p016 = (f0.q_2) p0;
                    state.setValue(p016.b());
                    return unit;
                case 16:
                    f0.q_2 p017 = (f0.q_2) p0;
                    state.setValue(p017.b());
                    return unit;
                case 17:
                    f0.q_2 p018 = (f0.q_2) p0;
                    state.setValue(p018.b());
                    return unit;
                case 18:
                    f0.q_2 p019 = (f0.q_2) p0;
                    state.setValue(p019.b());
                    return unit;
                case 19:
                    f0.q_2 p020 = (f0.q_2) p0;
                    state.setValue(p020.b());
                    return unit;
                case 20:
                    f0.q_2 p021 = (f0.q_2) p0;
                    state.setValue(p021.b());
                    return unit;
                case 21:
                    f0.q_2 p022 = (f0.q_2) p0;
                    state.setValue(p022.b());
                    return unit;
                case 22:
                    f0.q_2 p023 = (f0.q_2) p0;
                    state.setValue(p023.b());
                    return unit;
                case 23:
                    E.e0_2 p024 = (E.e0_2) p0;
                    ResultKt.clearFlag(state, false);
                    return unit;
                case 24:
                    f0.q_2 p025 = (f0.q_2) p0;
                    state.setValue(p025.b());
                    return unit;
                case 25:
                    f.a_2 p026 = (f.a_2) p0;
                    // Acts only when d is -1, the value of Activity.RESULT_OK, and e is not null.
                    // e is read as an Intent through getStringArrayListExtra with the speech
                    // recognizer's results key.
                    if (p026.d == -1 && (p026.e) != null) {
                        Iterable textMatchList = p026.e.getStringArrayListExtra("android.speech.extra.RESULTS");
                        if (textMatchList != null) {
                            Iterator<?> iteratorIterator = textMatchList.iterator();
                            Object match;
                            // Picks the first entry for which s4.m_2.V0 returns false, or null
                            // when there is no such entry or the list is empty. For example, with
                            // entries a and b where V0(a) is true and V0(b) is false, b is chosen.
                            while (true) {
                                if (!iteratorIterator.hasNext()) {
                                    match = null;
                                    break;
                                }
                                match = iteratorIterator.next();
                                if (!s4.m_2.V0((String) match)) {
                                    break;
                                }
                            }
                            String str = (String) match;
                            // The chosen text goes through s4.m_2.p1 and toString, then goes to
                            // the function held in the state instead of being stored.
                            if (str != null) {
                                ((j4.c_2) state.getValue()).invoke(s4.m_2.p1(str).toString());
                            }
                        }
                    }
                    return unit;
                case 26:
                    f0.q_2 p027 = (f0.q_2) p0;
                    state.setValue(p027.b());
                    return unit;
                case 27:
                    ProgramReminder p028 = (ProgramReminder) p0;
                    ((j4.c_2) state.getValue()).invoke(p028);
                    return unit;
                case 28:
                    f0.q_2 p029 = (f0.q_2) p0;
                    // Kind 28 and every higher kind store a() of the f0.q_2 value, whereas kinds
                    // 15 to 22, 24 and 26 store b().
                    state.setValue(p029.a());
                    return unit;
                default:
                    f0.q_2 p030 = (f0.q_2) p0;
                    state.setValue(p030.a());
                    return unit;
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Throws the original Throwable without wrapping it. The generic cast lets checked exceptions
     * pass without being declared, and the RuntimeException return type only lets the caller write
     * throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
