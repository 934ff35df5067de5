/*
 * Composes a screen around a CatchupViewModel as a two-argument j4.e_2 lambda. Any non-zero kind
 * wraps a new kind-0 ScreenComposer for the same host in ResultKt.container. Kind 0 collects three
 * flows from the host and three from a ProfileViewModel as state, registers three coroutine
 * effects, and works out whether a PIN gate is needed. It then hands all of this to PinGateContent
 * inside DividerKt.panel. Both kinds call only composer.O() when the low two bits of p1 equal 2
 * and composer.B() is true.
 */
package app.ui2;

import app.channels.ResultKt;
import app.data.model.AppSettings;
import app.multi.DividerKt;
import app.profile.ui.ProfileViewModel;
import app.profile.ui.ViewModelFactoryHelper;
import com.telvivik.player.data.profile.DirectProfileSelection;
import com.telvivik.player.data.profile.PickerProfileSelection;
import com.telvivik.player.data.profile.ProfileSelection;

public final /* synthetic */ class ScreenComposer implements j4.e_2 {
    public final /* synthetic */ int kind;
    public final CatchupViewModel host;

    public /* synthetic */ ScreenComposer(CatchupViewModel host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final Object h(Object p0, Object p1) {
        switch (this.kind) {
            case 0: {
                O.o_2 composer = (O.o_2) p0;
                if ((((Number) p1).intValue() & 3) == 2 && composer.B()) {
                    composer.O();
                } else {
                    CatchupViewModel host = this.host;
                    O.Y_2 state = DividerKt.collectAsState(host.preferencesFlow, composer);
                    O.Y_2 state2 = DividerKt.collectAsState(host.entriesFlow, composer);
                    O.Y_2 state3 = DividerKt.collectAsState(host.favoritesFlow, composer);
                    composer.V(1890788296);
                    // Looks up the view model store owner. Without one there is nowhere to keep
                    // the ProfileViewModel, so composition fails with an IllegalStateException.
                    androidx.lifecycle.c0_2 viewModelStoreOwner = D1.b_2.a(composer);
                    if (viewModelStoreOwner == null) {
                        throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    }
                    androidx.lifecycle.Z_2 factoryFactoryFor = ViewModelFactoryHelper.factoryFor(viewModelStoreOwner, composer);
                    composer.V(1729797275);
                    // Owners that implement androidx.lifecycle.j_2 supply their own creation
                    // extras through d(); other owners fall back to C1.a_2.b.
                    C1.c_2 creationExtras = viewModelStoreOwner instanceof androidx.lifecycle.j_2 ? ((androidx.lifecycle.j_2) viewModelStoreOwner).d() : C1.a_2.b;
                    androidx.lifecycle.X_2 viewModel = c2.u_2.B(ProfileViewModel.class, viewModelStoreOwner, null, factoryFactoryFor, creationExtras, composer);
                    composer.p(false);
                    composer.p(false);
                    ProfileViewModel profileViewModel = (ProfileViewModel) viewModel;
                    O.Y_2 state4 = DividerKt.collectAsState(profileViewModel.profileState, composer);
                    O.Y_2 state5 = DividerKt.collectAsState(profileViewModel.settingsState, composer);
                    O.Y_2 state6 = DividerKt.collectAsState(profileViewModel.uiState, composer);
                    composer.U(1955670004);
                    Object next = composer.K();
                    Object none = O.k_2.a;
                    if (next == none) {
                        // Created once and kept by the composer, starting at null. It holds the
                        // profile selection that ChannelLoader receives and that the PIN check
                        // below reads.
                        next = O.c_2.Q(null, O.S_2.i);
                        composer.e0(next);
                    }
                    O.Y_2 state7 = (O.Y_2) next;
                    composer.p(false);
                    composer.U(1955673701);
                    boolean zChanged = composer.h(profileViewModel);
                    Object next2 = composer.K();
                    // Rebuilt whenever composer.h reports that profileViewModel changed, so the
                    // stored loader always refers to the current view model.
                    if (zChanged || next2 == none) {
                        next2 = new ChannelLoader(profileViewModel, state7, null);
                        composer.e0(next2);
                    }
                    j4.e_2 function2 = (j4.e_2) next2;
                    composer.p(false);
                    O.c_2.g(composer, function2, W3.B_2.a);
                    long jLongValue = ((Number) state4.getValue()).longValue();
                    composer.U(1955676043);
                    boolean zChangedValue = composer.f(state4) | composer.h(host);
                    Object next3 = composer.K();
                    if (zChangedValue || next3 == none) {
                        next3 = new ResetQueryCoroutine(host, state4, null);
                        composer.e0(next3);
                    }
                    j4.e_2 function22 = (j4.e_2) next3;
                    composer.p(false);
                    // Keyed on the current long from state4, so each new value passes a new key to
                    // O.c_2.g along with a ResetQueryCoroutine for the host.
                    O.c_2.g(composer, function22, Long.valueOf(jLongValue));
                    boolean changed;
                    // PIN gate rule: a nonzero state4 value never gates. At zero, a
                    // PickerProfileSelection always gates, a DirectProfileSelection gates when
                    // getNeedsPin() is true, and null or any other selection does not. For
                    // example, 0 with a direct selection that needs a PIN gives true.
                    if (((Number) state4.getValue()).longValue() == 0) {
                        if (!(((ProfileSelection) state7.getValue()) instanceof PickerProfileSelection)) {
                            ProfileSelection profileSelection = (ProfileSelection) state7.getValue();
                            DirectProfileSelection directSelection = profileSelection instanceof DirectProfileSelection ? (DirectProfileSelection) profileSelection : null;
                            changed = directSelection != null && directSelection.getNeedsPin();
                        } else {
                            changed = true;
                        }
                    } else {
                        changed = false;
                    }
                    AppSettings appSettings = (AppSettings) state.getValue();
                    // A null settings value yields null for both the theme preset and the accent,
                    // and O.c_2.h receives both values along with a CategorySyncCoroutine.
                    String str = appSettings != null ? appSettings.themePreset : null;
                    AppSettings appSettings2 = (AppSettings) state.getValue();
                    Long lValueOf2 = appSettings2 != null ? Long.valueOf(appSettings2.customAccentArgb) : null;
                    composer.U(1955688347);
                    boolean zChangedValue2 = composer.f(state);
                    Object next4 = composer.K();
                    if (zChangedValue2 || next4 == none) {
                        next4 = new CategorySyncCoroutine(state, null);
                        composer.e0(next4);
                    }
                    j4.e_2 function23 = (j4.e_2) next4;
                    composer.p(false);
                    O.c_2.h(str, lValueOf2, function23, composer);
                    // PinGateContent receives the gate flag, the host and the seven states built
                    // above. The constant 583390471 is the key W.c_2.c gets for this lambda.
                    DividerKt.panel(androidx.compose.foundation.layout.c_2.c, null, 0L, 0L, null, 0.0f, W.c_2.c(583390471, composer, new PinGateContent(changed, host, state, state2, state7, state3, state6, state4, state5)), composer, 1572870, 62);
                }
                return W3.B_2.a;
            }
            default: {
                O.o_2 composer2 = (O.o_2) p0;
                if ((((Number) p1).intValue() & 3) == 2 && composer2.B()) {
                    composer2.O();
                } else {
                    // Reuses kind 0 for the inner content, so both kinds draw the same screen
                    // body.
                    ResultKt.container(0.0f, W.c_2.c(-1334849341, composer2, new ScreenComposer(this.host, 0)), composer2, 48, 1);
                }
                return W3.B_2.a;
            }
        }
    }
}
