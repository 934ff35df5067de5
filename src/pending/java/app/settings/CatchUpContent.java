package app.settings;

import app.catchup.CatchupViewModel3;
import app.ui2.ComposableSingletons;
import app.ui2.NavigationActionRef;
import app.ui2.PlayerControlAction;
import app.ui2.RouteNavigationAction;
import app.ui2.StateNavigationAction;
import app.ui2.UiActions;
import com.telvivik.player.data.catchup.CatchupProgramme;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Composable content bodies, one per kind; first and second hold the two captured values, and
 * their types depend on kind.
 */
public final class CatchUpContent implements j4.g_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public CatchUpContent(Object obj, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object o(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.kind) {
            case 0:
                x.i0_2 rowScope = (x.i0_2) obj;
                ((Boolean) obj2).getClass();
                O.o_2 composer = (O.o_2) obj3;
                int intValue = ((Number) obj4).intValue();
                // The low bits of the changed flags record whether rowScope changed; if nothing
                // relevant changed and the composer can skip, the group is skipped rather than
                // redrawn.
                if ((((intValue & 6) == 0 ? intValue | (composer.f(rowScope) ? 4 : 2) : intValue) & 131) == 130 && composer.B()) {
                    composer.O();
                } else {
                    long j = T2.b_2.A_3;
                    HeaderTexts.Header((String) this.first, (String) this.second, j, null, composer, 384, 8);
                    a0.l_2 modifierCompanion = a0.l_2.a;
                    x.c_2.b(composer, rowScope.a(modifierCompanion, 1.0f, true));
                    W1.f_2.a(b2.I_2.z(), null, androidx.compose.foundation.layout.c_2.l(modifierCompanion, 22), j, composer, 3504);
                }
                return W3.B_2.a;
            case 1:
                q.f_2 contentScope = (q.f_2) obj;
                G1.i_2 backStackEntry = (G1.i_2) obj2;
                O.o_2 composer2 = (O.o_2) obj3;
                ((Number) obj4).intValue();
                composer2.U(-1245943950);
                G1.E_2 navController = (G1.E_2) this.first;
                boolean h = composer2.h(navController);
                Object K = composer2.K();
                O.S_2 emptyMarker = O.k_2.a;
                // Each callback is rebuilt only when navController changed or nothing has been
                // remembered yet; otherwise the cached instance is reused so its identity stays
                // stable between recompositions.
                if (h || K == emptyMarker) {
                    K = new NavigationActionRef(navController, 7);
                    composer2.e0(K);
                }
                q4.c_2 functionRef = (q4.c_2) K;
                composer2.p(false);
                j4.a_2 function0 = (j4.a_2) functionRef;
                composer2.U(-1245942362);
                boolean h2 = composer2.h(navController);
                Object K2 = composer2.K();
                if (h2 || K2 == emptyMarker) {
                    K2 = new RouteNavigationAction(navController, 5);
                    composer2.e0(K2);
                }
                j4.c_2 function1 = (j4.c_2) K2;
                composer2.p(false);
                composer2.U(-1245937078);
                O.Y_2 mutableState = (O.Y_2) this.second;
                // This callback also captures mutableState, so a change to either input rebuilds
                // it.
                boolean f = composer2.f(mutableState) | composer2.h(navController);
                Object K3 = composer2.K();
                if (f || K3 == emptyMarker) {
                    K3 = new StateNavigationAction(mutableState, navController, 1);
                    composer2.e0(K3);
                }
                j4.a_2 function02 = (j4.a_2) K3;
                boolean J = b3.m_2.J(composer2, false, -1245931802, mutableState) | composer2.h(navController);
                Object K4 = composer2.K();
                if (J || K4 == emptyMarker) {
                    K4 = new StateNavigationAction(mutableState, navController, 2);
                    composer2.e0(K4);
                }
                j4.a_2 function03 = (j4.a_2) K4;
                composer2.p(false);
                l4.a_2.g(function0, function1, function02, function03, null, composer2, 0);
                return W3.B_2.a;
            case 2:
                y.c_2 pagerScope = (y.c_2) obj;
                int intValue2 = ((Number) obj2).intValue();
                O.o_2 composer3 = (O.o_2) obj3;
                int intValue3 = ((Number) obj4).intValue();
                if ((intValue3 & 48) == 0) {
                    // Marks whether the page index changed, and that flag decides below whether
                    // the click action is rebuilt.
                    intValue3 |= composer3.d(intValue2) ? 32 : 16;
                }
                if ((intValue3 & 145) == 144 && composer3.B()) {
                    composer3.O();
                } else {
                    String label = l4.a_2.S(((Number) ((List) this.first).get(intValue2)).intValue(), composer3);
                    O.Y_2 mutableState2 = (O.Y_2) this.second;
                    // A tab counts as selected when its page index equals the stored index.
                    boolean selected = ((Number) mutableState2.getValue()).intValue() == intValue2;
                    composer3.U(1958156684);
                    boolean indexChanged = (intValue3 & 112) == 32;
                    Object rememberedClick = composer3.K();
                    if (indexChanged || rememberedClick == O.k_2.a) {
                        rememberedClick = new SelectIndexAction(intValue2, mutableState2);
                        composer3.e0(rememberedClick);
                    }
                    j4.a_2 onClick = (j4.a_2) rememberedClick;
                    composer3.p(false);
                    android.support.v4.media.session.b_2.K(label, selected, false, onClick,
                            intValue2 == 2 ? ComposableSingletons.listLambda : null, null, composer3, 0, 36);
                }
                return W3.B_2.a;
            default:
                x.i0_2 rowScope2 = (x.i0_2) obj;
                UiActions uiActions = (UiActions) obj2;
                O.o_2 composer4 = (O.o_2) obj3;
                int intValue5 = ((Number) obj4).intValue();
                int i6 = (intValue5 & 6) == 0 ? (composer4.f(rowScope2) ? 4 : 2) | intValue5 : intValue5;
                if ((intValue5 & 48) == 0) {
                    i6 |= composer4.f(uiActions) ? 32 : 16;
                }
                if ((i6 & 147) == 146 && composer4.B()) {
                    composer4.O();
                } else {
                    String S = l4.a_2.S(2131689594, composer4);
                    CatchupProgramme catchupProgramme = (CatchupProgramme) this.first;
                    // The start time is in epoch seconds, so it is multiplied by 1000 for Date;
                    // for example 3600 becomes 3,600,000 ms. A missing programme gives an empty
                    // string.
                    String format = catchupProgramme != null ? new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(catchupProgramme.getStartEpochSec() * 1000)) : null;
                    if (format == null) {
                        format = "";
                    }
                    composer4.U(-1974857334);
                    CatchupViewModel3 catchupViewModel32 = (CatchupViewModel3) this.second;
                    boolean h3 = composer4.h(catchupViewModel32);
                    Object K5 = composer4.K();
                    if (h3 || K5 == O.k_2.a) {
                        K5 = new PlayerControlAction(catchupViewModel32, 3);
                        composer4.e0(K5);
                    }
                    j4.a_2 function04 = (j4.a_2) K5;
                    composer4.p(false);
                    a0.l_2 modifierCompanion2 = a0.l_2.a;
                    // Each of the four row buttons gets an equal weight of 1.0 and fills the row;
                    // only the first is passed true for its sixth argument.
                    android.support.v4.media.session.b_2.H(S, format, function04, rowScope2.a(modifierCompanion2, 1.0f, true), U4.d_2.p(), true, null, composer4, 196608, 64);
                    android.support.v4.media.session.b_2.H(l4.a_2.S(2131690190, composer4), uiActions.description, uiActions.onRight, rowScope2.a(modifierCompanion2, 1.0f, true), U4.d_2.t(), false, null, composer4, 0, 96);
                    android.support.v4.media.session.b_2.H(l4.a_2.S(2131690291, composer4), uiActions.tooltip, uiActions.onUp, rowScope2.a(modifierCompanion2, 1.0f, true), U4.m_2.q(), false, null, composer4, 0, 96);
                    android.support.v4.media.session.b_2.H(l4.a_2.S(2131690220, composer4), l4.a_2.S(2131690227, composer4), uiActions.onLeft, rowScope2.a(modifierCompanion2, 1.0f, true), k2.d_2.N(), false, null, composer4, 0, 96);
                }
                return W3.B_2.a;
        }
    }
}
