/*
 * Supplies composable content for seven navigation destinations, one per construction index: 0 to
 * 5 each pick a screen, and any other value falls to the recordings screen. Every branch looks up
 * a Hilt-built view model in the ViewModelStore of the shared CombinedLifecycleOwner, not of the
 * back-stack entry passed to invoke. Branches 0, 1 and 5 all ask for ChannelsViewModel, so they
 * get one shared instance from that owner. Each branch then remembers one callback object per
 * screen action and passes them, with the view model, to one screen composable.
 */
package app.navigation;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import app.channels.ui.RecordingContent;
import app.channels.ui.RecordingViewModel;
import app.channels2.ChannelsViewModel;
import app.channels2.PlayerScreenComponents;
import app.player.ui3.ContentSections2;
import app.player.ui3.VodListViewModel;
import app.player.ui3.VodViewModel;
import app.profile.ui.CombinedLifecycleOwner;
import app.recording.ButtonKt;
import app.series.ComposeSections;
import app.series.SeriesViewModel3;
import app.ui.layout.CursorUtil;
import app.ui.layout.ComposeScreensKt;
import app.ui2.NavigationAction;
import app.ui2.RouteNavigationAction;
import routes.RouteContentFunction;

/**
 * invoke's four arguments are the animated content scope, the back-stack entry, the Composer and
 * an int; every branch casts all four, so a wrong argument type throws ClassCastException before
 * anything is composed.
 */
public final class ScreenContent implements Function4 {
    /**
     * Owner whose ViewModelStore, default creation extras and Hilt factory back every branch's
     * view model.
     */
    public final CombinedLifecycleOwner backStackEntry;
    /**
     * Captured by every remembered callback; a different instance on recomposition rebuilds all of
     * them.
     */
    public final NavHostController navController;
    /**
     * Fixed at construction; selects the switch case, and any value other than 0 to 5 reaches the
     * default.
     */
    public final int index;

    public ScreenContent(CombinedLifecycleOwner request, NavHostController navOptions, int request1) {
        this.index = request1;
        this.backStackEntry = request;
        this.navController = navOptions;
    }

    @Override
    public final Object invoke(Object scope, Object parameter, Object state, Object timeMs) {
        switch (this.index) {
            // Settings panel: the ChannelsViewModel, NavigationAction kinds 6, 7 and 8,
            // CategoryRequestFunction kind 0 and RouteContentFunction kind 2 go to
            // PlayerScreenComponents.showSettingsPanel.
            case 0:
                // The scope and entry are cast for type checking only; the view model comes from
                // the backStackEntry field, not from this entry.
                AnimatedContentScope contentScope = (AnimatedContentScope) scope;
                NavBackStackEntry needClosing = (NavBackStackEntry) parameter;
                Composer rememberedValue = (Composer) state;
                ((Number) timeMs).intValue();
                // The outer and inner groups around the lookup use the same two keys in every
                // branch and are closed in reverse order below; an unbalanced start or end would
                // misalign the composer's slot table.
                rememberedValue.startReplaceGroup(1890788296);
                CombinedLifecycleOwner activity = this.backStackEntry;
                // Hilt's factory for this owner lets the view model receive injected constructor
                // dependencies.
                ViewModelProvider.Factory invoker = HiltViewModelKt.createHiltViewModelFactory(activity, rememberedValue, 0);
                rememberedValue.startReplaceGroup(1729797275);
                // These extras reach the factory when it creates the view model; an owner without
                // default extras gets the empty set rather than null.
                CreationExtras createdAt = activity instanceof HasDefaultViewModelProviderFactory ? activity.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                // With a null key, the lookup keys on the class, so a later call with the same
                // owner and class returns the stored instance instead of creating another.
                ViewModel rating = ViewModelKt.viewModel(ChannelsViewModel.class, activity, null, invoker, createdAt, rememberedValue, 0, 0);
                rememberedValue.endReplaceGroup();
                rememberedValue.endReplaceGroup();
                ChannelsViewModel viewModel = (ChannelsViewModel) rating;
                rememberedValue.startReplaceGroup(-850504178);
                NavHostController id = this.navController;
                // changed() compares the controller with the value recorded at the previous
                // composition and records the new one.
                boolean invalidate = rememberedValue.changed(id);
                Object body = rememberedValue.rememberedValue();
                Object appError = Composer.Companion.getEmpty();
                // On first composition the slot is Empty, so a NavigationAction is created and
                // stored. On a recomposition with the same controller, changed is false and the
                // stored action is reused. With a new controller, changed is true and a fresh
                // action replaces the old one.
                if (invalidate || body == appError) {
                    // Remembering keeps one instance across recompositions while the controller is
                    // unchanged, so the screen receives stable callbacks.
                    body = new NavigationAction(id, 6);
                    rememberedValue.updateRememberedValue(body);
                }
                Function0 onDoNotDisturbToggle = (Function0) body;
                // Each callback sits in its own replace group with a distinct key, so each
                // remembered slot is paired only with its own changed() check.
                rememberedValue.endReplaceGroup(); rememberedValue.startReplaceGroup(-850502434); boolean call = rememberedValue.changed(id);
                Object modifier = rememberedValue.rememberedValue();
                if (call || modifier == appError) {
                    modifier = new NavigationAction(id, 7);
                    rememberedValue.updateRememberedValue(modifier);
                }
                Function0 secondNavigation = (Function0) modifier;
                rememberedValue.endReplaceGroup(); rememberedValue.startReplaceGroup(-850500289); boolean remove = rememberedValue.changed(id);
                Object transition = rememberedValue.rememberedValue();
                if (remove || transition == appError) {
                    transition = new NavigationAction(id, 8);
                    rememberedValue.updateRememberedValue(transition);
                }
                Function0 thirdNavigation = (Function0) transition;
                rememberedValue.endReplaceGroup(); rememberedValue.startReplaceGroup(-850498173); boolean move = rememberedValue.changed(id);
                Object serverThemeUrl = rememberedValue.rememberedValue();
                if (move || serverThemeUrl == appError) {
                    serverThemeUrl = new CategoryRequestFunction(id, 0);
                    rememberedValue.updateRememberedValue(serverThemeUrl);
                }
                Function2 categoryRequest = (Function2) serverThemeUrl;
                rememberedValue.endReplaceGroup(); rememberedValue.startReplaceGroup(-850495605); boolean recomposeScope = rememberedValue.changed(id);
                Object recyclerView = rememberedValue.rememberedValue();
                if (recomposeScope || recyclerView == appError) {
                    // Unlike the other callbacks here, this one takes its kind first and the
                    // controller second, and it is used as a Function3.
                    recyclerView = new RouteContentFunction(2, id);
                    rememberedValue.updateRememberedValue(recyclerView);
                }
                rememberedValue.endReplaceGroup();
                PlayerScreenComponents.showSettingsPanel(onDoNotDisturbToggle, secondNavigation, thirdNavigation, categoryRequest, viewModel, (Function3) recyclerView, rememberedValue, 0);
                return Unit.INSTANCE;
            // Screen built by ButtonKt.ActionButton from the ChannelsViewModel, NavigationAction
            // kinds 9 and 10, and a LiveRouteAction search callback of kind 0.
            case 1:
                AnimatedContentScope contentScope2 = (AnimatedContentScope) scope;
                NavBackStackEntry needClosing2 = (NavBackStackEntry) parameter;
                Composer rememberedValue2 = (Composer) state;
                ((Number) timeMs).intValue();
                // Same lookup as branch 0, so this branch gets the ChannelsViewModel instance that
                // branches 0 and 5 also obtain from the owner.
                rememberedValue2.startReplaceGroup(1890788296);
                CombinedLifecycleOwner activity2 = this.backStackEntry;
                ViewModelProvider.Factory invoker2 = HiltViewModelKt.createHiltViewModelFactory(activity2, rememberedValue2, 0);
                rememberedValue2.startReplaceGroup(1729797275);
                CreationExtras createdAt2 = activity2 instanceof HasDefaultViewModelProviderFactory ? activity2.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                ViewModel rating2 = ViewModelKt.viewModel(ChannelsViewModel.class, activity2, null, invoker2, createdAt2, rememberedValue2, 0, 0);
                rememberedValue2.endReplaceGroup();
                rememberedValue2.endReplaceGroup();
                ChannelsViewModel viewModel2 = (ChannelsViewModel) rating2;
                rememberedValue2.startReplaceGroup(-850481586);
                NavHostController id2 = this.navController;
                boolean invalidate2 = rememberedValue2.changed(id2);
                Object body2 = rememberedValue2.rememberedValue();
                Object appError2 = Composer.Companion.getEmpty();
                if (invalidate2 || body2 == appError2) {
                    body2 = new NavigationAction(id2, 9);
                    rememberedValue2.updateRememberedValue(body2);
                }
                Function0 onDoNotDisturbToggle2 = (Function0) body2;
                rememberedValue2.endReplaceGroup(); rememberedValue2.startReplaceGroup(-850480005); boolean call2 = rememberedValue2.changed(id2);
                Object modifier2 = rememberedValue2.rememberedValue();
                if (call2 || modifier2 == appError2) {
                    modifier2 = new NavigationAction(id2, 10);
                    rememberedValue2.updateRememberedValue(modifier2);
                }
                Function0 secondNavigation2 = (Function0) modifier2;
                rememberedValue2.endReplaceGroup();
                rememberedValue2.startReplaceGroup(-850477661);
                // The search callback captures the view model as well as the controller, so both
                // are keyed. If only the controller were checked, a new view-model instance would
                // leave the callback recording searches into the old one.
                boolean remove2 = rememberedValue2.changed(viewModel2) | rememberedValue2.changed(id2);
                Object transition2 = rememberedValue2.rememberedValue();
                if (remove2 || transition2 == appError2) {
                    transition2 = new LiveRouteAction(viewModel2, id2, 0);
                    rememberedValue2.updateRememberedValue(transition2);
                }
                rememberedValue2.endReplaceGroup();
                // The search callback records the query and then navigates to "live".
                ButtonKt.ActionButton(onDoNotDisturbToggle2, secondNavigation2, (Function1) transition2, null, rememberedValue2, 0);
                return Unit.INSTANCE;
            // VOD details: the VodViewModel, NavigationAction kinds 11 to 15,
            // RouteNavigationAction kind 11 and CategoryRequestFunction kind 1 go to
            // ContentSections2.showDetails.
            case 2:
                AnimatedContentScope contentScope3 = (AnimatedContentScope) scope;
                NavBackStackEntry needClosing3 = (NavBackStackEntry) parameter;
                Composer rememberedValue3 = (Composer) state;
                ((Number) timeMs).intValue();
                rememberedValue3.startReplaceGroup(1890788296);
                CombinedLifecycleOwner activity3 = this.backStackEntry;
                ViewModelProvider.Factory invoker3 = HiltViewModelKt.createHiltViewModelFactory(activity3, rememberedValue3, 0);
                rememberedValue3.startReplaceGroup(1729797275);
                CreationExtras createdAt3 = activity3 instanceof HasDefaultViewModelProviderFactory ? activity3.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                ViewModel rating3 = ViewModelKt.viewModel(VodViewModel.class, activity3, null, invoker3, createdAt3, rememberedValue3, 0, 0);
                rememberedValue3.endReplaceGroup();
                rememberedValue3.endReplaceGroup();
                VodViewModel viewModel3 = (VodViewModel) rating3;
                rememberedValue3.startReplaceGroup(-850464402);
                NavHostController id3 = this.navController;
                // Every callback in this branch, including the two-argument
                // CategoryRequestFunction, is keyed on the controller alone. A new VodViewModel
                // instance therefore rebuilds none of them; the view model reaches the screen
                // directly as an argument instead.
                boolean invalidate3 = rememberedValue3.changed(id3);
                Object body3 = rememberedValue3.rememberedValue();
                Object appError3 = Composer.Companion.getEmpty();
                if (invalidate3 || body3 == appError3) {
                    body3 = new NavigationAction(id3, 11);
                    rememberedValue3.updateRememberedValue(body3);
                }
                Function0 onDoNotDisturbToggle3 = (Function0) body3;
                rememberedValue3.endReplaceGroup(); rememberedValue3.startReplaceGroup(-850462647); boolean call3 = rememberedValue3.changed(id3);
                Object modifier3 = rememberedValue3.rememberedValue();
                if (call3 || modifier3 == appError3) {
                    // RouteNavigationAction is a different class from NavigationAction, so sharing
                    // kind number 11 with the action above does not imply shared behaviour.
                    modifier3 = new RouteNavigationAction(id3, 11);
                    rememberedValue3.updateRememberedValue(modifier3);
                }
                // Unlike the Function0 callbacks, this one takes one argument from the screen.
                Function1 routeNavigation3 = (Function1) modifier3;
                rememberedValue3.endReplaceGroup(); rememberedValue3.startReplaceGroup(-850460045); boolean newState = rememberedValue3.changed(id3);
                Object contentPadding = rememberedValue3.rememberedValue();
                if (newState || contentPadding == appError3) {
                    contentPadding = new NavigationAction(id3, 12);
                    rememberedValue3.updateRememberedValue(contentPadding);
                }
                Function0 thirdNavigation3 = (Function0) contentPadding;
                rememberedValue3.endReplaceGroup(); rememberedValue3.startReplaceGroup(-850455085); boolean requestVodList = rememberedValue3.changed(id3);
                Object retry = rememberedValue3.rememberedValue();
                if (requestVodList || retry == appError3) {
                    retry = new NavigationAction(id3, 13);
                    rememberedValue3.updateRememberedValue(retry);
                }
                Function0 fourthNavigation3 = (Function0) retry;
                rememberedValue3.endReplaceGroup(); rememberedValue3.startReplaceGroup(-850450303); boolean isFullScreen = rememberedValue3.changed(id3);
                Object progress = rememberedValue3.rememberedValue();
                if (isFullScreen || progress == appError3) {
                    progress = new NavigationAction(id3, 14);
                    rememberedValue3.updateRememberedValue(progress);
                }
                Function0 fifthNavigation3 = (Function0) progress;
                rememberedValue3.endReplaceGroup(); rememberedValue3.startReplaceGroup(-850448003); boolean popPlaybackIntent = rememberedValue3.changed(id3);
                Object callback3 = rememberedValue3.rememberedValue();
                if (popPlaybackIntent || callback3 == appError3) {
                    callback3 = new NavigationAction(id3, 15);
                    rememberedValue3.updateRememberedValue(callback3);
                }
                Function0 sixthNavigation3 = (Function0) callback3;
                // Group keys only need to be distinct among sibling groups, so this key being out
                // of numeric sequence with its neighbours does not matter.
                rememberedValue3.endReplaceGroup(); rememberedValue3.startReplaceGroup(-850469185); boolean autoTrackLocation = rememberedValue3.changed(id3);
                Object contentPadding2 = rememberedValue3.rememberedValue();
                if (autoTrackLocation || contentPadding2 == appError3) {
                    contentPadding2 = new CategoryRequestFunction(id3, 1);
                    rememberedValue3.updateRememberedValue(contentPadding2);
                }
                rememberedValue3.endReplaceGroup();
                // Argument order fixes which callback each screen action calls: the callbacks
                // follow the order in which they were remembered, and the Function2 and the view
                // model come last.
                ContentSections2.showDetails(onDoNotDisturbToggle3, routeNavigation3, thirdNavigation3, fourthNavigation3, fifthNavigation3, sixthNavigation3, (Function2) contentPadding2, viewModel3, rememberedValue3, 0);
                return Unit.INSTANCE;
            // VOD list: the VodListViewModel, NavigationAction kind 17 and RouteNavigationAction
            // kind 12 go to CursorUtil.VodListScreen.
            case 3:
                AnimatedContentScope contentScope4 = (AnimatedContentScope) scope;
                NavBackStackEntry needClosing4 = (NavBackStackEntry) parameter;
                Composer rememberedValue4 = (Composer) state;
                ((Number) timeMs).intValue();
                rememberedValue4.startReplaceGroup(1890788296);
                CombinedLifecycleOwner activity4 = this.backStackEntry;
                ViewModelProvider.Factory invoker4 = HiltViewModelKt.createHiltViewModelFactory(activity4, rememberedValue4, 0);
                rememberedValue4.startReplaceGroup(1729797275);
                CreationExtras createdAt4 = activity4 instanceof HasDefaultViewModelProviderFactory ? activity4.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                // A different class from the earlier branches, so the owner stores a separate
                // VodListViewModel instance under its own key.
                ViewModel rating4 = ViewModelKt.viewModel(VodListViewModel.class, activity4, null, invoker4, createdAt4, rememberedValue4, 0, 0);
                rememberedValue4.endReplaceGroup();
                rememberedValue4.endReplaceGroup();
                VodListViewModel viewModel4 = (VodListViewModel) rating4;
                rememberedValue4.startReplaceGroup(-850414642);
                NavHostController id4 = this.navController;
                // Both callbacks depend only on the controller, so neither is rebuilt when the
                // view model changes.
                boolean invalidate4 = rememberedValue4.changed(id4);
                Object body4 = rememberedValue4.rememberedValue();
                Object appError4 = Composer.Companion.getEmpty();
                if (invalidate4 || body4 == appError4) {
                    body4 = new NavigationAction(id4, 17);
                    rememberedValue4.updateRememberedValue(body4);
                }
                Function0 onDoNotDisturbToggle4 = (Function0) body4;
                rememberedValue4.endReplaceGroup(); rememberedValue4.startReplaceGroup(-850412887); boolean call4 = rememberedValue4.changed(id4);
                Object modifier4 = rememberedValue4.rememberedValue();
                if (call4 || modifier4 == appError4) {
                    modifier4 = new RouteNavigationAction(id4, 12);
                    rememberedValue4.updateRememberedValue(modifier4);
                }
                rememberedValue4.endReplaceGroup();
                CursorUtil.VodListScreen(onDoNotDisturbToggle4, (Function1) modifier4, viewModel4, rememberedValue4, 0);
                return Unit.INSTANCE;
            // Series screen: the SeriesViewModel3, NavigationAction kinds 20 to 24,
            // RouteNavigationAction kind 15 and CategoryRequestFunction kind 2 go to
            // ComposeSections.ScreenContent.
            case 4:
                AnimatedContentScope contentScope5 = (AnimatedContentScope) scope;
                NavBackStackEntry needClosing5 = (NavBackStackEntry) parameter;
                Composer rememberedValue5 = (Composer) state;
                ((Number) timeMs).intValue();
                rememberedValue5.startReplaceGroup(1890788296);
                CombinedLifecycleOwner activity5 = this.backStackEntry;
                ViewModelProvider.Factory invoker5 = HiltViewModelKt.createHiltViewModelFactory(activity5, rememberedValue5, 0);
                rememberedValue5.startReplaceGroup(1729797275);
                CreationExtras createdAt5 = activity5 instanceof HasDefaultViewModelProviderFactory ? activity5.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                ViewModel rating5 = ViewModelKt.viewModel(SeriesViewModel3.class, activity5, null, invoker5, createdAt5, rememberedValue5, 0, 0);
                rememberedValue5.endReplaceGroup();
                rememberedValue5.endReplaceGroup();
                SeriesViewModel3 viewModel5 = (SeriesViewModel3) rating5;
                rememberedValue5.startReplaceGroup(-850381682);
                NavHostController id5 = this.navController;
                // As in branch 2, all seven callbacks depend only on the controller; the view
                // model goes straight to the screen, so no remembered callback holds it.
                boolean invalidate5 = rememberedValue5.changed(id5);
                Object body5 = rememberedValue5.rememberedValue();
                Object appError5 = Composer.Companion.getEmpty();
                if (invalidate5 || body5 == appError5) {
                    body5 = new NavigationAction(id5, 20);
                    rememberedValue5.updateRememberedValue(body5);
                }
                Function0 onDoNotDisturbToggle5 = (Function0) body5;
                rememberedValue5.endReplaceGroup(); rememberedValue5.startReplaceGroup(-850379894); boolean call5 = rememberedValue5.changed(id5);
                Object modifier5 = rememberedValue5.rememberedValue();
                if (call5 || modifier5 == appError5) {
                    modifier5 = new RouteNavigationAction(id5, 15);
                    rememberedValue5.updateRememberedValue(modifier5);
                }
                Function1 routeNavigation5 = (Function1) modifier5;
                rememberedValue5.endReplaceGroup(); rememberedValue5.startReplaceGroup(-850377261); boolean handleIntent = rememberedValue5.changed(id5);
                Object key = rememberedValue5.rememberedValue();
                if (handleIntent || key == appError5) {
                    key = new NavigationAction(id5, 21);
                    rememberedValue5.updateRememberedValue(key);
                }
                Function0 thirdNavigation5 = (Function0) key;
                rememberedValue5.endReplaceGroup(); rememberedValue5.startReplaceGroup(-850372301); boolean referrer = rememberedValue5.changed(id5);
                Object target2 = rememberedValue5.rememberedValue();
                if (referrer || target2 == appError5) {
                    target2 = new NavigationAction(id5, 22);
                    rememberedValue5.updateRememberedValue(target2);
                }
                Function0 fourthNavigation5 = (Function0) target2;
                rememberedValue5.endReplaceGroup(); rememberedValue5.startReplaceGroup(-850367519); boolean referrer2 = rememberedValue5.changed(id5);
                Object interstitial = rememberedValue5.rememberedValue();
                if (referrer2 || interstitial == appError5) {
                    interstitial = new NavigationAction(id5, 23);
                    rememberedValue5.updateRememberedValue(interstitial);
                }
                Function0 fifthNavigation5 = (Function0) interstitial;
                rememberedValue5.endReplaceGroup(); rememberedValue5.startReplaceGroup(-850365219); boolean configRoute = rememberedValue5.changed(id5);
                Object serverUrl = rememberedValue5.rememberedValue();
                if (configRoute || serverUrl == appError5) {
                    serverUrl = new NavigationAction(id5, 24);
                    rememberedValue5.updateRememberedValue(serverUrl);
                }
                Function0 sixthNavigation5 = (Function0) serverUrl;
                // This key lies outside the descending run of its neighbours; as in branch 2, only
                // distinctness among sibling groups matters.
                rememberedValue5.endReplaceGroup(); rememberedValue5.startReplaceGroup(-850386558); boolean requestCommand = rememberedValue5.changed(id5);
                Object categoryRequestFunction = rememberedValue5.rememberedValue();
                if (requestCommand || categoryRequestFunction == appError5) {
                    categoryRequestFunction = new CategoryRequestFunction(id5, 2);
                    rememberedValue5.updateRememberedValue(categoryRequestFunction);
                }
                rememberedValue5.endReplaceGroup();
                // Same argument shape as branch 2's showDetails: one Function0, one Function1 and
                // four more Function0 callbacks in remembered order, then the Function2 and the
                // view model.
                ComposeSections.ScreenContent(onDoNotDisturbToggle5, routeNavigation5, thirdNavigation5, fourthNavigation5, fifthNavigation5, sixthNavigation5, (Function2) categoryRequestFunction, viewModel5, rememberedValue5, 0);
                return Unit.INSTANCE;
            // Settings tabs: the ChannelsViewModel, NavigationAction kind 29, NavigateAction kind
            // 0 and LiveRouteAction kind 1 go to renderSettingsTabs.
            case 5:
                AnimatedContentScope contentScope6 = (AnimatedContentScope) scope;
                NavBackStackEntry needClosing6 = (NavBackStackEntry) parameter;
                Composer rememberedValue6 = (Composer) state;
                ((Number) timeMs).intValue();
                rememberedValue6.startReplaceGroup(1890788296);
                CombinedLifecycleOwner activity6 = this.backStackEntry;
                ViewModelProvider.Factory invoker6 = HiltViewModelKt.createHiltViewModelFactory(activity6, rememberedValue6, 0);
                rememberedValue6.startReplaceGroup(1729797275);
                CreationExtras createdAt6 = activity6 instanceof HasDefaultViewModelProviderFactory ? activity6.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                // Shares the owner's ChannelsViewModel with branches 0 and 1, so searches recorded
                // here land in the same instance those branches use.
                ViewModel rating6 = ViewModelKt.viewModel(ChannelsViewModel.class, activity6, null, invoker6, createdAt6, rememberedValue6, 0, 0);
                rememberedValue6.endReplaceGroup();
                rememberedValue6.endReplaceGroup();
                ChannelsViewModel viewModel6 = (ChannelsViewModel) rating6;
                rememberedValue6.startReplaceGroup(-850326098);
                NavHostController id6 = this.navController;
                boolean invalidate6 = rememberedValue6.changed(id6);
                Object body6 = rememberedValue6.rememberedValue();
                Object appError6 = Composer.Companion.getEmpty();
                if (invalidate6 || body6 == appError6) {
                    body6 = new NavigationAction(id6, 29);
                    rememberedValue6.updateRememberedValue(body6);
                }
                Function0 onDoNotDisturbToggle6 = (Function0) body6;
                rememberedValue6.endReplaceGroup(); rememberedValue6.startReplaceGroup(-850324517); boolean call6 = rememberedValue6.changed(id6);
                Object modifier6 = rememberedValue6.rememberedValue();
                if (call6 || modifier6 == appError6) {
                    // NavigateAction kind 0 pushes the "player" route with no navigation options.
                    modifier6 = new NavigateAction(id6, 0);
                    rememberedValue6.updateRememberedValue(modifier6);
                }
                Function0 secondNavigation6 = (Function0) modifier6;
                rememberedValue6.endReplaceGroup();
                rememberedValue6.startReplaceGroup(-850322173);
                // Keyed on both the view model and the controller for the same reason as in branch
                // 1; LiveRouteAction kind 1 behaves exactly like kind 0, recording the search and
                // opening "live".
                boolean remove3 = rememberedValue6.changed(viewModel6) | rememberedValue6.changed(id6);
                Object image = rememberedValue6.rememberedValue();
                if (remove3 || image == appError6) {
                    image = new LiveRouteAction(viewModel6, id6, 1);
                    rememberedValue6.updateRememberedValue(image);
                }
                rememberedValue6.endReplaceGroup();
                ComposeScreensKt.renderSettingsTabs(onDoNotDisturbToggle6, secondNavigation6, (Function1) image, null, rememberedValue6, 0);
                return Unit.INSTANCE;
            // Recordings screen, reached by every index other than 0 to 5: the RecordingViewModel,
            // NavigateAction kinds 1 and 2 and RouteNavigationAction kind 18 go to
            // RecordingContent.RecordingScreen.
            default:
                AnimatedContentScope contentScope7 = (AnimatedContentScope) scope;
                NavBackStackEntry needClosing7 = (NavBackStackEntry) parameter;
                Composer rememberedValue7 = (Composer) state;
                ((Number) timeMs).intValue();
                rememberedValue7.startReplaceGroup(1890788296);
                CombinedLifecycleOwner activity7 = this.backStackEntry;
                ViewModelProvider.Factory invoker7 = HiltViewModelKt.createHiltViewModelFactory(activity7, rememberedValue7, 0);
                rememberedValue7.startReplaceGroup(1729797275);
                CreationExtras createdAt7 = activity7 instanceof HasDefaultViewModelProviderFactory ? activity7.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                ViewModel rating7 = ViewModelKt.viewModel(RecordingViewModel.class, activity7, null, invoker7, createdAt7, rememberedValue7, 0, 0);
                rememberedValue7.endReplaceGroup();
                rememberedValue7.endReplaceGroup();
                RecordingViewModel viewModel7 = (RecordingViewModel) rating7;
                rememberedValue7.startReplaceGroup(-850312594);
                NavHostController id7 = this.navController;
                // Two of the three callbacks here are NavigateAction instances, so their effects
                // are fixed by NavigateAction's cases 1 and 2.
                boolean invalidate7 = rememberedValue7.changed(id7);
                Object body7 = rememberedValue7.rememberedValue();
                Object appError7 = Composer.Companion.getEmpty();
                if (invalidate7 || body7 == appError7) {
                    // NavigateAction kind 1 pops the back stack, so this callback returns to the
                    // previous destination.
                    body7 = new NavigateAction(id7, 1);
                    rememberedValue7.updateRememberedValue(body7);
                }
                Function0 firstNavigation7 = (Function0) body7;
                rememberedValue7.endReplaceGroup(); rememberedValue7.startReplaceGroup(-850310997); boolean call7 = rememberedValue7.changed(id7);
                Object modifier7 = rememberedValue7.rememberedValue();
                if (call7 || modifier7 == appError7) {
                    modifier7 = new RouteNavigationAction(id7, 18);
                    rememberedValue7.updateRememberedValue(modifier7);
                }
                Function1 routeNavigation7 = (Function1) modifier7;
                rememberedValue7.endReplaceGroup(); rememberedValue7.startReplaceGroup(-850308417); boolean index = rememberedValue7.changed(id7);
                Object timezoneMode = rememberedValue7.rememberedValue();
                if (index || timezoneMode == appError7) {
                    // NavigateAction kind 2 pushes "dvr/storage".
                    timezoneMode = new NavigateAction(id7, 2);
                    rememberedValue7.updateRememberedValue(timezoneMode);
                }
                rememberedValue7.endReplaceGroup();
                // Argument order is the pop callback, then the route callback, then the storage
                // callback, then the view model.
                RecordingContent.RecordingScreen(firstNavigation7, routeNavigation7, (Function0) timezoneMode, viewModel7, rememberedValue7, 0);
                return Unit.INSTANCE;
        }
    }
}
