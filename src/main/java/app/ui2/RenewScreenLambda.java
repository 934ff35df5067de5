/*
 * Renders the content of navigation destinations in a Compose navigation graph. Each
 * RenewScreenLambda is a Function4 fixed to one destination by its variant number, and it receives
 * the animated content scope, the back stack entry, the composer and the change flags. Each branch
 * remembers navigation callbacks built around the shared NavHostController, rebuilds them only
 * when that controller object changes, and passes them to one screen composable. Variants 0 to 20
 * are written inline, 21 to 28 go to private helpers, and any other value draws the home screen.
 * The home screen pulls state from three Hilt view models and layers confirm, ad, renew and error
 * dialogs over it.
 */
package app.ui2;

import android.app.Activity;
import android.os.BaseBundle;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import app.hide.ui.ResetStateAction;
import ads.AdConstants;
import ads.AdPlacement;
import app.announcement.HomeAnnouncementSummary;
import app.catchup.CatchupViewModel2;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import app.ui.badge.CommonUiKt;
import app.channels.ui.RecordingContent;
import app.channels.ui.RecordingViewModel;
import app.data.model.ActionConfig;
import app.dispatch.PlacementAction;
import app.effects.EffectsKt;
import app.errors.ErrorAction;
import app.errors.ErrorInfo;
import app.home.HomeDownloadSummary;
import app.home.RenewComposablesKtKt;
import app.home.HomeUiState;
import app.home.HomeViewModel;
import app.home.SectionType;
import app.navigation.MessageEffect;
import app.navigation.MoveToBackAction;
import app.navigation.NavigateAction;
import app.navigation.ReleaseAction;
import app.navigation.ResetValueAction;
import app.pages.PagesKt;
import app.profile.ConfirmDialogKt;
import app.profile.ui.ProfileHolder;
import app.screens.KindScreensKt;
import app.utilities.UiHelpers;
import app.channels.BackupScreenKt;
import app.channels.UiUtils;

import com.telvivik.player.data.account.Problem;
import com.telvivik.player.data.catchup.CatchupSummary;
import com.telvivik.player.data.config.RenewConfig;
import com.telvivik.player.data.renew.ExpiringRenewItem;

import java.util.Iterator;
import java.util.List;

/**
 * A four-argument function object whose behaviour is fixed at construction by variant. The same
 * class serves many destinations, so one instance per destination is expected, each built with its
 * own number and the same controller.
 */
public final class RenewScreenLambda implements Function4 {
    /**
     * Selects the branch in invoke. Values 0 to 28 each have their own branch. Every other int,
     * including negatives, falls through to the home screen, so a wrong number still renders
     * something instead of failing.
     */
    public final int variant;
    /**
     * The controller captured by every navigation callback built here. Its object identity is the
     * remember key for nearly all of those callbacks, so handing in a new controller rebuilds them
     * on the next recomposition.
     */
    public final NavHostController host;

    /**
     * Stores both values without checking them. A variant outside 0 to 28 is accepted and later
     * shows the home screen, and a null controller is only noticed when a callback tries to
     * navigate.
     */
    public RenewScreenLambda(NavHostController apiClient, int i) {
        this.variant = i;
        this.host = apiClient;
    }

    /**
     * Variant 21 draws the series DetailScreen, the same composable as case 15. Here the callbacks
     * are NavigationAction 25 and RouteNavigationAction 16 and 17 rather than that case's codes.
     * The scope and back stack entry are cast but never read.
     */
    private final Object renderPanelOne(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope contentScope = (AnimatedContentScope) obj;
        NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        ((Number) obj4).intValue();
        // Each remembered callback sits in its own replace group with a fixed key. Every start
        // must be matched by an end before the next group opens, or the composer reads later slots
        // from the wrong positions on recomposition.
        composer.startReplaceGroup(-850356594);
        NavHostController apiClient = this.host;
        // changedInstance compares the controller by identity with the one stored at this slot
        // last time. On first composition rememberedValue returns the Empty sentinel, so the
        // callback is built and stored. Later recompositions reuse the same object until a
        // different controller arrives, which keeps the screen's parameters stable between frames.
        boolean changed = composer.changedInstance(apiClient);
        Object cached = composer.rememberedValue();
        if (changed || cached == Composer.Companion.getEmpty()) {
            cached = new NavigationAction(apiClient, 25);
            composer.updateRememberedValue(cached);
        }
        Function0 action = (Function0) cached;
        composer.endReplaceGroup(); composer.startReplaceGroup(-850354765); boolean changed2 = composer.changedInstance(apiClient);
        Object cached2 = composer.rememberedValue();
        if (changed2 || cached2 == Composer.Companion.getEmpty()) {
            // RouteNavigationAction is used as a Function1, so the screen supplies one argument
            // when it invokes this callback, unlike the no-argument NavigationAction above.
            cached2 = new RouteNavigationAction(apiClient, 16);
            composer.updateRememberedValue(cached2);
        }
        Function1 handler = (Function1) cached2;
        composer.endReplaceGroup(); composer.startReplaceGroup(-850351830); boolean changed3 = composer.changedInstance(apiClient);
        Object cached3 = composer.rememberedValue();
        if (changed3 || cached3 == Composer.Companion.getEmpty()) {
            cached3 = new RouteNavigationAction(apiClient, 17);
            composer.updateRememberedValue(cached3);
        }
        Function1 handler2 = (Function1) cached3;
        composer.endReplaceGroup();
        // The trailing mask 8 marks the fourth argument as omitted under Compose's
        // default-parameter convention. The null passed there is therefore replaced by the
        // composable's own default.
        app.series.DetailComposablesKtKt.DetailScreen(action, handler, handler2, null, composer, 0, 8);
        return Unit.INSTANCE;
    }

    /**
     * Variant 22 draws GuideScreen, the same composable as case 5, with three no-argument
     * callbacks built from NavigationAction 26, 27 and 28. Each callback has its own keyed group,
     * in the order they are passed.
     */
    private final Object renderPanelTwo(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope contentScope = (AnimatedContentScope) obj;
        NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        ((Number) obj4).intValue();
        composer.startReplaceGroup(-850345362);
        NavHostController apiClient = this.host;
        boolean changed = composer.changedInstance(apiClient);
        Object cached = composer.rememberedValue();
        if (changed || cached == Composer.Companion.getEmpty()) {
            cached = new NavigationAction(apiClient, 26);
            composer.updateRememberedValue(cached);
        }
        Function0 action = (Function0) cached;
        composer.endReplaceGroup(); composer.startReplaceGroup(-850343749); boolean changed2 = composer.changedInstance(apiClient);
        Object cached2 = composer.rememberedValue();
        if (changed2 || cached2 == Composer.Companion.getEmpty()) {
            cached2 = new NavigationAction(apiClient, 27);
            composer.updateRememberedValue(cached2);
        }
        Function0 action2 = (Function0) cached2;
        composer.endReplaceGroup(); composer.startReplaceGroup(-850341662); boolean changed3 = composer.changedInstance(apiClient);
        Object cached3 = composer.rememberedValue();
        if (changed3 || cached3 == Composer.Companion.getEmpty()) {
            cached3 = new NavigationAction(apiClient, 28);
            composer.updateRememberedValue(cached3);
        }
        Function0 action3 = (Function0) cached3;
        composer.endReplaceGroup();
        // Mask 8 again defaults the fourth argument, so the null is not what GuideScreen receives.
        app.guide.GuideScreenKtKt.GuideScreen(action, action2, action3, null, composer, 0, 8);
        return Unit.INSTANCE;
    }

    /**
     * Variant 23 draws CatchupScreen, like case 2, but with NavigateAction 3 and 4. Its first
     * callback is also passed through rememberClickGuard before CatchupScreen sees it, which case
     * 2 does not do.
     */
    private final Object renderTitleBar(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope contentScope = (AnimatedContentScope) obj;
        NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        ((Number) obj4).intValue();
        composer.startReplaceGroup(-850301586);
        NavHostController apiClient = this.host;
        boolean changed = composer.changedInstance(apiClient);
        Object cached = composer.rememberedValue();
        if (changed || cached == Composer.Companion.getEmpty()) {
            cached = new NavigateAction(apiClient, 3);
            composer.updateRememberedValue(cached);
        }
        Function0 action = (Function0) cached;
        composer.endReplaceGroup();
        // rememberClickGuard is called between the two replace groups and takes the composer, so
        // whatever it remembers occupies slots at exactly this position. It must stay between the
        // two groups, because moving it shifts the slots of the second group. CatchupScreen
        // receives the returned function, not the raw action.
        Function0 guardedAction = UiHelpers.rememberClickGuard(action, composer);
        composer.startReplaceGroup(-850299998);
        boolean changed2 = composer.changedInstance(apiClient);
        Object cached2 = composer.rememberedValue();
        if (changed2 || cached2 == Composer.Companion.getEmpty()) {
            cached2 = new NavigateAction(apiClient, 4);
            composer.updateRememberedValue(cached2);
        }
        Function0 action2 = (Function0) cached2;
        composer.endReplaceGroup();
        // Mask 4 marks the third argument as omitted, so the null gives way to the composable's
        // default.
        CommonUiKt.CatchupScreen(guardedAction, action2, null, composer, 0, 4);
        return Unit.INSTANCE;
    }

    /**
     * Variant 24 draws CatchupPlayerScreen with NavigateAction 5 (run through rememberClickGuard)
     * and NavigateAction 6 (passed unwrapped). It is the guarded counterpart of case 3.
     */
    private final Object renderSubtitle(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope contentScope = (AnimatedContentScope) obj;
        NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        ((Number) obj4).intValue();
        composer.startReplaceGroup(-850292690);
        NavHostController apiClient = this.host;
        boolean changed = composer.changedInstance(apiClient);
        Object cached = composer.rememberedValue();
        if (changed || cached == Composer.Companion.getEmpty()) {
            cached = new NavigateAction(apiClient, 5);
            composer.updateRememberedValue(cached);
        }
        Function0 action = (Function0) cached;
        composer.endReplaceGroup();
        // Same wrapping as in the variant 23 helper. The wrapper is obtained after the first group
        // closes and before the second opens.
        Function0 guardedAction = UiHelpers.rememberClickGuard(action, composer);
        composer.startReplaceGroup(-850290950);
        boolean changed2 = composer.changedInstance(apiClient);
        Object cached2 = composer.rememberedValue();
        if (changed2 || cached2 == Composer.Companion.getEmpty()) {
            cached2 = new NavigateAction(apiClient, 6);
            composer.updateRememberedValue(cached2);
        }
        Function0 action2 = (Function0) cached2;
        composer.endReplaceGroup();
        PlayerScreensKt.CatchupPlayerScreen(guardedAction, action2, null, composer, 0, 4);
        return Unit.INSTANCE;
    }

    /**
     * Variant 25 calls UiUtils.Companion.observeViewModelContent, as case 1 does, with one
     * callback built from NavigateAction 12.
     */
    private final Object renderBackButton(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope contentScope = (AnimatedContentScope) obj;
        NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        ((Number) obj4).intValue();
        composer.startReplaceGroup(-850283442);
        NavHostController apiClient = this.host;
        boolean changed = composer.changedInstance(apiClient);
        Object cached = composer.rememberedValue();
        if (changed || cached == Composer.Companion.getEmpty()) {
            cached = new NavigateAction(apiClient, 12);
            composer.updateRememberedValue(cached);
        }
        Function0 action = (Function0) cached;
        composer.endReplaceGroup();
        // Mask 2 marks the second argument as omitted, so the null is replaced by the default.
        UiUtils.Companion.observeViewModelContent(action, null, composer, 0, 2);
        return Unit.INSTANCE;
    }

    /**
     * Variant 26 draws the download screen, like case 4, with NavigateAction 13 as its no-argument
     * callback and RouteNavigationAction 19 as its one-argument handler.
     */
    private final Object renderFooter(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope contentScope = (AnimatedContentScope) obj;
        NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        ((Number) obj4).intValue();
        composer.startReplaceGroup(-850277970);
        NavHostController apiClient = this.host;
        boolean changed = composer.changedInstance(apiClient);
        Object cached = composer.rememberedValue();
        if (changed || cached == Composer.Companion.getEmpty()) {
            cached = new NavigateAction(apiClient, 13);
            composer.updateRememberedValue(cached);
        }
        Function0 action = (Function0) cached;
        composer.endReplaceGroup(); composer.startReplaceGroup(-850276377); boolean changed2 = composer.changedInstance(apiClient);
        Object cached2 = composer.rememberedValue();
        if (changed2 || cached2 == Composer.Companion.getEmpty()) {
            cached2 = new RouteNavigationAction(apiClient, 19);
            composer.updateRememberedValue(cached2);
        }
        Function1 handler = (Function1) cached2;
        composer.endReplaceGroup();
        // Mask 4 defaults the third argument, so the null placeholder is not used as given.
        DownloadUiKtKt.renderDownloadScreen(action, handler, null, composer, 0, 4);
        return Unit.INSTANCE;
    }

    /**
     * Variant 27 draws TrackPlayerScreen, like case 13, but wraps its only callback,
     * NavigateAction 14, with rememberClickGuard.
     */
    private final Object renderLoader(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope contentScope = (AnimatedContentScope) obj;
        NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        ((Number) obj4).intValue();
        composer.startReplaceGroup(-850267154);
        NavHostController apiClient = this.host;
        boolean changed = composer.changedInstance(apiClient);
        Object cached = composer.rememberedValue();
        if (changed || cached == Composer.Companion.getEmpty()) {
            cached = new NavigateAction(apiClient, 14);
            composer.updateRememberedValue(cached);
        }
        Function0 action = (Function0) cached;
        composer.endReplaceGroup();
        // The guard is obtained inside the argument list but still after endReplaceGroup, so its
        // slots follow the action's group just as in the other guarded helpers.
        PlayerScreensKt.TrackPlayerScreen(UiHelpers.rememberClickGuard(action, composer), null, composer, 0, 2);
        return Unit.INSTANCE;
    }

    /**
     * Variant 28 draws BackupScreen, like case 6, with its single callback NavigateAction 15 run
     * through rememberClickGuard.
     */
    private final Object renderEmptyState(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope contentScope = (AnimatedContentScope) obj;
        NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        ((Number) obj4).intValue();
        composer.startReplaceGroup(-850261650);
        NavHostController apiClient = this.host;
        boolean changed = composer.changedInstance(apiClient);
        Object cached = composer.rememberedValue();
        if (changed || cached == Composer.Companion.getEmpty()) {
            cached = new NavigateAction(apiClient, 15);
            composer.updateRememberedValue(cached);
        }
        Function0 action = (Function0) cached;
        composer.endReplaceGroup();
        BackupScreenKt.BackupScreen(UiHelpers.rememberClickGuard(action, composer), null, composer, 0);
        return Unit.INSTANCE;
    }

    // Each variant renders the content of one navigation destination.
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Cases 0 to 20 build their callbacks inline. Cases 21 to 28 forward all four untouched
        // arguments to the private helpers. The default branch covers every other value by drawing
        // the home screen with its view models and dialogs.
        switch (this.variant) {
            case 0: {
                // The arguments arrive untyped through Function4. A caller that does not pass
                // scope, back stack entry, composer and a Number, in that order, fails here with
                // ClassCastException before anything is drawn.
                AnimatedContentScope contentScope = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                ((Number) obj4).intValue();
                // Variant 0 wires the recordings screen with three callbacks: NavigationActionRef
                // 0, RouteNavigationAction 3 and NavigationAction 0. Each is remembered under its
                // own group key and keyed on the controller's identity.
                composer.startReplaceGroup(-1245988494);
                NavHostController apiClient = this.host;
                boolean changed = composer.changedInstance(apiClient);
                Object cached = composer.rememberedValue();
                if (changed || cached == Composer.Companion.getEmpty()) {
                    // Variants 7 to 17 use NavigationActionRef codes 11 to 22 rather than their own
                    // number; the codes are not the variant index.
                    cached = new NavigationActionRef(apiClient, 0);
                    composer.updateRememberedValue(cached);
                }
                // The remembered value is held as Object and cast to Function0 afterwards, so
                // NavigationActionRef has to be usable as Function0 or this line fails at runtime.
                Object clickAction = (Object) cached;
                composer.endReplaceGroup();
                Function0 action = (Function0) clickAction;
                composer.startReplaceGroup(-1245987015);
                boolean changed2 = composer.changedInstance(apiClient);
                Object cached2 = composer.rememberedValue();
                if (changed2 || cached2 == Composer.Companion.getEmpty()) {
                    cached2 = new RouteNavigationAction(apiClient, 3);
                    composer.updateRememberedValue(cached2);
                }
                Function1 handler = (Function1) cached2;
                composer.endReplaceGroup(); composer.startReplaceGroup(-1245984245); boolean changed3 = composer.changedInstance(apiClient);
                Object cached3 = composer.rememberedValue();
                if (changed3 || cached3 == Composer.Companion.getEmpty()) {
                    cached3 = new NavigationAction(apiClient, 0);
                    composer.updateRememberedValue(cached3);
                }
                Function0 action2 = (Function0) cached3;
                composer.endReplaceGroup();
                // The recordings screen, as the TV graph's ScreenContent default shows it: back,
                // play a recording by id, open the storage screen.
                composer.startReplaceableGroup(1890788296);
                // The owner comes from the nearest LocalViewModelStoreOwner provided above this
                // content. When none is provided, the branch throws instead of falling back.
                ViewModelStoreOwner storeOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, LocalViewModelStoreOwner.$stable);
                if (storeOwner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                // The Hilt factory is built for that owner, so RecordingViewModel gets its
                // dependencies from Hilt rather than from a no-argument constructor.
                ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(storeOwner, composer, 0);
                composer.startReplaceableGroup(1729797275);
                // Owners that expose default creation extras pass them on, which lets the view
                // model see things such as saved-state arguments. Other owners get the empty
                // extras.
                CreationExtras extras = storeOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) storeOwner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                // With a null key, the store holds one RecordingViewModel per owner. Every
                // recomposition gets the same instance back, and its state survives as long as the
                // owner does.
                ViewModel recordings = ViewModelKt.viewModel(RecordingViewModel.class, storeOwner, null, factory, extras, composer, 0, 0);
                // The two replaceable groups close in reverse of the order they opened, inner
                // first. Keeping that nesting intact keeps the following slots aligned.
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                RecordingContent.RecordingScreen(action, handler, action2, (RecordingViewModel) recordings, composer, 0);
                return Unit.INSTANCE;
            }
            // Variant 1 passes a single NavigationActionRef 1 callback to observeViewModelContent.
            // Mask 2 defaults the null second argument.
            case 1: {
                AnimatedContentScope contentScope = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                ((Number) obj4).intValue();
                composer.startReplaceGroup(-1245979598);
                NavHostController apiClient = this.host;
                boolean changed = composer.changedInstance(apiClient);
                Object cached = composer.rememberedValue();
                if (changed || cached == Composer.Companion.getEmpty()) {
                    cached = new NavigationActionRef(apiClient, 1);
                    composer.updateRememberedValue(cached);
                }
                Object clickAction = (Object) cached;
                composer.endReplaceGroup();
                UiUtils.Companion.observeViewModelContent((Function0) clickAction, null, composer, 0, 2);
                return Unit.INSTANCE;
            }
            // Variant 2 draws CatchupScreen with NavigationActionRef 2 and NavigationAction 1,
            // both unwrapped. Variant 23 draws the same screen but guards its first callback.
            case 2: {
                AnimatedContentScope contentScope = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                ((Number) obj4).intValue();
                composer.startReplaceGroup(-1245976078);
                NavHostController apiClient = this.host;
                boolean changed = composer.changedInstance(apiClient);
                Object cached = composer.rememberedValue();
                if (changed || cached == Composer.Companion.getEmpty()) {
                    cached = new NavigationActionRef(apiClient, 2);
                    composer.updateRememberedValue(cached);
                }
                Object clickAction = (Object) cached;
                composer.endReplaceGroup();
                Function0 action = (Function0) clickAction;
                composer.startReplaceGroup(-1245975498);
                boolean changed2 = composer.changedInstance(apiClient);
                Object cached2 = composer.rememberedValue();
                if (changed2 || cached2 == Composer.Companion.getEmpty()) {
                    cached2 = new NavigationAction(apiClient, 1);
                    composer.updateRememberedValue(cached2);
                }
                Function0 action2 = (Function0) cached2;
                composer.endReplaceGroup();
                CommonUiKt.CatchupScreen(action, action2, null, composer, 0, 4);
                return Unit.INSTANCE;
            }
            // Variant 3 draws CatchupPlayerScreen with NavigationActionRef 3 and NavigationAction
            // 2, in that order, neither one wrapped.
            case 3: {
                AnimatedContentScope contentScope = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                ((Number) obj4).intValue();
                composer.startReplaceGroup(-1245968910);
                NavHostController apiClient = this.host;
                boolean changed = composer.changedInstance(apiClient);
                Object cached = composer.rememberedValue();
                if (changed || cached == Composer.Companion.getEmpty()) {
                    cached = new NavigationActionRef(apiClient, 3);
                    composer.updateRememberedValue(cached);
                }
                Object clickAction = (Object) cached;
                composer.endReplaceGroup();
                Function0 action = (Function0) clickAction;
                composer.startReplaceGroup(-1245967318);
                boolean changed2 = composer.changedInstance(apiClient);
                Object cached2 = composer.rememberedValue();
                if (changed2 || cached2 == Composer.Companion.getEmpty()) {
                    cached2 = new NavigationAction(apiClient, 2);
                    composer.updateRememberedValue(cached2);
                }
                Function0 action2 = (Function0) cached2;
                composer.endReplaceGroup();
                PlayerScreensKt.CatchupPlayerScreen(action, action2, null, composer, 0, 4);
                return Unit.INSTANCE;
            }
            // Variant 4 draws the download screen with NavigationActionRef 4 as its no-argument
            // callback and RouteNavigationAction 4 as the handler that receives an argument from
            // the screen.
            case 4: {
                AnimatedContentScope contentScope = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                ((Number) obj4).intValue();
                composer.startReplaceGroup(-1245959758);
                NavHostController apiClient = this.host;
                boolean changed = composer.changedInstance(apiClient);
                Object cached = composer.rememberedValue();
                if (changed || cached == Composer.Companion.getEmpty()) {
                    cached = new NavigationActionRef(apiClient, 4);
                    composer.updateRememberedValue(cached);
                }
                Object clickAction = (Object) cached;
                composer.endReplaceGroup();
                Function0 action = (Function0) clickAction;
                composer.startReplaceGroup(-1245959181);
                boolean changed2 = composer.changedInstance(apiClient);
                Object cached2 = composer.rememberedValue();
                if (changed2 || cached2 == Composer.Companion.getEmpty()) {
                    cached2 = new RouteNavigationAction(apiClient, 4);
                    composer.updateRememberedValue(cached2);
                }
                Function1 handler = (Function1) cached2;
                composer.endReplaceGroup();
                DownloadUiKtKt.renderDownloadScreen(action, handler, null, composer, 0, 4);
                return Unit.INSTANCE;
            }
            // Variant 5 draws GuideScreen with three callbacks: NavigationActionRef 5, then
            // NavigationAction 3 and 4. Each has its own keyed group, in argument order.
            case 5: {
                AnimatedContentScope contentScope = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                ((Number) obj4).intValue();
                composer.startReplaceGroup(-1245954414);
                NavHostController apiClient = this.host;
                boolean changed = composer.changedInstance(apiClient);
                Object cached = composer.rememberedValue();
                if (changed || cached == Composer.Companion.getEmpty()) {
                    cached = new NavigationActionRef(apiClient, 5);
                    composer.updateRememberedValue(cached);
                }
                Object clickAction = (Object) cached;
                composer.endReplaceGroup();
                Function0 action = (Function0) clickAction;
                composer.startReplaceGroup(-1245953841);
                boolean changed2 = composer.changedInstance(apiClient);
                Object cached2 = composer.rememberedValue();
                if (changed2 || cached2 == Composer.Companion.getEmpty()) {
                    cached2 = new NavigationAction(apiClient, 3);
                    composer.updateRememberedValue(cached2);
                }
                Function0 action2 = (Function0) cached2;
                composer.endReplaceGroup(); composer.startReplaceGroup(-1245952266); boolean changed3 = composer.changedInstance(apiClient);
                Object cached3 = composer.rememberedValue();
                if (changed3 || cached3 == Composer.Companion.getEmpty()) {
                    cached3 = new NavigationAction(apiClient, 4);
                    composer.updateRememberedValue(cached3);
                }
                Function0 action3 = (Function0) cached3;
                composer.endReplaceGroup();
                app.guide.GuideScreenKtKt.GuideScreen(action, action2, action3, null, composer, 0, 8);
                return Unit.INSTANCE;
            }
            // Variant 6 draws BackupScreen with NavigationActionRef 6 passed directly, without the
            // click guard that variant 28 adds.
            case 6: {
                AnimatedContentScope contentScope = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                ((Number) obj4).intValue();
                composer.startReplaceGroup(-1245948206);
                NavHostController apiClient = this.host;
                boolean changed = composer.changedInstance(apiClient);
                Object cached = composer.rememberedValue();
                if (changed || cached == Composer.Companion.getEmpty()) {
                    cached = new NavigationActionRef(apiClient, 6);
                    composer.updateRememberedValue(cached);
                }
                Object clickAction = (Object) cached;
                composer.endReplaceGroup();
                BackupScreenKt.BackupScreen((Function0) clickAction, null, composer, 0);
                return Unit.INSTANCE;
            }
            // Variant 7 has one callback, NavigationActionRef 11, handed to PageScreen.
            case 7: {
                AnimatedContentScope contentScope = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                ((Number) obj4).intValue();
                composer.startReplaceGroup(-1245899630);
                NavHostController apiClient = this.host;
                boolean changed = composer.changedInstance(apiClient);
                Object cached = composer.rememberedValue();
                if (changed || cached == Composer.Companion.getEmpty()) {
                    cached = new NavigationActionRef(apiClient, 11);
                    composer.updateRememberedValue(cached);
                }
                Object clickAction = (Object) cached;
                composer.endReplaceGroup();
                PagesKt.PageScreen((Function0) clickAction, null, composer, 0);
                return Unit.INSTANCE;
            }
            // Variant 8 hands its single callback, NavigationActionRef 12, to
            // AppScreensKt.renderScreen.
            case 8: {
                AnimatedContentScope contentScope = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                ((Number) obj4).intValue();
                composer.startReplaceGroup(-1245896622);
                NavHostController apiClient = this.host;
                boolean changed = composer.changedInstance(apiClient);
                Object cached = composer.rememberedValue();
                if (changed || cached == Composer.Companion.getEmpty()) {
                    cached = new NavigationActionRef(apiClient, 12);
                    composer.updateRememberedValue(cached);
                }
                Object clickAction = (Object) cached;
                composer.endReplaceGroup();
                app.ui.AppScreensKt.renderScreen((Function0) clickAction, null, composer, 0);
                return Unit.INSTANCE;
            }
            // Variant 9 hands its single callback, NavigationActionRef 13, to ServersScreen.
            case 9: {
                AnimatedContentScope contentScope = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                ((Number) obj4).intValue();
                composer.startReplaceGroup(-1245893102);
                NavHostController apiClient = this.host;
                boolean changed = composer.changedInstance(apiClient);
                Object cached = composer.rememberedValue();
                if (changed || cached == Composer.Companion.getEmpty()) {
                    cached = new NavigationActionRef(apiClient, 13);
                    composer.updateRememberedValue(cached);
                }
                Object clickAction = (Object) cached;
                composer.endReplaceGroup();
                app.ui.player.ServersScreenKt.ServersScreen((Function0) clickAction, null, composer, 0);
                return Unit.INSTANCE;
            }
            // Variant 10 builds one callback, NavigationActionRef 14, for the hide screen below.
            case 10: {
                AnimatedContentScope contentScope = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                ((Number) obj4).intValue();
                composer.startReplaceGroup(-1245884622);
                NavHostController apiClient = this.host;
                boolean changed = composer.changedInstance(apiClient);
                Object cached = composer.rememberedValue();
                if (changed || cached == Composer.Companion.getEmpty()) {
                    cached = new NavigationActionRef(apiClient, 14);
                    composer.updateRememberedValue(cached);
                }
                Object clickAction = (Object) cached;
                composer.endReplaceGroup();
                // The same hide editor as the TV settings/hide/{id} route (RouteContent 2), in its order.
                app.ui.hide.HideScreenKt.renderScreen((Function0) clickAction, null, composer, 0);
                return Unit.INSTANCE;
            }
            // Variant 11 passes NavigationActionRef 15 to the onboarding screen. That screen takes
            // no modifier placeholder, only the callback, the composer and flags.
            case 11: {
                AnimatedContentScope contentScope = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                ((Number) obj4).intValue();
                composer.startReplaceGroup(-1245882382);
                NavHostController apiClient = this.host;
                boolean changed = composer.changedInstance(apiClient);
                Object cached = composer.rememberedValue();
                if (changed || cached == Composer.Companion.getEmpty()) {
                    cached = new NavigationActionRef(apiClient, 15);
                    composer.updateRememberedValue(cached);
                }
                Object clickAction = (Object) cached;
                composer.endReplaceGroup();
                app.onboarding.OnboardingSlides.INSTANCE.OnboardingScreen((Function0) clickAction, composer, 0);
                return Unit.INSTANCE;
            }
            // Variant 12 is the only inline case with two NavigationActionRef callbacks, codes 16
            // and 17. They are passed in that order to DividerKt.renderScreen.
            case 12: {
                AnimatedContentScope contentScope = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                ((Number) obj4).intValue();
                composer.startReplaceGroup(-1245880366);
                NavHostController apiClient = this.host;
                boolean changed = composer.changedInstance(apiClient);
                Object cached = composer.rememberedValue();
                if (changed || cached == Composer.Companion.getEmpty()) {
                    cached = new NavigationActionRef(apiClient, 16);
                    composer.updateRememberedValue(cached);
                }
                Object clickAction = (Object) cached;
                composer.endReplaceGroup();
                Function0 action = (Function0) clickAction;
                composer.startReplaceGroup(-1245880107);
                boolean changed2 = composer.changedInstance(apiClient);
                Object cached2 = composer.rememberedValue();
                if (changed2 || cached2 == Composer.Companion.getEmpty()) {
                    cached2 = new NavigationActionRef(apiClient, 17);
                    composer.updateRememberedValue(cached2);
                }
                Object clickAction2 = (Object) cached2;
                composer.endReplaceGroup();
                app.multi.DividerKt.renderScreen(action, (Function0) clickAction2, null, composer, 0);
                return Unit.INSTANCE;
            }
            // Variant 13 draws TrackPlayerScreen with NavigationActionRef 18 unwrapped. Variant 27
            // draws the same screen with its callback guarded.
            case 13: {
                AnimatedContentScope contentScope = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                ((Number) obj4).intValue();
                composer.startReplaceGroup(-1245871502);
                NavHostController apiClient = this.host;
                boolean changed = composer.changedInstance(apiClient);
                Object cached = composer.rememberedValue();
                if (changed || cached == Composer.Companion.getEmpty()) {
                    cached = new NavigationActionRef(apiClient, 18);
                    composer.updateRememberedValue(cached);
                }
                Object clickAction = (Object) cached;
                composer.endReplaceGroup();
                PlayerScreensKt.TrackPlayerScreen((Function0) clickAction, null, composer, 0, 2);
                return Unit.INSTANCE;
            }
            // Variant 14 draws the ui3 DetailScreen with NavigationActionRef 19 and two
            // one-argument handlers, RouteNavigationAction 6 and 7. Case 19 draws the same
            // composable with other codes.
            case 14: {
                AnimatedContentScope contentScope = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                ((Number) obj4).intValue();
                composer.startReplaceGroup(-1246026862);
                NavHostController apiClient = this.host;
                boolean changed = composer.changedInstance(apiClient);
                Object cached = composer.rememberedValue();
                if (changed || cached == Composer.Companion.getEmpty()) {
                    cached = new NavigationActionRef(apiClient, 19);
                    composer.updateRememberedValue(cached);
                }
                Object clickAction = (Object) cached;
                composer.endReplaceGroup();
                Function0 action = (Function0) clickAction;
                composer.startReplaceGroup(-1246025389);
                boolean changed2 = composer.changedInstance(apiClient);
                Object cached2 = composer.rememberedValue();
                if (changed2 || cached2 == Composer.Companion.getEmpty()) {
                    cached2 = new RouteNavigationAction(apiClient, 6);
                    composer.updateRememberedValue(cached2);
                }
                Function1 handler = (Function1) cached2;
                composer.endReplaceGroup(); composer.startReplaceGroup(-1246022795); boolean changed3 = composer.changedInstance(apiClient);
                Object cached3 = composer.rememberedValue();
                if (changed3 || cached3 == Composer.Companion.getEmpty()) {
                    cached3 = new RouteNavigationAction(apiClient, 7);
                    composer.updateRememberedValue(cached3);
                }
                Function1 handler2 = (Function1) cached3;
                composer.endReplaceGroup();
                app.player.ui3.UiComponentsKtKt.DetailScreen(action, handler, handler2, null, composer, 0, 8);
                return Unit.INSTANCE;
            }
            // Variant 15 draws the series DetailScreen with NavigationActionRef 20 and
            // RouteNavigationAction 8 and 9. The variant 21 helper draws the same composable.
            case 15: {
                AnimatedContentScope contentScope = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                ((Number) obj4).intValue();
                composer.startReplaceGroup(-1246010958);
                NavHostController apiClient = this.host;
                boolean changed = composer.changedInstance(apiClient);
                Object cached = composer.rememberedValue();
                if (changed || cached == Composer.Companion.getEmpty()) {
                    cached = new NavigationActionRef(apiClient, 20);
                    composer.updateRememberedValue(cached);
                }
                Object clickAction = (Object) cached;
                composer.endReplaceGroup();
                Function0 action = (Function0) clickAction;
                composer.startReplaceGroup(-1246009485);
                boolean changed2 = composer.changedInstance(apiClient);
                Object cached2 = composer.rememberedValue();
                if (changed2 || cached2 == Composer.Companion.getEmpty()) {
                    cached2 = new RouteNavigationAction(apiClient, 8);
                    composer.updateRememberedValue(cached2);
                }
                Function1 handler = (Function1) cached2;
                composer.endReplaceGroup(); composer.startReplaceGroup(-1246006890); boolean changed3 = composer.changedInstance(apiClient);
                Object cached3 = composer.rememberedValue();
                if (changed3 || cached3 == Composer.Companion.getEmpty()) {
                    cached3 = new RouteNavigationAction(apiClient, 9);
                    composer.updateRememberedValue(cached3);
                }
                Function1 handler2 = (Function1) cached3;
                composer.endReplaceGroup();
                app.series.DetailComposablesKtKt.DetailScreen(action, handler, handler2, null, composer, 0, 8);
                return Unit.INSTANCE;
            }
            // Variant 16 draws LiveChannelScreen with NavigationActionRef 21. Mask 2 defaults the
            // null second argument.
            case 16: {
                AnimatedContentScope contentScope = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                ((Number) obj4).intValue();
                composer.startReplaceGroup(-1246001486);
                NavHostController apiClient = this.host;
                boolean changed = composer.changedInstance(apiClient);
                Object cached = composer.rememberedValue();
                if (changed || cached == Composer.Companion.getEmpty()) {
                    cached = new NavigationActionRef(apiClient, 21);
                    composer.updateRememberedValue(cached);
                }
                Object clickAction = (Object) cached;
                composer.endReplaceGroup();
                PlayerScreensKt.LiveChannelScreen((Function0) clickAction, null, composer, 0, 2);
                return Unit.INSTANCE;
            }
            // Variant 17 draws VodPlayerScreen with NavigationActionRef 22. Variant 20 draws the
            // same screen with a guarded callback.
            case 17: {
                AnimatedContentScope contentScope = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                ((Number) obj4).intValue();
                composer.startReplaceGroup(-1245993326);
                NavHostController apiClient = this.host;
                boolean changed = composer.changedInstance(apiClient);
                Object cached = composer.rememberedValue();
                if (changed || cached == Composer.Companion.getEmpty()) {
                    cached = new NavigationActionRef(apiClient, 22);
                    composer.updateRememberedValue(cached);
                }
                Object clickAction = (Object) cached;
                composer.endReplaceGroup();
                PlayerScreensKt.VodPlayerScreen((Function0) clickAction, null, composer, 0, 2);
                return Unit.INSTANCE;
            }
            // Variant 18 is the only branch that reads the back stack entry. Its kind argument
            // decides where a chosen item opens.
            case 18: {
                AnimatedContentScope contentScope = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                ((Number) obj4).intValue();
                // getArguments can be null when the route carried no bundle, and the kind key can
                // be absent. Either case gives an empty kind, which the handler below treats as a
                // movie.
                BaseBundle arguments = backStackEntry.getArguments();
                String kind = arguments != null ? arguments.getString("kind") : null;
                if (kind == null) {
                    kind = "";
                }
                composer.startReplaceGroup(-850427420);
                // The handler is keyed on both the kind (compared with equals) and the controller.
                // A different kind for the same destination therefore rebuilds it, while an equal
                // kind string does not.
                boolean kindChanged = composer.changed(kind);
                NavHostController apiClient = this.host;
                // The bitwise | runs both change checks every time. A short-circuit || would skip
                // changedInstance whenever the kind changed, leaving its slot unread and
                // misaligning the slots that follow.
                boolean changed = kindChanged | composer.changedInstance(apiClient);
                Object cached = composer.rememberedValue();
                if (changed || cached == Composer.Companion.getEmpty()) {
                    // app.settings.ActionHandler kind 26, run here (that merged class stays pending): only
                    // the exact kind SERIES opens a series page, every other kind a movie.
                    final String itemKind = kind;
                    cached = (Function1<String, Unit>) id -> {
                        // The match is exact and case-sensitive. Kind "SERIES" with id "42"
                        // navigates to "series/42", while kind "series", "MOVIE" or an empty kind
                        // with the same id goes to "movie/42".
                        apiClient.navigate("SERIES".equals(itemKind) ? "series/" + id : "movie/" + id, null, null);
                        return Unit.INSTANCE;
                    };
                    composer.updateRememberedValue(cached);
                }
                Function1 handler = (Function1) cached;
                composer.endReplaceGroup(); composer.startReplaceGroup(-850421202); boolean changed2 = composer.changedInstance(apiClient);
                Object cached2 = composer.rememberedValue();
                if (changed2 || cached2 == Composer.Companion.getEmpty()) {
                    // NavigationAction 16 is the second argument to KindScreen, after the
                    // one-argument item handler.
                    cached2 = new NavigationAction(apiClient, 16);
                    composer.updateRememberedValue(cached2);
                }
                Function0 action = (Function0) cached2;
                composer.endReplaceGroup();
                KindScreensKt.KindScreen(handler, action, null, composer, 0);
                return Unit.INSTANCE;
            }
            // Variant 19 draws the ui3 DetailScreen, as case 14 does, with NavigationAction 18 and
            // RouteNavigationAction 13 and 14.
            case 19: {
                AnimatedContentScope contentScope = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                ((Number) obj4).intValue();
                composer.startReplaceGroup(-850403954);
                NavHostController apiClient = this.host;
                boolean changed = composer.changedInstance(apiClient);
                Object cached = composer.rememberedValue();
                if (changed || cached == Composer.Companion.getEmpty()) {
                    cached = new NavigationAction(apiClient, 18);
                    composer.updateRememberedValue(cached);
                }
                Function0 action = (Function0) cached;
                composer.endReplaceGroup(); composer.startReplaceGroup(-850402361); boolean changed2 = composer.changedInstance(apiClient);
                Object cached2 = composer.rememberedValue();
                if (changed2 || cached2 == Composer.Companion.getEmpty()) {
                    cached2 = new RouteNavigationAction(apiClient, 13);
                    composer.updateRememberedValue(cached2);
                }
                Function1 handler = (Function1) cached2;
                composer.endReplaceGroup(); composer.startReplaceGroup(-850399831); boolean changed3 = composer.changedInstance(apiClient);
                Object cached3 = composer.rememberedValue();
                if (changed3 || cached3 == Composer.Companion.getEmpty()) {
                    cached3 = new RouteNavigationAction(apiClient, 14);
                    composer.updateRememberedValue(cached3);
                }
                Function1 handler2 = (Function1) cached3;
                composer.endReplaceGroup();
                app.player.ui3.UiComponentsKtKt.DetailScreen(action, handler, handler2, null, composer, 0, 8);
                return Unit.INSTANCE;
            }
            // Variant 20 draws VodPlayerScreen with NavigationAction 19 routed through
            // rememberClickGuard. The guard is obtained right after its group closes.
            case 20: {
                AnimatedContentScope contentScope = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                ((Number) obj4).intValue();
                composer.startReplaceGroup(-850390962);
                NavHostController apiClient = this.host;
                boolean changed = composer.changedInstance(apiClient);
                Object cached = composer.rememberedValue();
                if (changed || cached == Composer.Companion.getEmpty()) {
                    cached = new NavigationAction(apiClient, 19);
                    composer.updateRememberedValue(cached);
                }
                Function0 action = (Function0) cached;
                composer.endReplaceGroup();
                PlayerScreensKt.VodPlayerScreen(UiHelpers.rememberClickGuard(action, composer), null, composer, 0, 2);
                return Unit.INSTANCE;
            }
            // Each helper receives the same four arguments unchanged and returns Unit, so these
            // cases behave exactly as if the helper's body were inline.
            case 21:
                return renderPanelOne(obj, obj2, obj3, obj4);
            case 22:
                return renderPanelTwo(obj, obj2, obj3, obj4);
            case 23:
                return renderTitleBar(obj, obj2, obj3, obj4);
            case 24:
                return renderSubtitle(obj, obj2, obj3, obj4);
            case 25:
                return renderBackButton(obj, obj2, obj3, obj4);
            case 26:
                return renderFooter(obj, obj2, obj3, obj4);
            case 27:
                return renderLoader(obj, obj2, obj3, obj4);
            case 28:
                return renderEmptyState(obj, obj2, obj3, obj4);
            // The home screen. It gathers HomeViewModel, ProfileHolder and CatchupViewModel2,
            // keeps the selected section, a pending route-and-placement pair, a message and a
            // dialog flag in remembered state, draws HomeScreen, and then decides which overlays
            // to add.
            default: {
                AnimatedContentScope contentScope = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                ((Number) obj4).intValue();
                // This owner lookup and the two later ones each resolve the same
                // LocalViewModelStoreOwner. All three view models therefore share one store and
                // one lifetime, and each throws if no owner is provided.
                composer.startReplaceableGroup(1890788296);
                ViewModelStoreOwner storeOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, LocalViewModelStoreOwner.$stable);
                if (storeOwner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(storeOwner, composer, 0);
                composer.startReplaceableGroup(1729797275);
                CreationExtras extras = storeOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) storeOwner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                ViewModel viewModel = ViewModelKt.viewModel(HomeViewModel.class, storeOwner, null, factory, extras, composer, 0, 0);
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                HomeViewModel homeViewModel = (HomeViewModel) viewModel;
                // collectAsState subscribes to the flow for as long as this content is composed.
                // Each new value causes a recomposition, and the null context is defaulted by mask
                // 1.
                State uiStateHolder = SnapshotStateKt.collectAsState(homeViewModel.getUiState(), null, composer, 0, 1);
                State announcementHolder = SnapshotStateKt.collectAsState(homeViewModel.getAnnouncementsState(), null, composer, 0, 1);
                // The empty inputs array means the saved section is never reset because an input
                // changed. Only the first composition without saved state runs the initializer.
                Object[] inputs = new Object[0];
                // The initializer is remembered without any key, so one lambda object is built and
                // reused across recompositions.
                composer.startReplaceGroup(-850913860);
                Object cachedInit = composer.rememberedValue();
                if (cachedInit == Composer.Companion.getEmpty()) {
                    // app.compose.ServiceFactory index 1, run here (that merged class stays pending).
                    cachedInit = (Function0<Object>) () -> SnapshotStateKt.mutableStateOf(SectionType.LIVE, SnapshotStateKt.structuralEqualityPolicy());
                    composer.updateRememberedValue(cachedInit);
                }
                Function0 initializer = (Function0) cachedInit;
                composer.endReplaceGroup();
                // rememberSaveable restores the last saved section, for example after the activity
                // is recreated. Otherwise it calls the initializer, so a fresh start shows LIVE.
                MutableState sectionState = (MutableState) RememberSaveableKt.rememberSaveable(inputs, null, null, (Function0<Object>) initializer, composer, 3072, 6);
                composer.startReplaceGroup(-850911370);
                Object cachedPair = composer.rememberedValue();
                // The policy is fetched on every composition, outside the if, but only reaches new
                // state objects when the slots below are still empty. With structural equality,
                // writing an equal value does not trigger a recomposition.
                SnapshotMutationPolicy policy = SnapshotStateKt.structuralEqualityPolicy();
                if (cachedPair == Composer.Companion.getEmpty()) {
                    // pairState starts null. A non-null pair means a section tap is waiting for
                    // its ad before navigating, and the reset actions and the placement block
                    // below work on this state.
                    cachedPair = SnapshotStateKt.mutableStateOf(null, policy);
                    composer.updateRememberedValue(cachedPair);
                }
                MutableState pairState = (MutableState) cachedPair;
                composer.endReplaceGroup(); composer.startReplaceGroup(-850907006); Object cachedMessage = composer.rememberedValue();
                if (cachedMessage == Composer.Companion.getEmpty()) {
                    // messageState starts null. Its value keys the LaunchedEffect further down, so
                    // each new string restarts that effect.
                    cachedMessage = SnapshotStateKt.mutableStateOf(null, policy);
                    composer.updateRememberedValue(cachedMessage);
                }
                MutableState messageState = (MutableState) cachedMessage;
                composer.endReplaceGroup();
                // The local context is used only if it is an Activity. A wrapping context yields
                // null, which MoveToBackAction then receives.
                Object context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                Activity activity = context instanceof Activity ? (Activity) context : null;
                composer.startReplaceGroup(-850894278);
                // The back action is keyed on the activity's identity, so a recreated activity
                // gets a fresh action instead of one holding the old instance.
                boolean activityChanged = composer.changedInstance(activity);
                Object cachedBack = composer.rememberedValue();
                if (activityChanged || cachedBack == Composer.Companion.getEmpty()) {
                    cachedBack = new MoveToBackAction(activity, 0);
                    composer.updateRememberedValue(cachedBack);
                }
                Function0 backAction = (Function0) cachedBack;
                composer.endReplaceGroup();
                // Under Compose's default-parameter convention, mask 1 marks the first argument as
                // omitted. The false placeholder is therefore ignored, and the handler uses
                // BackHandler's default enablement, running backAction on system back.
                BackHandlerKt.BackHandler(false, backAction, composer, 0, 1);
                // Download, renew-notice and renew-config states are collected here. The renew
                // notice and config are read both for HomeScreen and for the renew dialog decision
                // further down.
                State downloadSummaryHolder = SnapshotStateKt.collectAsState(homeViewModel.getDownloadStatus(), null, composer, 0, 1);
                State renewNoticeHolder = SnapshotStateKt.collectAsState(homeViewModel.getRenewStatus(), null, composer, 0, 1);
                State renewConfigHolder = SnapshotStateKt.collectAsState(homeViewModel.getRenewConfig(), null, composer, 0, 1);
                composer.startReplaceableGroup(1890788296);
                ViewModelStoreOwner storeOwner2 = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, LocalViewModelStoreOwner.$stable);
                if (storeOwner2 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ViewModelProvider.Factory factory2 = HiltViewModelKt.createHiltViewModelFactory(storeOwner2, composer, 0);
                composer.startReplaceableGroup(1729797275);
                CreationExtras extras2 = storeOwner2 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) storeOwner2).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                ViewModel viewModel2 = ViewModelKt.viewModel(ProfileHolder.class, storeOwner2, null, factory2, extras2, composer, 0, 0);
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                ProfileHolder profileHolder = (ProfileHolder) viewModel2;
                // The profile list and the selected id are collected separately. The loop below
                // joins them on each composition, so a change in either one re-runs the lookup.
                State itemsHolder = SnapshotStateKt.collectAsState(profileHolder.getProfiles(), null, composer, 0, 1);
                State selectedIdHolder = SnapshotStateKt.collectAsState(profileHolder.getCurrentId(), null, composer, 0, 1);
                composer.startReplaceGroup(-850870630);
                Object cachedDialog = composer.rememberedValue();
                if (cachedDialog == Composer.Companion.getEmpty()) {
                    // dialogState starts false. openDialogAction, built below, holds this state
                    // object, and the confirm dialog is drawn only while its value is true.
                    cachedDialog = SnapshotStateKt.mutableStateOf(Boolean.FALSE, policy);
                    composer.updateRememberedValue(cachedDialog);
                }
                MutableState dialogState = (MutableState) cachedDialog;
                composer.endReplaceGroup(); composer.startReplaceGroup(-850868497); Object cachedFocus = composer.rememberedValue();
                // When nothing is remembered a new focus handle is created and stored in the slot.
                if (cachedFocus == Composer.Companion.getEmpty()) {
                    cachedFocus = new FocusRequester();
                    composer.updateRememberedValue(cachedFocus);
                }
                // One FocusRequester instance is remembered for the lifetime of this content. The
                // same object goes to HomeScreen and into the dialog's dismiss action.
                FocusRequester focusHandle = (FocusRequester) cachedFocus;
                composer.endReplaceGroup();
                composer.startReplaceableGroup(1890788296);
                ViewModelStoreOwner storeOwner3 = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, LocalViewModelStoreOwner.$stable);
                if (storeOwner3 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ViewModelProvider.Factory factory3 = HiltViewModelKt.createHiltViewModelFactory(storeOwner3, composer, 0);
                composer.startReplaceableGroup(1729797275);
                CreationExtras extras3 = storeOwner3 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) storeOwner3).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                // CatchupViewModel2 comes from the same owner and factory as the other two view
                // models. Its public stateFlow field is collected directly.
                ViewModel viewModel3 = ViewModelKt.viewModel(CatchupViewModel2.class, storeOwner3, null, factory3, extras3, composer, 0, 0);
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                State catchupHolder = SnapshotStateKt.collectAsState(((CatchupViewModel2) viewModel3).stateFlow, null, composer, 0, 1);
                // Finds the item whose id matches the selected id.
                Iterator iterator = ((List) itemsHolder.getValue()).iterator();
                Object selected;
                long itemId;
                Long selectedId;
                // The do-while stops at the first item whose id equals the selected id. For ids
                // [3, 7] and selection 7, item 3 fails the test, item 7 ends the loop, and
                // selected is item 7. With an empty list or no match, the hasNext check sets
                // selected to null. With duplicate ids, the earliest item wins.
                do {
                    if (!iterator.hasNext()) {
                        selected = null;
                        break;
                    }
                    selected = iterator.next();
                    itemId = ((ActionConfig) selected).getId();
                    selectedId = (Long) selectedIdHolder.getValue();
                } while (selectedId == null || itemId != selectedId.longValue());
                // actionConfig may be null and is passed to HomeScreen as is. The screen has to
                // handle the case of no current profile.
                ActionConfig actionConfig = (ActionConfig) selected;
                // Reading each State's value here, during composition, is what subscribes this
                // content to it. Moving these reads into a callback would stop recompositions on
                // those changes.
                HomeUiState homeUiState = (HomeUiState) uiStateHolder.getValue();
                boolean flag = homeUiState.getRefreshing();
                HomeDownloadSummary homeDownloadSummary = (HomeDownloadSummary) downloadSummaryHolder.getValue();
                SectionType sectionType = (SectionType) sectionState.getValue();
                CatchupSummary catchupSummary = (CatchupSummary) catchupHolder.getValue();
                HomeAnnouncementSummary announcementState = (HomeAnnouncementSummary) announcementHolder.getValue();
                ExpiringRenewItem renewNotice = (ExpiringRenewItem) renewNoticeHolder.getValue();
                RenewConfig renewConfig = (RenewConfig) renewConfigHolder.getValue();
                composer.startReplaceGroup(-850768730);
                // The renew-later handler captures the view model and is rebuilt only when a
                // different HomeViewModel instance appears. The same rule applies to the
                // remind-tomorrow handler below.
                boolean vmChanged = composer.changedInstance(homeViewModel);
                Object cachedLater = composer.rememberedValue();
                if (vmChanged || cachedLater == Composer.Companion.getEmpty()) {
                    cachedLater = (Function1<ExpiringRenewItem, Unit>) notice -> {
                        homeViewModel.renewLater(notice);
                        return Unit.INSTANCE;
                    };
                    composer.updateRememberedValue(cachedLater);
                }
                Object renewLaterAction = (Object) cachedLater;
                composer.endReplaceGroup();
                composer.startReplaceGroup(-850767121);
                boolean vmChanged2 = composer.changedInstance(homeViewModel);
                Object cachedTomorrow = composer.rememberedValue();
                if (vmChanged2 || cachedTomorrow == Composer.Companion.getEmpty()) {
                    cachedTomorrow = (Function1<ExpiringRenewItem, Unit>) notice -> {
                        homeViewModel.renewRemindTomorrow(notice);
                        return Unit.INSTANCE;
                    };
                    composer.updateRememberedValue(cachedTomorrow);
                }
                Object remindTomorrowAction = (Object) cachedTomorrow;
                composer.endReplaceGroup(); composer.startReplaceGroup(-850856434); Object cachedOpenDialog = composer.rememberedValue();
                if (cachedOpenDialog == Composer.Companion.getEmpty()) {
                    // Built once with no key. dialogState is itself remembered and never replaced,
                    // so this action keeps pointing at the live flag.
                    cachedOpenDialog = new ResetStateAction(14, dialogState);
                    composer.updateRememberedValue(cachedOpenDialog);
                }
                Function0 openDialogAction = (Function0) cachedOpenDialog;
                // changed(sectionState) compares the state holder object, not its current value.
                // Selecting a section therefore does not rebuild the handler, and in practice only
                // a new controller does. The | keeps both checks running.
                composer.endReplaceGroup(); composer.startReplaceGroup(-850844897); boolean sectionChanged = composer.changed(sectionState);
                NavHostController apiClient = this.host;
                boolean handlerChanged = sectionChanged | composer.changedInstance(apiClient);
                Object cachedHandler = composer.rememberedValue();
                if (handlerChanged || cachedHandler == Composer.Companion.getEmpty()) {
                    // Captures the section state and host, so it is rebuilt when either changes;
                    // it also writes pairState.
                    // app.settings.ScreenActionHandler kind 18, run here (that merged class stays pending):
                    // movies and series first show their ad through the pending pair (route, placement),
                    // the order PlacementAction and the reader below use; live navigates at once.
                    cachedHandler = (Function1<SectionType, Unit>) section -> {
                        sectionState.setValue(section);
                        // A MOVIES tap yields placement movies and route "movies", so the pair
                        // ("movies", movies placement) is stored and nothing navigates yet. A
                        // SERIES tap does the same with "series". Any value other than LIVE or
                        // MOVIES falls to the series route and placement.
                        AdPlacement placement = section == SectionType.LIVE ? null : section == SectionType.MOVIES ? AdConstants.INSTANCE.getMovies() : AdConstants.INSTANCE.getSeries();
                        String route = section == SectionType.LIVE ? "live" : section == SectionType.MOVIES ? "movies" : "series";
                        if (placement != null) {
                            pairState.setValue(new Pair(route, placement));
                        } else {
                            // Only LIVE reaches this branch, since its placement is always null.
                            // It navigates straight to "live" and leaves pairState untouched.
                            apiClient.navigate(route, null, null);
                        }
                        return Unit.INSTANCE;
                    };
                    composer.updateRememberedValue(cachedHandler);
                }
                Function1 screenHandler = (Function1) cachedHandler;
                composer.endReplaceGroup();
                composer.startReplaceGroup(-850800991);
                boolean vmChanged3 = composer.changedInstance(homeViewModel);
                Object cachedDispatch = composer.rememberedValue();
                if (vmChanged3 || cachedDispatch == Composer.Companion.getEmpty()) {
                    // app.player.ui.DispatchLambda kind 11, run here (that merged class stays pending): one
                    // refresh of the focused section's kind per playlist.
                    cachedDispatch = (Function1<SectionType, Unit>) type -> {
                        // The section is mapped to a type name: LIVE stays "LIVE", MOVIES becomes
                        // "VOD", and every other section becomes "SERIES". That string is passed
                        // to PlaybackTimeSync for each playlist.
                        String typeName = type == SectionType.LIVE ? "LIVE" : type == SectionType.MOVIES ? "VOD" : "SERIES";
                        // One coroutine is launched per playlist returned by getAnnouncements, and
                        // the coroutines run concurrently. An empty list launches nothing, and the
                        // call returns at once without waiting for any of them.
                        for (app.data.model.Playlist playlist : homeViewModel.getAnnouncements()) {
                            // viewModelScope ties each launch to the view model. The work
                            // continues if this content leaves composition and is cancelled only
                            // when the view model is cleared.
                            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(homeViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                                    kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> app.home.PlaybackTimeSyncKt.PlaybackTimeSync(homeViewModel, playlist, typeName, continuation));
                        }
                        return Unit.INSTANCE;
                    };
                    composer.updateRememberedValue(cachedDispatch);
                }
                Function1 dispatchHandler = (Function1) cachedDispatch;
                composer.endReplaceGroup(); composer.startReplaceGroup(-850798691); boolean hostChanged = composer.changedInstance(apiClient);
                Object cachedNav7 = composer.rememberedValue();
                if (hostChanged || cachedNav7 == Composer.Companion.getEmpty()) {
                    // NavigateAction 7, 8, 9 and 10 are each keyed on the controller's identity
                    // and each passed to HomeScreen at a fixed argument position.
                    cachedNav7 = new NavigateAction(apiClient, 7);
                    composer.updateRememberedValue(cachedNav7);
                }
                Function0 navigateAction = (Function0) cachedNav7;
                composer.endReplaceGroup(); composer.startReplaceGroup(-850790204); Object cachedReset15 = composer.rememberedValue();
                // The four ResetStateAction objects, kinds 15 to 18, share pairState and take no
                // key. Each is built once and reused, because pairState is a stable remembered
                // object.
                if (cachedReset15 == Composer.Companion.getEmpty()) {
                    cachedReset15 = new ResetStateAction(15, pairState);
                    composer.updateRememberedValue(cachedReset15);
                }
                Function0 pairAction = (Function0) cachedReset15;
                composer.endReplaceGroup(); composer.startReplaceGroup(-850786942); Object cachedReset16 = composer.rememberedValue();
                if (cachedReset16 == Composer.Companion.getEmpty()) {
                    cachedReset16 = new ResetStateAction(16, pairState);
                    composer.updateRememberedValue(cachedReset16);
                }
                Function0 pairAction2 = (Function0) cachedReset16;
                composer.endReplaceGroup(); composer.startReplaceGroup(-850778744); Object cachedReset17 = composer.rememberedValue();
                if (cachedReset17 == Composer.Companion.getEmpty()) {
                    cachedReset17 = new ResetStateAction(17, pairState);
                    composer.updateRememberedValue(cachedReset17);
                }
                Function0 pairAction3 = (Function0) cachedReset17;
                composer.endReplaceGroup(); composer.startReplaceGroup(-850783610); Object cachedReset18 = composer.rememberedValue();
                if (cachedReset18 == Composer.Companion.getEmpty()) {
                    cachedReset18 = new ResetStateAction(18, pairState);
                    composer.updateRememberedValue(cachedReset18);
                }
                Function0 pairAction4 = (Function0) cachedReset18;
                composer.endReplaceGroup(); composer.startReplaceGroup(-850775070); boolean hostChanged2 = composer.changedInstance(apiClient);
                Object cachedNav8 = composer.rememberedValue();
                if (hostChanged2 || cachedNav8 == Composer.Companion.getEmpty()) {
                    cachedNav8 = new NavigateAction(apiClient, 8);
                    composer.updateRememberedValue(cachedNav8);
                }
                Function0 navigateAction2 = (Function0) cachedNav8;
                composer.endReplaceGroup(); composer.startReplaceGroup(-850849698); boolean hostChanged3 = composer.changedInstance(apiClient);
                Object cachedNav9 = composer.rememberedValue();
                if (hostChanged3 || cachedNav9 == Composer.Companion.getEmpty()) {
                    cachedNav9 = new NavigateAction(apiClient, 9);
                    composer.updateRememberedValue(cachedNav9);
                }
                Function0 navigateAction3 = (Function0) cachedNav9;
                composer.endReplaceGroup();
                // The handlers were held as Object and are only cast to Function1 here, just
                // before they are passed to HomeScreen.
                Function1 renewLaterHandler = (Function1) renewLaterAction;
                Function1 remindTomorrowHandler = (Function1) remindTomorrowAction;
                composer.startReplaceGroup(-850765244);
                boolean hostChanged4 = composer.changedInstance(apiClient);
                Object cachedNav10 = composer.rememberedValue();
                if (hostChanged4 || cachedNav10 == Composer.Companion.getEmpty()) {
                    cachedNav10 = new NavigateAction(apiClient, 10);
                    composer.updateRememberedValue(cachedNav10);
                }
                Function0 navigateAction4 = (Function0) cachedNav10;
                composer.endReplaceGroup();
                // HomeScreen receives the screen state, the selected profile, the focus handle,
                // all callbacks and the current section. The trailing ints are its change and
                // default flags under Compose's calling convention.
                RenewComposablesKtKt.HomeScreen(homeUiState, actionConfig, openDialogAction, focusHandle, screenHandler, dispatchHandler,
                        navigateAction, pairAction, pairAction2, pairAction3, pairAction4, catchupSummary, navigateAction2,
                        navigateAction3, flag, homeDownloadSummary, announcementState, sectionType, renewNotice, renewConfig,
                        renewLaterHandler, remindTomorrowHandler, navigateAction4, composer, 918556032, 6, 0);
                // The wrapping group stays in place whether or not the dialog is drawn. The slots
                // of the pair and message blocks after it therefore keep their positions when the
                // dialog opens or closes.
                composer.startReplaceGroup(-850762682);
                // noticeToShow is only assigned by the renew check further down. It is declared
                // here, and it stays null whenever any of that check's conditions fails.
                ExpiringRenewItem noticeToShow = null;
                // Unboxing the Boolean means the state must never hold null. It is created with
                // FALSE, and nothing in this branch writes null to it.
                if ((Boolean) dialogState.getValue()) {
                    composer.startReplaceGroup(-850758980);
                    boolean scopeChanged = composer.changedInstance(contentScope);
                    Object cachedDismiss = composer.rememberedValue();
                    if (scopeChanged || cachedDismiss == Composer.Companion.getEmpty()) {
                        // The dismiss action is keyed only on contentScope. dialogState and
                        // focusHandle are stable remembered objects, so they cannot change
                        // underneath it.
                        cachedDismiss = new ResetValueAction(contentScope, dialogState, focusHandle);
                        composer.updateRememberedValue(cachedDismiss);
                    }
                    Function0 dismissAction = (Function0) cachedDismiss;
                    composer.endReplaceGroup(); composer.startReplaceGroup(-850755771); boolean hostChanged5 = composer.changedInstance(apiClient);
                    Object cachedNav11 = composer.rememberedValue();
                    if (hostChanged5 || cachedNav11 == Composer.Companion.getEmpty()) {
                        // NavigateAction 11 becomes the confirm callback. It is built only while
                        // the dialog is shown, inside the conditional group.
                        cachedNav11 = new NavigateAction(apiClient, 11);
                        composer.updateRememberedValue(cachedNav11);
                    }
                    Function0 confirmAction = (Function0) cachedNav11;
                    composer.endReplaceGroup();
                    ConfirmDialogKt.ConfirmDialog(dismissAction, confirmAction, null, composer, 0);
                }
                composer.endReplaceGroup();
                // While the pair is non-null, the placement is shown on every composition. A reset
                // action or PlacementAction clearing pairState is what removes it.
                Pair pair = (Pair) pairState.getValue();
                composer.startReplaceGroup(-850733805);
                if (pair != null) {
                    // Only the placement half of the pair goes to ShowPlacement. PlacementAction
                    // receives the whole pair, together with messageState and pairState.
                    AdPlacement adPlacement = (AdPlacement) pair.getSecond();
                    composer.startReplaceGroup(-1900365883);
                    // changed(pair) uses Pair equality. A new pair with the same route and
                    // placement counts as unchanged, and the structural policy means storing an
                    // equal pair never even triggers a recomposition.
                    boolean pairChanged = composer.changed(pair);
                    Object cachedPlacement = composer.rememberedValue();
                    if (pairChanged || cachedPlacement == Composer.Companion.getEmpty()) {
                        cachedPlacement = new PlacementAction(pair, messageState, pairState, 20);
                        composer.updateRememberedValue(cachedPlacement);
                    }
                    Function0 placementAction = (Function0) cachedPlacement;
                    composer.endReplaceGroup();
                    // ShowPlacement is called inside the pair's conditional group. When the pair
                    // goes back to null it leaves composition, and the groups after it keep their
                    // slots.
                    EffectsKt.ShowPlacement(adPlacement, placementAction, composer, 0);
                }
                composer.endReplaceGroup();
                String message = (String) messageState.getValue();
                composer.startReplaceGroup(-850721160);
                boolean hostChanged6 = composer.changedInstance(apiClient);
                Object cachedEffect = composer.rememberedValue();
                if (hostChanged6 || cachedEffect == Composer.Companion.getEmpty()) {
                    // The effect body captures messageState and the controller, and is rebuilt
                    // only when the controller instance changes.
                    cachedEffect = new MessageEffect(messageState, apiClient, null);
                    composer.updateRememberedValue(cachedEffect);
                }
                Function2 messageEffect = (Function2) cachedEffect;
                composer.endReplaceGroup();
                // LaunchedEffect restarts whenever the message differs by equals. It cancels the
                // previous run and starts the effect again, so the same string written twice in a
                // row does not restart it. null is a valid key as well.
                androidx.compose.runtime.EffectsKt.LaunchedEffect(message, messageEffect, composer, 0);
                // The account state holds the current playlist Problem or null. Both the renew
                // decision and the error dialog below read it.
                State playlistProblemHolder = SnapshotStateKt.collectAsState(homeViewModel.getAccountState(), null, composer, 0, 1);
                // This reads the same State as renewNotice above, so within one composition it
                // gives the same notice.
                ExpiringRenewItem currentNotice = (ExpiringRenewItem) renewNoticeHolder.getValue();
                // The renew dialog is shown only when a notice exists, its subscription has ended
                // (step ENDED, the first commit's shouldShow), renew config is enabled, and a
                // playlist problem exists for the same playlist id; all four must hold.
                if (currentNotice != null && currentNotice.isExpired() && ((RenewConfig) renewConfigHolder.getValue()).getEnabled()) {
                    Problem problem = (Problem) playlistProblemHolder.getValue();
                    // For a notice with id 5, a problem whose playlist id is 5 selects the renew
                    // dialog. If the problem's playlist id is 6, noticeToShow stays null and the
                    // else branch shows the error dialog for that problem instead.
                    if (problem != null && currentNotice.getId() == problem.getPlaylistId()) {
                        noticeToShow = currentNotice;
                    }
                }
                // The renew and error dialogs are mutually exclusive. The two branches use
                // different group keys, so switching between them discards the other branch's
                // remembered callbacks.
                if (noticeToShow != null) {
                    composer.startReplaceGroup(-601781150);
                    RenewConfig currentConfig = (RenewConfig) renewConfigHolder.getValue();
                    composer.startReplaceGroup(-850690369);
                    // The renew action is keyed on the view model's identity and on the notice's
                    // equality. A different notice, or an equal one with changed fields, rebuilds
                    // it with that notice captured.
                    boolean renewChanged = composer.changedInstance(homeViewModel) | composer.changed(noticeToShow);
                    Object cachedRenew = composer.rememberedValue();
                    if (renewChanged || cachedRenew == Composer.Companion.getEmpty()) {
                        final ExpiringRenewItem shownNotice = noticeToShow;
                        // The notice is dismissed first, then its renewal is started.
                        cachedRenew = (Function0<Unit>) () -> {
                            homeViewModel.clearAccount();
                            homeViewModel.requestRenew(shownNotice);
                            return Unit.INSTANCE;
                        };
                        composer.updateRememberedValue(cachedRenew);
                    }
                    Function0 renewAction = (Function0) cachedRenew;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-850687114);
                    boolean vmChanged4 = composer.changedInstance(homeViewModel);
                    Object cachedRelease = composer.rememberedValue();
                    if (vmChanged4 || cachedRelease == Composer.Companion.getEmpty()) {
                        // ReleaseAction kind 1 serves the renew dialog. The error dialog below
                        // uses kind 0 on the same view model.
                        cachedRelease = new ReleaseAction(homeViewModel, 1);
                        composer.updateRememberedValue(cachedRelease);
                    }
                    Function0 releaseAction = (Function0) cachedRelease;
                    composer.endReplaceGroup();
                    // The config is read again rather than reusing renewConfig from above, though
                    // both come from the same State within this composition.
                    RenewUi.INSTANCE.RenewDialog(noticeToShow, currentConfig, renewAction, releaseAction, composer, 0);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-601360294);
                    // Without a problem nothing is drawn here. The empty group is still opened and
                    // closed so that the slot structure stays consistent.
                    Problem problem = (Problem) playlistProblemHolder.getValue();
                    if (problem != null) {
                        ErrorInfo error = problem.getError();
                        // All fields are copied except the message, which is prefixed with the
                        // playlist name. A playlist named "Home" with error message "Timeout"
                        // shows "Home: Timeout".
                        ErrorInfo errorInfo = new ErrorInfo(error.code, error.titleRes, error.messageRes, error.hintRes, error.actions,
                                error.count, error.retriable, problem.getPlaylistName() + ": " + error.getMessage());
                        composer.startReplaceGroup(-1900312401);
                        // The handler is rebuilt when any of three identities changes: the view
                        // model, the controller or the Problem object. The | runs all three checks
                        // each time.
                        boolean problemChanged = composer.changedInstance(homeViewModel) | composer.changedInstance(apiClient)
                                | composer.changedInstance(problem);
                        Object cachedProblem = composer.rememberedValue();
                        if (problemChanged || cachedProblem == Composer.Companion.getEmpty()) {
                            // app.settings.ScreenActionHandler kind 19, run here (that merged class stays
                            // pending): the notice is dismissed, then the action's ordinal picks the route.
                            final Problem shownProblem = problem;
                            cachedProblem = (Function1<ErrorAction, Unit>) action -> {
                                homeViewModel.clearAccount();
                                // The route depends on each ErrorAction's position in its enum,
                                // not its name. For a problem with playlist id 9, ordinal 1 or 2
                                // opens "settings/playlist/edit/9", and ordinals 0, 5 or above 6
                                // only clear the account. Reordering the enum changes these
                                // routes.
                                switch (action.ordinal()) {
                                    case 1: case 2: apiClient.navigate("settings/playlist/edit/" + shownProblem.getPlaylistId(), null, null); break;
                                    case 3: apiClient.navigate("settings/network", null, null); break;
                                    case 4: apiClient.navigate("settings/help", null, null); break;
                                    case 6: apiClient.navigate("settings", null, null); break;
                                    default: break;
                                }
                                return Unit.INSTANCE;
                            };
                            composer.updateRememberedValue(cachedProblem);
                        }
                        Function1 problemHandler = (Function1) cachedProblem;
                        composer.endReplaceGroup();
                        composer.startReplaceGroup(-1900277803);
                        boolean vmChanged5 = composer.changedInstance(homeViewModel);
                        Object cachedRelease = composer.rememberedValue();
                        if (vmChanged5 || cachedRelease == Composer.Companion.getEmpty()) {
                            // Kind 0 of ReleaseAction is the error dialog's dismiss callback. It
                            // is keyed on the view model alone.
                            cachedRelease = new ReleaseAction(homeViewModel, 0);
                            composer.updateRememberedValue(cachedRelease);
                        }
                        Function0 releaseAction = (Function0) cachedRelease;
                        composer.endReplaceGroup();
                        // The offered actions are every ErrorAction constant in declaration order,
                        // with TRY_AGAIN appended at the end. This list is built afresh on every
                        // composition.
                        app.player.ui.components.ErrorDialogKt.ErrorDialog(errorInfo, problemHandler, releaseAction,
                                CollectionsKt.plus(ArraysKt.toList(ErrorAction.values()), ErrorAction.TRY_AGAIN), composer, 0, 0);
                    }
                    composer.endReplaceGroup();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
