package app.navigation;

import animation.ContentScope;
import app.announcement.GraphicsHelpersKt;
import app.player.ui.ContentLambda;
import app.profile.ui.ProfileViewModel;
import app.ui3.ComposeScreensKt;
import config.CatchupConfig;
import functions.ComposeFunction4;
import functions.Function1;
import nav.ApiClient;
import nav.BoxScope;
import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.ComposerHolder;
import runtime.ComposerKt;
import runtime.EmptyMarker;
import runtime.MutableState;
import util.Unit;

/**
 * App-bar content that shows the splash screen with a remembered lambda. The lambda captures route
 * state, navigation, catch-up config, a local flag and the profile view model.
 */
public final class AppBarContent implements ComposeFunction4 {
    public final ContentRouteViewModel state;
    public final ApiClient navController;
    public final ProfileViewModel owner;

    public AppBarContent(ContentRouteViewModel state2, ApiClient serverProfileId, ProfileViewModel state) {
        this.state = state2;
        this.navController = serverProfileId;
        this.owner = state;
    }

    @Override // functions.ComposeFunction4
    public final Object invoke(Object scope, Object parameter, Object state, Object timeMs) {
        ContentScope contentScope = (ContentScope) scope;
        BoxScope boxScope = (BoxScope) parameter;
        Composer composer = (Composer) state;
        ((Number) timeMs).intValue();
        // This slot is read without a group or updateRememberedValue. A wrapper created here is
        // therefore not stored, so every composition that finds EMPTY builds a new one.
        Object holderValue = composer.rememberedValue();
        if (holderValue == ComposerEmpty.EMPTY) {
            holderValue = GraphicsHelpersKt.createWrapper(ComposerKt.getCurrentHolder(composer), composer);
        }
        ComposerHolder holder = (ComposerHolder) holderValue;
        CatchupConfig catchupConfig = holder.catchupConfig;
        // The flag starts as false and is held in composition, so it persists across
        // recompositions of this content.
        composer.startReplaceableGroup(-851072486);
        Object rememberedValue = composer.rememberedValue();
        EmptyMarker appError = ComposerEmpty.EMPTY;
        if (rememberedValue == appError) {
            rememberedValue = ComposerKt.mutableStateOf(false, EmptyMarker.structuralPolicy);
            composer.updateRememberedValue(rememberedValue);
        }
        MutableState mutableState = (MutableState) rememberedValue;
        composer.endGroup(false);
        composer.startReplaceableGroup(-851066633);
        // Non-short-circuit ORs make every changed() call run, which keeps slot reads aligned. A
        // change in any captured value rebuilds the lambda.
        boolean changedState = (composer.changed(this.state) | composer.changed(this.navController)) | composer.changed(catchupConfig);
        Object profileOwner = this.owner;
        boolean changedAll = changedState | composer.changed(profileOwner);
        Object lambda = composer.rememberedValue();
        if (changedAll || lambda == appError) {
            // The lambda captures mutableState, so the splash screen can read and flip the shared
            // flag.
            Object value = new ContentLambda(this.state, this.navController, catchupConfig, mutableState, this.owner);
            composer.updateRememberedValue(value);
            lambda = value;
        }
        composer.endGroup(false);
        ComposeScreensKt.SplashScreen((Function1) lambda, null, composer, 0);
        return Unit.INSTANCE;
    }
}
