package app.navigation;

import app.settings.ActionCallback2;
import app.settings.ActionHandler;

import android.app.Activity;
import android.content.Context;
import android.os.BaseBundle;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.common.IconLibrary;
import app.ui.compose3.AppComposables;
import app.contract.ActivityContract;
import app.player.ui.PlaylistViewModel;
import app.player.ui.PlaylistUiState;
import app.profile.ui.PlayerSections;
import app.profile.ui.ComposableWidgets;
import app.profile.ui.ViewModelFactoryHelper;
import app.resources.StringResources;
import app.ui.CoroutineFailure;
import app.ui.hide.HideScreenKt;
import app.ui.layout.CursorUtil;
import app.ui.layout.Duration;
import app.ui.badge.CommonUiKt;
import app.ui2.RouteNavigationAction;
import app.ui3.ComposeScreensKt;
import app.multi.DividerKt;
import app.sync.ActivityLauncher;
import app.channels2.ChannelDetailsScreens;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * One screen body per destination, chosen by screenIndex; every value outside 0 to 12 falls
 * through to the default branch, so adding a screen means adding a case before default rather than
 * reusing a higher number.
 */
public final class RouteContent implements j4.g_2 {
    // Selects which screen this destination renders.
    public final int screenIndex;
    /**
     * The navigator every callback is built around; callbacks capture it, so they are rebuilt
     * whenever it changes.
     */
    public final G1.E_2 navigator;

    public RouteContent(G1.E_2 navigator, int screenIndex) {
        this.screenIndex = screenIndex;
        this.navigator = navigator;
    }

    @Override
    public final Object o(Object scope, Object boxScope, Object composer, Object changed) {
        switch (screenIndex) {
            case 0:
            {
                q.f_2 contentScope = (q.f_2) scope;
                G1.i_2 box = (G1.i_2) boxScope;
                O.o_2 c = (O.o_2) composer;
                ((Number) changed).intValue();
                // The composition local may hold a non-Activity context, so the cast is guarded
                // and the activity may be null.
                Object activityValue = c.k(AndroidCompositionLocals_androidKt.b);
                Activity activity;
                if (activityValue instanceof Activity) {
                    activity = (Activity) activityValue;
                } else {
                    activity = null;
                }
                c.U(-850186240);
                G1.E_2 navigator = this.navigator;
                boolean nav = c.h(navigator);
                Object value = c.K();
                O.S_2 empty = O.k_2.a;
                // Each callback is remembered: it is rebuilt only when the navigator changed or
                // the slot is still empty, which keeps its identity stable across recompositions.
                if (nav || value == empty) {
                    // The second constructor argument picks the action inside IdNamePair; numbers
                    // 20 to 29 are spread across the screens here and must stay distinct per
                    // callback.
                    value = new IdNamePair(navigator, 20);
                    c.e0(value);
                }
                j4.a_2 onBack = (j4.a_2) value;
                boolean changedNav = CoroutineFailure.rememberedChanged(c, false, -850183771, navigator);
                Object value2 = c.K();
                if (changedNav || value2 == empty) {
                    value2 = new IdNamePair(navigator, 21);
                    c.e0(value2);
                }
                j4.a_2 onBack2 = (j4.a_2) value2;
                // Closes the group opened before the callbacks; every U call needs a matching
                // p(false) or the composer's group stack goes out of balance.
                c.p(false);
                c.U(-850179078);
                boolean changedActivity = c.h(activity);
                Object value3 = c.K();
                // Rebuilt when the activity changes, including when it turns null.
                if (changedActivity || value3 == empty) {
                    value3 = new EpisodeInfo(activity, 1);
                    c.e0(value3);
                }
                j4.a_2 onBack3 = (j4.a_2) value3;
                c.p(false);
                // The arguments may be absent; then no pin is passed.
                BaseBundle bundle = box.g();
                Long pin;
                if (bundle != null) {
                    // A non-positive pin argument counts as no pin.
                    long pinValue = bundle.getLong("pin");
                    pin = pinValue;
                    // getLong returns 0 when the key is missing, so 0 and negative values both
                    // become null, for example 0 gives null and 7 gives 7.
                    if (pinValue <= 0L) {
                        pin = null;
                    }
                } else {
                    pin = null;
                }
                PlayerSections.renderProfileScreen(onBack, onBack2, onBack3, pin, null, c, 0);
                return W3.B_2.a;
            }
            case 1:
            {
                q.f_2 contentScope = (q.f_2) scope;
                G1.i_2 box = (G1.i_2) boxScope;
                O.o_2 c = (O.o_2) composer;
                ((Number) changed).intValue();
                c.U(-850166194);
                G1.E_2 navigator = this.navigator;
                boolean nav = c.h(navigator);
                Object value = c.K();
                O.S_2 empty = O.k_2.a;
                if (nav || value == empty) {
                    value = new IdNamePair(navigator, 22);
                    c.e0(value);
                }
                j4.a_2 onBack = (j4.a_2) value;
                c.p(false);
                // The wrapped form of onBack, not the raw lambda, is what the screen receives.
                j4.a_2 wrapped = IconLibrary.wrap(onBack, c);
                c.U(-850164249);
                boolean nav1 = c.h(navigator);
                Object value2 = c.K();
                if (nav1 || value2 == empty) {
                    value2 = new RouteNavigationAction(navigator, 20);
                    c.e0(value2);
                }
                j4.c_2 onSelect = (j4.c_2) value2;
                boolean changedNav = CoroutineFailure.rememberedChanged(c, false, -850161627, navigator);
                Object value3 = c.K();
                if (changedNav || value3 == empty) {
                    value3 = new IdNamePair(navigator, 23);
                    c.e0(value3);
                }
                j4.a_2 onBack2 = (j4.a_2) value3;
                c.p(false);
                CursorUtil.renderScreen(wrapped, onSelect, onBack2, null, c, 0);
                return W3.B_2.a;
            }
            case 2:
            {
                q.f_2 contentScope = (q.f_2) scope;
                G1.i_2 box = (G1.i_2) boxScope;
                O.o_2 c = (O.o_2) composer;
                ((Number) changed).intValue();
                c.U(-850141042);
                G1.E_2 navigator = this.navigator;
                boolean nav = c.h(navigator);
                Object value = c.K();
                if (nav || value == O.k_2.a) {
                    value = new IdNamePair(navigator, 24);
                    c.e0(value);
                }
                j4.a_2 onBack = (j4.a_2) value;
                c.p(false);
                HideScreenKt.renderScreen(0, c, onBack, null);
                return W3.B_2.a;
            }
            case 3:
            {
                q.f_2 contentScope = (q.f_2) scope;
                G1.i_2 box = (G1.i_2) boxScope;
                O.o_2 c = (O.o_2) composer;
                ((Number) changed).intValue();
                // The group keys opened here are closed by the two p(false) calls after the view
                // model is obtained; moving those calls breaks group nesting.
                c.V(1890788296);
                ViewModelStoreOwner owner = D1.b_2.a(c);
                // Without an owner no view model can be scoped, so composition fails here instead
                // of later.
                if (owner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                androidx.lifecycle.Z_2 factory = ViewModelFactoryHelper.createFactory(owner, c);
                c.V(1729797275);
                // Owners that supply default creation extras pass them on; all others get the
                // fixed default extras.
                C1.c_2 extras = owner instanceof androidx.lifecycle.j_2 ? ((androidx.lifecycle.j_2) owner).d() : C1.a_2.b;
                androidx.lifecycle.X_2 viewModelInstance = IconLibrary.obtainViewModel(PlaylistViewModel.class, owner, null, factory, extras, c);
                c.p(false);
                c.p(false);
                PlaylistViewModel viewModel = (PlaylistViewModel) viewModelInstance;
                // uiState is read during composition, so changes to the view model's events
                // recompose this screen.
                O.Y_2 uiState = DividerKt.collectState(viewModel.uiEvents, c);
                Context context = (Context) c.k(AndroidCompositionLocals_androidKt.b);
                ActivityContract contract = new ActivityContract(0);
                c.U(-850607969);
                // Bitwise OR, not short circuit, so every h call runs and records its input in the
                // composer each time.
                boolean ctx = c.h(viewModel) | c.h(context);
                Object value = c.K();
                O.S_2 empty = O.k_2.a;
                if (ctx || value == empty) {
                    value = new ActionHandler(viewModel, context, 27);
                    c.e0(value);
                }
                j4.c_2 onResult = (j4.c_2) value;
                c.p(false);
                ActivityLauncher launcher = CommonUiKt.rememberLauncher(contract, onResult, c, 0);
                PlaylistUiState state = (PlaylistUiState) uiState.getValue();
                c.U(-850596746);
                // The effect is rebuilt when the state holder, context, view model or navigator
                // changes; f is used for uiState and h for the rest.
                boolean ctx1 = c.f(uiState) | c.h(context) | c.h(viewModel);
                G1.E_2 navigator = this.navigator;
                boolean ctx2 = ctx1 | c.h(navigator);
                Object value2 = c.K();
                if (ctx2 || value2 == empty) {
                    // Built with this.navigator, the same object checked just above.
                    CheckRepositoryContinuation continuation = new CheckRepositoryContinuation(context, viewModel, this.navigator, uiState, null);
                    c.e0(continuation);
                    value2 = continuation;
                }
                j4.e_2 effect = (j4.e_2) value2;
                c.p(false);
                // Runs the effect keyed on the current state, so it restarts each time the state
                // value changes.
                O.c_2.g(c, effect, state);
                c.U(-850570014);
                boolean nav = c.h(navigator);
                Object value3 = c.K();
                if (nav || value3 == empty) {
                    value3 = new IdNamePair(navigator, 16);
                    c.e0(value3);
                }
                j4.a_2 onBack = (j4.a_2) value3;
                boolean changedA = CoroutineFailure.rememberedChanged(c, false, -850567744, navigator);
                Object value4 = c.K();
                if (changedA || value4 == empty) {
                    value4 = new IdNamePair(navigator, 17);
                    c.e0(value4);
                }
                j4.a_2 onBack2 = (j4.a_2) value4;
                boolean changedB = CoroutineFailure.rememberedChanged(c, false, -850565539, navigator);
                Object value5 = c.K();
                if (changedB || value5 == empty) {
                    value5 = new IdNamePair(navigator, 18);
                    c.e0(value5);
                }
                j4.a_2 onBack3 = (j4.a_2) value5;
                c.p(false);
                c.U(-850563085);
                // The action depends on scope, launcher and context, so a change in any of them
                // rebuilds it.
                boolean ctx3 = c.h(scope) | c.h(launcher) | c.h(context);
                Object value6 = c.K();
                if (ctx3 || value6 == empty) {
                    value6 = new ActionCallback2((q.f_2) scope, launcher, context);
                    c.e0(value6);
                }
                j4.a_2 onAction = (j4.a_2) value6;
                boolean changedC = CoroutineFailure.rememberedChanged(c, false, -850551332, navigator);
                Object value7 = c.K();
                if (changedC || value7 == empty) {
                    value7 = new IdNamePair(navigator, 19);
                    c.e0(value7);
                }
                j4.a_2 onDismiss = (j4.a_2) value7;
                c.p(false);
                DividerKt.renderActionScreen(onBack, onBack2, onBack3, onAction, onDismiss, c, 0);
                return W3.B_2.a;
            }
            case 4:
            {
                q.f_2 contentScope = (q.f_2) scope;
                G1.i_2 box = (G1.i_2) boxScope;
                O.o_2 c = (O.o_2) composer;
                ((Number) changed).intValue();
                c.U(-850131922);
                G1.E_2 navigator = this.navigator;
                boolean nav = c.h(navigator);
                Object value = c.K();
                O.S_2 empty = O.k_2.a;
                if (nav || value == empty) {
                    value = new IdNamePair(navigator, 27);
                    c.e0(value);
                }
                j4.a_2 onBack = (j4.a_2) value;
                boolean changedA = CoroutineFailure.rememberedChanged(c, false, -850130354, navigator);
                Object value2 = c.K();
                if (changedA || value2 == empty) {
                    value2 = new IdNamePair(navigator, 28);
                    c.e0(value2);
                }
                j4.a_2 onBack2 = (j4.a_2) value2;
                boolean changedB = CoroutineFailure.rememberedChanged(c, false, -850128434, navigator);
                Object value3 = c.K();
                if (changedB || value3 == empty) {
                    value3 = new IdNamePair(navigator, 29);
                    c.e0(value3);
                }
                j4.a_2 onBack3 = (j4.a_2) value3;
                c.p(false);
                AppComposables.renderScreen(onBack, onBack2, onBack3, null, c, 0);
                return W3.B_2.a;
            }
            case 5:
            {
                q.f_2 contentScope = (q.f_2) scope;
                G1.i_2 box = (G1.i_2) boxScope;
                O.o_2 c = (O.o_2) composer;
                ((Number) changed).intValue();
                c.U(-850119634);
                G1.E_2 navigator = this.navigator;
                boolean nav = c.h(navigator);
                Object value = c.K();
                if (nav || value == O.k_2.a) {
                    // RouteNavigation index 0 is this screen's back action; the indices used in
                    // these branches run from 0 to 12.
                    value = new RouteNavigation(navigator, 0);
                    c.e0(value);
                }
                j4.a_2 onBack = (j4.a_2) value;
                c.p(false);
                app.ui.AppScreensKt.renderScreen(onBack, null, c, 0);
                return W3.B_2.a;
            }
            case 6:
            {
                q.f_2 contentScope = (q.f_2) scope;
                G1.i_2 box = (G1.i_2) boxScope;
                O.o_2 c = (O.o_2) composer;
                ((Number) changed).intValue();
                c.U(-850114066);
                G1.E_2 navigator = this.navigator;
                boolean nav = c.h(navigator);
                Object value = c.K();
                O.S_2 empty = O.k_2.a;
                if (nav || value == empty) {
                    value = new RouteNavigation(navigator, 1);
                    c.e0(value);
                }
                j4.a_2 onBack = (j4.a_2) value;
                boolean changedNav = CoroutineFailure.rememberedChanged(c, false, -850112278, navigator);
                Object value2 = c.K();
                if (changedNav || value2 == empty) {
                    value2 = new RouteNavigationAction(navigator, 21);
                    c.e0(value2);
                }
                j4.c_2 onSelect = (j4.c_2) value2;
                c.p(false);
                ComposableWidgets.renderScreen(onBack, onSelect, null, c, 0);
                return W3.B_2.a;
            }
            case 7:
            {
                q.f_2 contentScope = (q.f_2) scope;
                G1.i_2 box = (G1.i_2) boxScope;
                O.o_2 c = (O.o_2) composer;
                ((Number) changed).intValue();
                c.U(-850107186);
                G1.E_2 navigator = this.navigator;
                boolean nav = c.h(navigator);
                Object value = c.K();
                if (nav || value == O.k_2.a) {
                    value = new RouteNavigation(navigator, 2);
                    c.e0(value);
                }
                j4.a_2 onBack = (j4.a_2) value;
                c.p(false);
                ChannelDetailsScreens.renderScreen(IconLibrary.wrap(onBack, c), null, c, 0);
                return W3.B_2.a;
            }
            case 8:
            {
                q.f_2 contentScope = (q.f_2) scope;
                G1.i_2 box = (G1.i_2) boxScope;
                O.o_2 c = (O.o_2) composer;
                ((Number) changed).intValue();
                Context context = (Context) c.k(AndroidCompositionLocals_androidKt.b);
                c.U(-850081842);
                G1.E_2 navigator = this.navigator;
                boolean nav = c.h(navigator);
                Object value = c.K();
                O.S_2 empty = O.k_2.a;
                if (nav || value == empty) {
                    value = new RouteNavigation(navigator, 4);
                    c.e0(value);
                }
                j4.a_2 onBack = (j4.a_2) value;
                boolean changedNav = CoroutineFailure.rememberedChanged(c, false, -850080078, navigator);
                Object value2 = c.K();
                if (changedNav || value2 == empty) {
                    value2 = new RouteNavigationAction(navigator, 22);
                    c.e0(value2);
                }
                j4.c_2 onSelect = (j4.c_2) value2;
                c.p(false);
                c.U(-850076399);
                // The content scope is checked, but the handler is built from scope, which holds
                // the same object.
                boolean ctx = c.h(contentScope) | c.h(context) | c.h(navigator);
                Object value3 = c.K();
                if (ctx || value3 == empty) {
                    value3 = new ActionHandler((q.f_2) scope, navigator, context);
                    c.e0(value3);
                }
                j4.c_2 onAction = (j4.c_2) value3;
                c.p(false);
                Duration.renderScreen(onBack, onSelect, onAction, c, 0);
                return W3.B_2.a;
            }
            case 9:
            {
                q.f_2 contentScope = (q.f_2) scope;
                G1.i_2 box = (G1.i_2) boxScope;
                O.o_2 c = (O.o_2) composer;
                ((Number) changed).intValue();
                c.U(-850545138);
                G1.E_2 navigator = this.navigator;
                boolean nav = c.h(navigator);
                Object value = c.K();
                O.S_2 empty = O.k_2.a;
                if (nav || value == empty) {
                    value = new IdNamePair(navigator, 25);
                    c.e0(value);
                }
                j4.a_2 onBack = (j4.a_2) value;
                boolean changedA = CoroutineFailure.rememberedChanged(c, false, -850543371, navigator);
                Object value2 = c.K();
                if (changedA || value2 == empty) {
                    value2 = new IdNamePair(navigator, 26);
                    c.e0(value2);
                }
                j4.a_2 onBack2 = (j4.a_2) value2;
                c.p(false);
                DividerKt.renderScreen(onBack, onBack2, null, c, 0);
                return W3.B_2.a;
            }
            case 10:
            {
                q.f_2 contentScope = (q.f_2) scope;
                G1.i_2 box = (G1.i_2) boxScope;
                O.o_2 c = (O.o_2) composer;
                ((Number) changed).intValue();
                c.U(-850534130);
                G1.E_2 navigator = this.navigator;
                boolean nav = c.h(navigator);
                Object value = c.K();
                O.S_2 empty = O.k_2.a;
                if (nav || value == empty) {
                    value = new RouteNavigation(navigator, 5);
                    c.e0(value);
                }
                j4.a_2 onBack = (j4.a_2) value;
                boolean changedA = CoroutineFailure.rememberedChanged(c, false, -850532452, navigator);
                Object value2 = c.K();
                if (changedA || value2 == empty) {
                    value2 = new RouteNavigation(navigator, 6);
                    c.e0(value2);
                }
                j4.a_2 onBack2 = (j4.a_2) value2;
                c.p(false);
                app.ui.AppScreensKt.renderSetupPrompt(onBack, onBack2, null, c, 0);
                return W3.B_2.a;
            }
            case 11:
            {
                q.f_2 contentScope = (q.f_2) scope;
                G1.i_2 box = (G1.i_2) boxScope;
                O.o_2 c = (O.o_2) composer;
                ((Number) changed).intValue();
                c.U(-850527250);
                G1.E_2 navigator = this.navigator;
                boolean nav = c.h(navigator);
                Object value = c.K();
                O.S_2 empty = O.k_2.a;
                if (nav || value == empty) {
                    value = new RouteNavigation(navigator, 7);
                    c.e0(value);
                }
                j4.a_2 onBack = (j4.a_2) value;
                boolean changedA = CoroutineFailure.rememberedChanged(c, false, -850525572, navigator);
                Object value2 = c.K();
                if (changedA || value2 == empty) {
                    value2 = new RouteNavigation(navigator, 8);
                    c.e0(value2);
                }
                j4.a_2 onBack2 = (j4.a_2) value2;
                c.p(false);
                IconLibrary.renderSetupPrompt(onBack, onBack2, null, c, 0);
                return W3.B_2.a;
            }
            case 12:
            {
                q.f_2 contentScope = (q.f_2) scope;
                G1.i_2 box = (G1.i_2) boxScope;
                O.o_2 c = (O.o_2) composer;
                ((Number) changed).intValue();
                c.U(-850520562);
                G1.E_2 navigator = this.navigator;
                boolean nav = c.h(navigator);
                Object value = c.K();
                O.S_2 empty = O.k_2.a;
                if (nav || value == empty) {
                    value = new RouteNavigation(navigator, 9);
                    c.e0(value);
                }
                j4.a_2 onBack = (j4.a_2) value;
                boolean changedA = CoroutineFailure.rememberedChanged(c, false, -850518884, navigator);
                Object value2 = c.K();
                if (changedA || value2 == empty) {
                    value2 = new RouteNavigation(navigator, 10);
                    c.e0(value2);
                }
                j4.a_2 onBack2 = (j4.a_2) value2;
                c.p(false);
                ComposeScreensKt.renderSetupPrompt(onBack, onBack2, null, c, 0);
                return W3.B_2.a;
            }
            default:
            {
                q.f_2 contentScope = (q.f_2) scope;
                G1.i_2 box = (G1.i_2) boxScope;
                O.o_2 c = (O.o_2) composer;
                ((Number) changed).intValue();
                // The default branch also serves every unknown index, so it shows the home prompt.
                c.U(-850513743);
                G1.E_2 navigator = this.navigator;
                boolean nav = c.h(navigator);
                Object value = c.K();
                O.S_2 empty = O.k_2.a;
                if (nav || value == empty) {
                    value = new RouteNavigation(navigator, 11);
                    c.e0(value);
                }
                j4.a_2 onBack = (j4.a_2) value;
                boolean changedA = CoroutineFailure.rememberedChanged(c, false, -850512082, navigator);
                Object value2 = c.K();
                if (changedA || value2 == empty) {
                    value2 = new RouteNavigation(navigator, 12);
                    c.e0(value2);
                }
                j4.a_2 onBack2 = (j4.a_2) value2;
                c.p(false);
                StringResources.renderHomePrompt(onBack, onBack2, null, c, 0);
                return W3.B_2.a;
            }
        }
    }
}
