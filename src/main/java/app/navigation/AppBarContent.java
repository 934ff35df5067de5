/*
 * Shows the splash screen for a navigation destination and gives it a callback that picks the
 * first route when the splash screen calls it with a Boolean. A remembered Boolean state turns
 * every call after the first into a no-op for as long as this composition lives. The callback is
 * also remembered. It is rebuilt only when the route view model, the NavHostController, the
 * composition's coroutine scope or the profile view model changes. Depending on the Boolean and
 * the view model's initial-load flag, it either navigates directly or launches RouteSyncLambda.
 */
package app.navigation;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;
import app.profile.ui.ProfileViewModel;
import app.ui3.ComposeScreensKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * Serves as a navigation destination's content: invoke receives the animated content scope, the
 * back-stack entry, the Composer and an int.
 */
public final class AppBarContent implements Function4 {
    public final ContentRouteViewModel state;
    public final NavHostController navController;
    public final ProfileViewModel owner;

    public AppBarContent(ContentRouteViewModel state2, NavHostController serverProfileId, ProfileViewModel state) {
        this.state = state2;
        this.navController = serverProfileId;
        this.owner = state;
    }

    @Override
    public final Object invoke(Object scope, Object parameter, Object state, Object timeMs) {
        AnimatedContentScope contentScope = (AnimatedContentScope) scope;
        NavBackStackEntry boxScope = (NavBackStackEntry) parameter;
        Composer composer = (Composer) state;
        ((Number) timeMs).intValue();
        // This scope belongs to the composition and is cancelled when the destination leaves it,
        // which also cancels any RouteSyncLambda launched from it.
        CoroutineScope catchupConfig = EffectsKt.rememberCoroutineScope(null, composer, 0, 1);
        composer.startReplaceableGroup(-851072486);
        Object rememberedValue = composer.rememberedValue();
        Object appError = Composer.Companion.getEmpty();
        // The Empty sentinel means the slot holds no value yet, so the flag is created only on
        // first composition and the same state object is reused afterwards.
        if (rememberedValue == appError) {
            rememberedValue = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());
            composer.updateRememberedValue(rememberedValue);
        }
        MutableState mutableState = (MutableState) rememberedValue;
        composer.endReplaceableGroup();
        composer.startReplaceableGroup(-851066633);
        // The non-short-circuit | makes every changed() call run; each call also records its value
        // in the slot table, so skipping one would leave a stale comparison for the next
        // recomposition.
        boolean changedState = (composer.changed(this.state) | composer.changed(this.navController)) | composer.changed(catchupConfig);
        Object profileOwner = this.owner;
        boolean changedAll = changedState | composer.changed(profileOwner);
        Object lambda = composer.rememberedValue();
        if (changedAll || lambda == appError) {
            // The lambda captures mutableState, so the splash screen can read and flip the shared
            // flag.
            // ContentLambda kind 9's lines (that merged class stays in src/pending): the first
            // call navigates once; with false the pending link is cleared and setup (with a
            // playlist) or the tutorial opens; with true and no playlist the tutorial opens;
            // with true and a playlist the routing is deferred to a coroutine.
            ContentRouteViewModel contentRouteViewModel = this.state;
            NavHostController apiClient = this.navController;
            ProfileViewModel profileViewModel = this.owner;
            Object value = (Function1<Boolean, Unit>) booleanValue -> {
                if (!((Boolean) mutableState.getValue())) {
                    // The flag is set before any navigation, so a repeat call from the splash
                    // screen does nothing, even while a launched coroutine is still running.
                    mutableState.setValue(Boolean.TRUE);
                    boolean initialLoad = contentRouteViewModel.getInitialLoad();
                    String str = "onboarding/tutorial";
                    if (!booleanValue) {
                        // Only the false branch clears the pending route; both true branches leave
                        // it in place.
                        contentRouteViewModel.getPendingRoute().clearNavigationRoute();
                        String str2 = initialLoad ? "setup/add" : str;
                        apiClient.navigate(str2, new NavOptionsAction(17));
                    } else if (!initialLoad) {
                        apiClient.navigate("onboarding/tutorial", new NavOptionsAction(18));
                    } else {
                        BuildersKt.launch(catchupConfig, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RouteSyncLambda(profileViewModel, apiClient, contentRouteViewModel));
                    }
                }
                return Unit.INSTANCE;
            };
            // Storing the lambda lets later recompositions with unchanged inputs pass SplashScreen
            // the same instance.
            composer.updateRememberedValue(value);
            lambda = value;
        }
        composer.endReplaceableGroup();
        ComposeScreensKt.SplashScreen((Function1) lambda, null, composer, 0);
        return Unit.INSTANCE;
    }
}
