/*
 * Renders the screen of one navigation destination, chosen by screenIndex, and connects that
 * screen's callbacks to the shared NavHostController. It runs as a destination's content lambda
 * and receives the animated content scope, the back stack entry, the Composer and the change
 * flags. Each branch builds its callbacks inside replace groups and caches them in the
 * composition, so recompositions reuse the same instances until a key such as the navigator
 * changes. The branch then calls exactly one screen composable. Most callbacks are small
 * navigation objects selected by an integer kind; the playlist setup branch also owns a view
 * model, a document-picker launcher and a launched effect.
 */
package app.navigation;


import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.widget.Toast;
import app.player.ui.LoadingState;
import com.telvivik.player.R;

import androidx.activity.compose.ActivityResultRegistryKt;
import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;
import app.player.ui.SetupScreensKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import androidx.lifecycle.compose.DropUnlessLifecycleKt;
import app.ui.compose3.AppComposables;
import app.player.ui.PlaylistViewModel;
import app.profile.ui.PlayerSectionsKt;
import app.profile.ui.ComposableWidgets;
import app.ui.hide.HideScreenKt;
import app.ui.layout.CursorUtil;
import app.ui.layout.Duration;
import app.ui2.RouteNavigationAction;
import app.multi.DividerKt;
import app.ui2.PlayerScreensKt;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * One instance serves one destination, because the constructor fixes the branch; several instances
 * with different indices share this single switch.
 */
public final class RouteContent implements Function4 {
    // Selects which screen this destination renders.
    public final int screenIndex;
    /**
     * Shared by every branch and captured by most callbacks; it is also passed to changedInstance
     * as a remember key, so a new controller rebuilds each cached callback on the next
     * composition.
     */
    public final NavHostController navigator;

    /**
     * Any int is accepted without checks; values outside 0 to 12 fall to the default branch.
     */
    public RouteContent(NavHostController navigator, int screenIndex) {
        this.screenIndex = screenIndex;
        this.navigator = navigator;
    }

    /**
     * Casts the four untyped arguments to the scope, back stack entry and Composer, and reads the
     * change flags without using them; a wrong argument type fails with ClassCastException at the
     * first cast. Every branch ends by returning Unit after one screen call.
     */
    @Override
    public final Object invoke(Object scope, Object boxScope, Object composer, Object changed) {
        // The index must stay the same on every composition of an instance, because each branch
        // opens different replace groups and a different layout of remembered slots.
        switch (screenIndex) {
            case 0:
            {
                AnimatedContentScope contentScope = (AnimatedContentScope) scope;
                NavBackStackEntry box = (NavBackStackEntry) boxScope;
                Composer c = (Composer) composer;
                ((Number) changed).intValue();
                // LocalContext may hold a ContextWrapper rather than the Activity itself; in that
                // case activity stays null, and that null is what the third callback receives.
                Object activityValue = c.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                Activity activity;
                if (activityValue instanceof Activity) {
                    activity = (Activity) activityValue;
                } else {
                    activity = null;
                }
                // Each startReplaceGroup is closed by endReplaceGroup before the next group opens,
                // because the Compose runtime requires balanced groups; the integer is the group
                // key that tells this call site apart from the others.
                c.startReplaceGroup(-850186240);
                NavHostController navigator = this.navigator;
                // changedInstance compares the navigator by identity with the value recorded at
                // this position in the previous composition and records the new one.
                boolean nav = c.changedInstance(navigator);
                Object value = c.rememberedValue();
                Object empty = Composer.Companion.getEmpty();
                // On the first composition rememberedValue returns the Composer.Empty sentinel, so
                // the callback is created once, stored, and then reused; it is rebuilt only when
                // the navigator instance differs from last time.
                if (nav || value == empty) {
                    value = new NavigateAction(navigator, 20);
                    c.updateRememberedValue(value);
                }
                Function0 onBack = (Function0) value;
                // The second navigation callback, kind 21, follows the same caching pattern in its
                // own group, so the two remembered values occupy separate slots.
                c.endReplaceGroup(); c.startReplaceGroup(-850183771); boolean changedNav = c.changedInstance(navigator);
                Object value2 = c.rememberedValue();
                if (changedNav || value2 == empty) {
                    value2 = new NavigateAction(navigator, 21);
                    c.updateRememberedValue(value2);
                }
                Function0 onBack2 = (Function0) value2;
                c.endReplaceGroup();
                c.startReplaceGroup(-850179078);
                // This callback is keyed on the activity instead of the navigator because it
                // captures only the activity.
                boolean changedActivity = c.changedInstance(activity);
                Object value3 = c.rememberedValue();
                if (changedActivity || value3 == empty) {
                    // MoveToBackAction kind 1 receives the activity as found above, which may be
                    // null.
                    value3 = new MoveToBackAction(activity, 1);
                    c.updateRememberedValue(value3);
                }
                Function0 onBack3 = (Function0) value3;
                c.endReplaceGroup();
                // getArguments returns null when the entry carries no arguments, and the pin is
                // then null.
                BaseBundle bundle = box.getArguments();
                Long pin;
                if (bundle != null) {
                    // A non-positive pin argument counts as no pin.
                    long pinValue = bundle.getLong("pin");
                    pin = pinValue;
                    // BaseBundle.getLong returns 0 for a missing key, so an absent pin and an
                    // explicit 0 both end as null, while a pin of 42 is boxed and passed on
                    // unchanged.
                    if (pinValue <= 0L) {
                        pin = null;
                    }
                } else {
                    pin = null;
                }
                // The profile screen receives two navigation callbacks, the activity callback and
                // the optional pin; the null argument leaves the following parameter unset.
                PlayerSectionsKt.renderProfileScreen(onBack, onBack2, onBack3, pin, null, c, 0, 16);
                return Unit.INSTANCE;
            }
            case 1:
            {
                AnimatedContentScope contentScope = (AnimatedContentScope) scope;
                NavBackStackEntry box = (NavBackStackEntry) boxScope;
                Composer c = (Composer) composer;
                ((Number) changed).intValue();
                c.startReplaceGroup(-850166194);
                NavHostController navigator = this.navigator;
                // Kind 22 is cached first because the lifecycle wrapper below needs it; the
                // wrapper call itself sits outside any replace group and runs on every
                // composition.
                boolean nav = c.changedInstance(navigator);
                Object value = c.rememberedValue();
                Object empty = Composer.Companion.getEmpty();
                if (nav || value == empty) {
                    value = new NavigateAction(navigator, 22);
                    c.updateRememberedValue(value);
                }
                Function0 onBack = (Function0) value;
                c.endReplaceGroup();
                // onBack is wrapped so that it runs only while this entry is resumed (no double pop).
                Function0 wrapped = DropUnlessLifecycleKt.dropUnlessResumed(null, onBack, c, 0, 1);
                c.startReplaceGroup(-850164249);
                boolean nav1 = c.changedInstance(navigator);
                Object value2 = c.rememberedValue();
                if (nav1 || value2 == empty) {
                    // RouteNavigationAction kind 20 is a one-argument callback that receives
                    // whatever the screen passes when an item is selected; like the other
                    // callbacks, it is rebuilt only when the navigator changes.
                    value2 = new RouteNavigationAction(navigator, 20);
                    c.updateRememberedValue(value2);
                }
                Function1 onSelect = (Function1) value2;
                c.endReplaceGroup(); c.startReplaceGroup(-850161627); boolean changedNav = c.changedInstance(navigator);
                Object value3 = c.rememberedValue();
                if (changedNav || value3 == empty) {
                    value3 = new NavigateAction(navigator, 23);
                    c.updateRememberedValue(value3);
                }
                Function0 onBack2 = (Function0) value3;
                c.endReplaceGroup();
                // Only the first callback is lifecycle-guarded, so onSelect and onBack2 fire in
                // any lifecycle state of the entry.
                CursorUtil.renderScreen(wrapped, onSelect, onBack2, null, c, 0);
                return Unit.INSTANCE;
            }
            case 2:
            {
                AnimatedContentScope contentScope = (AnimatedContentScope) scope;
                NavBackStackEntry box = (NavBackStackEntry) boxScope;
                Composer c = (Composer) composer;
                ((Number) changed).intValue();
                c.startReplaceGroup(-850141042);
                NavHostController navigator = this.navigator;
                boolean nav = c.changedInstance(navigator);
                Object value = c.rememberedValue();
                if (nav || value == Composer.Companion.getEmpty()) {
                    // The hide screen gets a single callback, NavigateAction kind 24, cached on
                    // the navigator like the others.
                    value = new NavigateAction(navigator, 24);
                    c.updateRememberedValue(value);
                }
                Function0 onBack = (Function0) value;
                c.endReplaceGroup();
                HideScreenKt.renderScreen(onBack, null, c, 0);
                return Unit.INSTANCE;
            }
            case 3:
            {
                AnimatedContentScope contentScope = (AnimatedContentScope) scope;
                NavBackStackEntry box = (NavBackStackEntry) boxScope;
                Composer c = (Composer) composer;
                ((Number) changed).intValue();
                c.startReplaceableGroup(1890788296);
                // The view model is scoped to the ViewModelStoreOwner in the composition, which
                // inside a navigation destination is normally the back stack entry, so the same
                // instance survives recomposition and lives as long as that owner.
                ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(c, LocalViewModelStoreOwner.$stable);
                if (owner == null) {
                    // Fails fast because a view model cannot be stored without an owner.
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                // The Hilt factory is built for this owner, so PlaylistViewModel gets its
                // dependencies injected rather than made by a no-argument constructor.
                ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(owner, c, 0);
                c.startReplaceableGroup(1729797275);
                // Owners that supply default creation extras pass them to the factory; any other
                // owner gets empty extras.
                CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                ViewModel viewModelInstance = ViewModelKt.viewModel(PlaylistViewModel.class, owner, null, factory, extras, c, 0, 0);
                c.endReplaceableGroup();
                c.endReplaceableGroup();
                PlaylistViewModel viewModel = (PlaylistViewModel) viewModelInstance;
                // uiEvents is collected into a State; each new value recomposes this branch and
                // changes the key of the LaunchedEffect below.
                State uiState = SnapshotStateKt.collectAsState(viewModel.getUiEvents(), null, c, 0, 1);
                Context context = (Context) c.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                // OpenDocument takes an array of MIME types and reports the chosen document's Uri,
                // or null when the picker is cancelled.
                ActivityResultContracts.OpenDocument contract = new ActivityResultContracts.OpenDocument();
                c.startReplaceGroup(-850607969);
                // The result callback captures the view model and the context, so both are keys;
                // the non-short-circuit | makes every changedInstance call run, which Compose
                // needs so that each key is recorded in its slot.
                boolean ctx = c.changedInstance(viewModel) | c.changedInstance(context);
                Object value = c.rememberedValue();
                Object empty = Composer.Companion.getEmpty();
                if (ctx || value == empty) {
                    // ActionHandler kind 27's lines (that merged class stays in src/pending): a picked
                    // file is loaded unless a load is already running.
                    value = (Function1<Uri, Unit>) uri -> {
                        // getUiState is a different state from the uiEvents collected above; the
                        // reference comparison works because LoadingState is a single INSTANCE,
                        // and the two resource strings are read when the file is picked.
                        if (uri != null && viewModel.getUiState().getValue() != LoadingState.INSTANCE) {
                            viewModel.loadFromFile(uri, context.getString(2131691073), context.getString(2131691075));
                        }
                        return Unit.INSTANCE;
                    };
                    c.updateRememberedValue(value);
                }
                Function1 onResult = (Function1) value;
                c.endReplaceGroup();
                // The launcher is registered during composition, so it is ready before the button
                // that launches it can be pressed.
                ManagedActivityResultLauncher launcher = ActivityResultRegistryKt.rememberLauncherForActivityResult(contract, onResult, c, 0);
                // Read once per composition and used as the LaunchedEffect key: when the collected
                // value changes, the running effect is cancelled and started again.
                Object state = uiState.getValue();
                c.startReplaceGroup(-850596746);
                // The effect body depends on the State object, the context, the view model and the
                // navigator, so a change in any of them builds a new continuation; the effect
                // itself restarts only on a new state value, as LaunchedEffect restarts on its key
                // alone.
                boolean ctx1 = c.changed(uiState) | c.changedInstance(context) | c.changedInstance(viewModel);
                NavHostController navigator = this.navigator;
                boolean ctx2 = ctx1 | c.changedInstance(navigator);
                Object value2 = c.rememberedValue();
                if (ctx2 || value2 == empty) {
                    // The continuation holds the State object itself rather than the value read
                    // into state, together with this.navigator, which is the same instance as
                    // navigator above.
                    CheckRepositoryContinuation continuation = new CheckRepositoryContinuation(context, viewModel, this.navigator, uiState);
                    c.updateRememberedValue(continuation);
                    value2 = continuation;
                }
                Function2 effect = (Function2) value2;
                c.endReplaceGroup();
                EffectsKt.LaunchedEffect(state, effect, c, 0);
                c.startReplaceGroup(-850570014);
                boolean nav = c.changedInstance(navigator);
                Object value3 = c.rememberedValue();
                if (nav || value3 == empty) {
                    // Kinds 16, 17 and 18 are three separate NavigateAction callbacks, each cached
                    // in its own group on the navigator.
                    value3 = new NavigateAction(navigator, 16);
                    c.updateRememberedValue(value3);
                }
                Function0 onBack = (Function0) value3;
                c.endReplaceGroup(); c.startReplaceGroup(-850567744); boolean changedA = c.changedInstance(navigator);
                Object value4 = c.rememberedValue();
                if (changedA || value4 == empty) {
                    value4 = new NavigateAction(navigator, 17);
                    c.updateRememberedValue(value4);
                }
                Function0 onBack2 = (Function0) value4;
                c.endReplaceGroup(); c.startReplaceGroup(-850565539); boolean changedB = c.changedInstance(navigator);
                Object value5 = c.rememberedValue();
                if (changedB || value5 == empty) {
                    value5 = new NavigateAction(navigator, 18);
                    c.updateRememberedValue(value5);
                }
                Function0 onBack3 = (Function0) value5;
                c.endReplaceGroup();
                c.startReplaceGroup(-850563085);
                // The picker callback also uses the scope argument as a key, so a new content
                // scope rebuilds it, although the callback uses only the launcher and the context.
                boolean ctx3 = c.changedInstance(scope) | c.changedInstance(launcher) | c.changedInstance(context);
                Object value6 = c.rememberedValue();
                if (ctx3 || value6 == empty) {
                    // ActionCallback2 kind 28's lines (that merged class stays in src/pending): open the
                    // file picker; with no app to pick a file, say so.
                    value6 = (Function0<Unit>) () -> {
                        try {
                            launcher.launch(new String[]{"*/*"});
                        } catch (RuntimeException e) {
                            Toast.makeText(context, context.getString(R.string.message_no_folder_picker), Toast.LENGTH_SHORT).show();
                        }
                        return Unit.INSTANCE;
                    };
                    c.updateRememberedValue(value6);
                }
                Function0 onAction = (Function0) value6;
                c.endReplaceGroup(); c.startReplaceGroup(-850551332); boolean changedC = c.changedInstance(navigator);
                Object value7 = c.rememberedValue();
                if (changedC || value7 == empty) {
                    value7 = new NavigateAction(navigator, 19);
                    c.updateRememberedValue(value7);
                }
                Function0 onDismiss = (Function0) value7;
                c.endReplaceGroup();
                // The arguments go in the order the setup choice screen takes them: kinds 16, 17
                // and 18, the picker launcher, then kind 19.
                SetupScreensKt.SetupChoiceScreen(onBack, onBack2, onBack3, onAction, onDismiss, c, 0);
                return Unit.INSTANCE;
            }
            case 4:
            {
                AnimatedContentScope contentScope = (AnimatedContentScope) scope;
                NavBackStackEntry box = (NavBackStackEntry) boxScope;
                Composer c = (Composer) composer;
                ((Number) changed).intValue();
                c.startReplaceGroup(-850131922);
                NavHostController navigator = this.navigator;
                boolean nav = c.changedInstance(navigator);
                Object value = c.rememberedValue();
                Object empty = Composer.Companion.getEmpty();
                if (nav || value == empty) {
                    value = new NavigateAction(navigator, 27);
                    c.updateRememberedValue(value);
                }
                Function0 onBack = (Function0) value;
                c.endReplaceGroup(); c.startReplaceGroup(-850130354); boolean changedA = c.changedInstance(navigator);
                Object value2 = c.rememberedValue();
                if (changedA || value2 == empty) {
                    value2 = new NavigateAction(navigator, 28);
                    c.updateRememberedValue(value2);
                }
                Function0 onBack2 = (Function0) value2;
                c.endReplaceGroup(); c.startReplaceGroup(-850128434); boolean changedB = c.changedInstance(navigator);
                Object value3 = c.rememberedValue();
                if (changedB || value3 == empty) {
                    value3 = new NavigateAction(navigator, 29);
                    c.updateRememberedValue(value3);
                }
                Function0 onBack3 = (Function0) value3;
                c.endReplaceGroup();
                // Kinds 27, 28 and 29 are passed in that order as the screen's three callbacks.
                AppComposables.renderScreen(onBack, onBack2, onBack3, null, c, 0);
                return Unit.INSTANCE;
            }
            case 5:
            {
                AnimatedContentScope contentScope = (AnimatedContentScope) scope;
                NavBackStackEntry box = (NavBackStackEntry) boxScope;
                Composer c = (Composer) composer;
                ((Number) changed).intValue();
                c.startReplaceGroup(-850119634);
                NavHostController navigator = this.navigator;
                boolean nav = c.changedInstance(navigator);
                Object value = c.rememberedValue();
                if (nav || value == Composer.Companion.getEmpty()) {
                    // RouteNavigation kind 0 pops the back stack, so this screen's only callback
                    // returns to the previous destination.
                    value = new RouteNavigation(navigator, 0);
                    c.updateRememberedValue(value);
                }
                Function0 onBack = (Function0) value;
                c.endReplaceGroup();
                app.ui.AppScreensKt.renderScreen(onBack, null, c, 0);
                return Unit.INSTANCE;
            }
            case 6:
            {
                AnimatedContentScope contentScope = (AnimatedContentScope) scope;
                NavBackStackEntry box = (NavBackStackEntry) boxScope;
                Composer c = (Composer) composer;
                ((Number) changed).intValue();
                c.startReplaceGroup(-850114066);
                NavHostController navigator = this.navigator;
                boolean nav = c.changedInstance(navigator);
                Object value = c.rememberedValue();
                Object empty = Composer.Companion.getEmpty();
                if (nav || value == empty) {
                    // Kind 1 pops the back stack; the selection callback is RouteNavigationAction
                    // kind 21.
                    value = new RouteNavigation(navigator, 1);
                    c.updateRememberedValue(value);
                }
                Function0 onBack = (Function0) value;
                c.endReplaceGroup(); c.startReplaceGroup(-850112278); boolean changedNav = c.changedInstance(navigator);
                Object value2 = c.rememberedValue();
                if (changedNav || value2 == empty) {
                    value2 = new RouteNavigationAction(navigator, 21);
                    c.updateRememberedValue(value2);
                }
                Function1 onSelect = (Function1) value2;
                c.endReplaceGroup();
                ComposableWidgets.renderScreen(onBack, onSelect, null, c, 0);
                return Unit.INSTANCE;
            }
            case 7:
            {
                AnimatedContentScope contentScope = (AnimatedContentScope) scope;
                NavBackStackEntry box = (NavBackStackEntry) boxScope;
                Composer c = (Composer) composer;
                ((Number) changed).intValue();
                c.startReplaceGroup(-850107186);
                NavHostController navigator = this.navigator;
                boolean nav = c.changedInstance(navigator);
                Object value = c.rememberedValue();
                if (nav || value == Composer.Companion.getEmpty()) {
                    value = new RouteNavigation(navigator, 2);
                    c.updateRememberedValue(value);
                }
                Function0 onBack = (Function0) value;
                c.endReplaceGroup();
                // Kind 2 pops the back stack; the dropUnlessResumed wrapper is made inline on each
                // composition and goes straight to the screen.
                PlayerScreensKt.LiveChannelScreen(DropUnlessLifecycleKt.dropUnlessResumed(null, onBack, c, 0, 1), null, c, 0, 2);
                return Unit.INSTANCE;
            }
            case 8:
            {
                AnimatedContentScope contentScope = (AnimatedContentScope) scope;
                NavBackStackEntry box = (NavBackStackEntry) boxScope;
                Composer c = (Composer) composer;
                ((Number) changed).intValue();
                // Read outside every group because the link handler below captures it and uses it
                // as a key.
                Context context = (Context) c.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                c.startReplaceGroup(-850081842);
                NavHostController navigator = this.navigator;
                boolean nav = c.changedInstance(navigator);
                Object value = c.rememberedValue();
                Object empty = Composer.Companion.getEmpty();
                if (nav || value == empty) {
                    // Kind 4 pops the back stack.
                    value = new RouteNavigation(navigator, 4);
                    c.updateRememberedValue(value);
                }
                Function0 onBack = (Function0) value;
                c.endReplaceGroup(); c.startReplaceGroup(-850080078); boolean changedNav = c.changedInstance(navigator);
                Object value2 = c.rememberedValue();
                if (changedNav || value2 == empty) {
                    value2 = new RouteNavigationAction(navigator, 22);
                    c.updateRememberedValue(value2);
                }
                Function1 onSelect = (Function1) value2;
                c.endReplaceGroup();
                c.startReplaceGroup(-850076399);
                // The handler is keyed on contentScope too, although its body uses only the
                // context and the navigator.
                boolean ctx = c.changedInstance(contentScope) | c.changedInstance(context) | c.changedInstance(navigator);
                Object value3 = c.rememberedValue();
                if (ctx || value3 == empty) {
                    // ActionHandler kind 28's lines (that merged class stays in src/pending): an https
                    // link opens outside the app; otherwise the link's section opens home or settings.
                    value3 = (Function1<String, Unit>) section -> {
                        if (section.regionMatches(true, 0, "https://", 0, 8)) {
                            try {
                                // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the
                                // context is not an Activity.
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(section)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            } catch (RuntimeException e) {
                                // No app handles the link.
                            }
                        } else if (section.contains("home")) {
                            // The https test runs first, so an https link whose text contains home
                            // still opens outside the app; contains is case-sensitive, so Home
                            // does not match here.
                            navigator.navigate("home", new NavOptionsAction(29));
                        } else if (section.contains("support") || section.contains("settings") || section.contains("license") || section.contains("playlist") || section.contains("update")) {
                            try {
                                navigator.navigate("settings");
                            } catch (RuntimeException e) {
                                // The settings route is not in the graph.
                            }
                        }
                        // A section that matches none of the words does nothing.
                        return Unit.INSTANCE;
                    };
                    c.updateRememberedValue(value3);
                }
                Function1 onAction = (Function1) value3;
                c.endReplaceGroup();
                // The screen receives the back callback, the selection callback and the link
                // handler, in that order.
                Duration.renderScreen(onBack, onSelect, onAction, c, 0);
                return Unit.INSTANCE;
            }
            case 9:
            {
                AnimatedContentScope contentScope = (AnimatedContentScope) scope;
                NavBackStackEntry box = (NavBackStackEntry) boxScope;
                Composer c = (Composer) composer;
                ((Number) changed).intValue();
                c.startReplaceGroup(-850545138);
                NavHostController navigator = this.navigator;
                boolean nav = c.changedInstance(navigator);
                Object value = c.rememberedValue();
                Object empty = Composer.Companion.getEmpty();
                if (nav || value == empty) {
                    value = new NavigateAction(navigator, 25);
                    c.updateRememberedValue(value);
                }
                Function0 onBack = (Function0) value;
                c.endReplaceGroup(); c.startReplaceGroup(-850543371); boolean changedA = c.changedInstance(navigator);
                Object value2 = c.rememberedValue();
                if (changedA || value2 == empty) {
                    value2 = new NavigateAction(navigator, 26);
                    c.updateRememberedValue(value2);
                }
                Function0 onBack2 = (Function0) value2;
                c.endReplaceGroup();
                // Kinds 25 and 26 are passed as the screen's two callbacks.
                DividerKt.renderScreen(onBack, onBack2, null, c, 0);
                return Unit.INSTANCE;
            }
            case 10:
            {
                AnimatedContentScope contentScope = (AnimatedContentScope) scope;
                NavBackStackEntry box = (NavBackStackEntry) boxScope;
                Composer c = (Composer) composer;
                ((Number) changed).intValue();
                c.startReplaceGroup(-850534130);
                NavHostController navigator = this.navigator;
                boolean nav = c.changedInstance(navigator);
                Object value = c.rememberedValue();
                Object empty = Composer.Companion.getEmpty();
                if (nav || value == empty) {
                    // Kind 5 pops back, and kind 6 navigates to setup/loading, so the second
                    // callback moves one-click setup on to the loading route.
                    value = new RouteNavigation(navigator, 5);
                    c.updateRememberedValue(value);
                }
                Function0 onBack = (Function0) value;
                c.endReplaceGroup(); c.startReplaceGroup(-850532452); boolean changedA = c.changedInstance(navigator);
                Object value2 = c.rememberedValue();
                if (changedA || value2 == empty) {
                    value2 = new RouteNavigation(navigator, 6);
                    c.updateRememberedValue(value2);
                }
                Function0 onBack2 = (Function0) value2;
                c.endReplaceGroup();
                SetupScreensKt.OneClickSetupScreen(onBack, onBack2, null, c, 0);
                return Unit.INSTANCE;
            }
            case 11:
            {
                AnimatedContentScope contentScope = (AnimatedContentScope) scope;
                NavBackStackEntry box = (NavBackStackEntry) boxScope;
                Composer c = (Composer) composer;
                ((Number) changed).intValue();
                c.startReplaceGroup(-850527250);
                NavHostController navigator = this.navigator;
                boolean nav = c.changedInstance(navigator);
                Object value = c.rememberedValue();
                Object empty = Composer.Companion.getEmpty();
                if (nav || value == empty) {
                    // Kinds 7 and 8 repeat the one-click pair: pop back, or navigate to
                    // setup/loading.
                    value = new RouteNavigation(navigator, 7);
                    c.updateRememberedValue(value);
                }
                Function0 onBack = (Function0) value;
                c.endReplaceGroup(); c.startReplaceGroup(-850525572); boolean changedA = c.changedInstance(navigator);
                Object value2 = c.rememberedValue();
                if (changedA || value2 == empty) {
                    value2 = new RouteNavigation(navigator, 8);
                    c.updateRememberedValue(value2);
                }
                Function0 onBack2 = (Function0) value2;
                c.endReplaceGroup();
                SetupScreensKt.XtreamSetupScreen(onBack, onBack2, null, c, 0);
                return Unit.INSTANCE;
            }
            case 12:
            {
                AnimatedContentScope contentScope = (AnimatedContentScope) scope;
                NavBackStackEntry box = (NavBackStackEntry) boxScope;
                Composer c = (Composer) composer;
                ((Number) changed).intValue();
                c.startReplaceGroup(-850520562);
                NavHostController navigator = this.navigator;
                boolean nav = c.changedInstance(navigator);
                Object value = c.rememberedValue();
                Object empty = Composer.Companion.getEmpty();
                if (nav || value == empty) {
                    // Kinds 9 and 10 are the same pair again for M3U setup.
                    value = new RouteNavigation(navigator, 9);
                    c.updateRememberedValue(value);
                }
                Function0 onBack = (Function0) value;
                c.endReplaceGroup(); c.startReplaceGroup(-850518884); boolean changedA = c.changedInstance(navigator);
                Object value2 = c.rememberedValue();
                if (changedA || value2 == empty) {
                    value2 = new RouteNavigation(navigator, 10);
                    c.updateRememberedValue(value2);
                }
                Function0 onBack2 = (Function0) value2;
                c.endReplaceGroup();
                SetupScreensKt.M3uSetupScreen(onBack, onBack2, null, c, 0);
                return Unit.INSTANCE;
            }
            // Every index not matched above, meaning 13 or more and any negative value, renders
            // the loading screen.
            default:
            {
                AnimatedContentScope contentScope = (AnimatedContentScope) scope;
                NavBackStackEntry box = (NavBackStackEntry) boxScope;
                Composer c = (Composer) composer;
                ((Number) changed).intValue();
                c.startReplaceGroup(-850513743);
                NavHostController navigator = this.navigator;
                boolean nav = c.changedInstance(navigator);
                Object value = c.rememberedValue();
                Object empty = Composer.Companion.getEmpty();
                if (nav || value == empty) {
                    // Kind 11 navigates to home with NavOptionsAction kind 28, and kind 12 pops
                    // the back stack.
                    value = new RouteNavigation(navigator, 11);
                    c.updateRememberedValue(value);
                }
                Function0 onBack = (Function0) value;
                c.endReplaceGroup(); c.startReplaceGroup(-850512082); boolean changedA = c.changedInstance(navigator);
                Object value2 = c.rememberedValue();
                if (changedA || value2 == empty) {
                    value2 = new RouteNavigation(navigator, 12);
                    c.updateRememberedValue(value2);
                }
                Function0 onBack2 = (Function0) value2;
                c.endReplaceGroup();
                SetupScreensKt.SetupLoadingScreen(onBack, onBack2, null, c, 0);
                return Unit.INSTANCE;
            }
        }
    }
}
