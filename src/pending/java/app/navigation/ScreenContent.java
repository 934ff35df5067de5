package app.navigation;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.Z_2;
import animation.ContentScope;
import app.channels.ui.RecordingContent;
import app.channels.ui.RecordingViewModel;
import app.channels2.ChannelsViewModel;
import app.channels2.PlayerScreenComponents;
import app.player.ui3.ContentSections2;
import app.player.ui3.VodListViewModel;
import app.player.ui3.VodViewModel;
import app.profile.ui.CombinedLifecycleOwner;
import app.profile.ui.ViewModelFactoryHelper;
import app.recording.ButtonKt;
import app.series.ComposeSections;
import app.series.SeriesViewModel3;
import app.ui.CoroutineFailure;
import app.ui.layout.CursorUtil;
import app.ui.layout.ComposeScreensKt;
import app.ui2.NavigationAction;
import app.ui2.RouteNavigationAction;
import extras.CreationExtras;
import extras.CreationExtras2;
import functions.ComposeFunction4;
import functions.ContentFunction;
import functions.Function0;
import functions.Function1;
import functions.Function2;
import nav.ApiClient;
import nav.BoxScope;
import routes.RouteContentFunction;
import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.EmptyMarker;
import util.Unit;
import viewmodel.IconLibrary;

/**
 * Composable content for one navigation destination, chosen by index. Each branch resolves its
 * view model from the back-stack entry and remembers the navigation callbacks it hands to the
 * screen.
 */
public final class ScreenContent implements ComposeFunction4 {
    /**
     * The view model store owner is this entry, so view models are scoped to this destination and
     * survive recomposition while the entry is on the back stack.
     */
    public final CombinedLifecycleOwner backStackEntry;
    public final ApiClient navController;
    public final int index;

    /**
     * The parameter order is owner, controller, index, while the fields are set in a different
     * order; callers must pass them positionally as declared here.
     */
    public ScreenContent(CombinedLifecycleOwner request, ApiClient navOptions, int request1) {
        this.index = request1;
        this.backStackEntry = request;
        this.navController = navOptions;
    }

    /**
     * Arguments arrive untyped and are cast to the animation scope, the box scope, the composer
     * and the changed-flags int. The scopes are cast but not used, and the int is read only to
     * enforce its type.
     */
    @Override // functions.ComposeFunction4
    public final Object invoke(Object scope, Object parameter, Object state, Object timeMs) {
        // 0 is the channels settings panel, 1 the channels action button, 2 VOD details, 3 the VOD
        // list, 4 series, 5 the settings tabs. Any other value shows the recording screen.
        switch (this.index) {
            case 0:
                ContentScope contentScope = (ContentScope) scope;
                BoxScope needClosing = (BoxScope) parameter;
                Composer rememberedValue = (Composer) state;
                ((Number) timeMs).intValue();
                // The outer and inner replace groups around the view model lookup use the same
                // keys in every branch. Their start and end calls must stay paired, or the
                // composer's slot table goes out of step.
                rememberedValue.startReplaceGroup(1890788296);
                CombinedLifecycleOwner activity = this.backStackEntry;
                Z_2 invoker = ViewModelFactoryHelper.viewModelStoreOwner(activity, rememberedValue);
                rememberedValue.startReplaceGroup(1729797275);
                // Creation extras come from the owner only when it supplies a default factory;
                // otherwise the empty extras are used.
                CreationExtras2 createdAt = activity instanceof HasDefaultViewModelProviderFactory ? activity.savedStateRegistryOwner.getCreationExtras() : CreationExtras.Empty;
                ViewModel rating = IconLibrary.viewModel(ChannelsViewModel.class, activity, null, invoker, createdAt, rememberedValue);
                rememberedValue.endGroup(false);
                rememberedValue.endGroup(false);
                ChannelsViewModel viewModel = (ChannelsViewModel) rating;
                // Each lambda below is cached in a composer slot. It is rebuilt only when the
                // controller changes or the slot is still empty, so the screen gets a stable
                // instance and does not recompose needlessly.
                rememberedValue.startReplaceableGroup(-850504178);
                ApiClient id = this.navController;
                boolean invalidate = rememberedValue.changed(id);
                Object body = rememberedValue.rememberedValue();
                EmptyMarker appError = ComposerEmpty.EMPTY;
                // The EMPTY marker means this slot was never written, which happens on first
                // composition.
                if (invalidate || body == appError) {
                    body = new NavigationAction(id, 6);
                    rememberedValue.updateRememberedValue(body);
                }
                Function0 onDoNotDisturbToggle = (Function0) body;
                // Keyed change checks give each remembered lambda its own identity within the
                // group. Reordering them shifts slots and would hand the wrong lambda to the wrong
                // parameter.
                boolean call = CoroutineFailure.changedWithKey(rememberedValue, false, -850502434, id);
                Object modifier = rememberedValue.rememberedValue();
                if (call || modifier == appError) {
                    modifier = new NavigationAction(id, 7);
                    rememberedValue.updateRememberedValue(modifier);
                }
                Function0 secondNavigation = (Function0) modifier;
                boolean remove = CoroutineFailure.changedWithKey(rememberedValue, false, -850500289, id);
                Object transition = rememberedValue.rememberedValue();
                if (remove || transition == appError) {
                    transition = new NavigationAction(id, 8);
                    rememberedValue.updateRememberedValue(transition);
                }
                Function0 thirdNavigation = (Function0) transition;
                boolean move = CoroutineFailure.changedWithKey(rememberedValue, false, -850498173, id);
                Object serverThemeUrl = rememberedValue.rememberedValue();
                if (move || serverThemeUrl == appError) {
                    // The second argument selects the behaviour inside the action class. The same
                    // integer means different actions in different classes.
                    serverThemeUrl = new CategoryRequestFunction(id, 0);
                    rememberedValue.updateRememberedValue(serverThemeUrl);
                }
                Function2 categoryRequest = (Function2) serverThemeUrl;
                boolean recomposeScope = CoroutineFailure.changedWithKey(rememberedValue, false, -850495605, id);
                Object recyclerView = rememberedValue.rememberedValue();
                if (recomposeScope || recyclerView == appError) {
                    recyclerView = new RouteContentFunction(2, id);
                    rememberedValue.updateRememberedValue(recyclerView);
                }
                // The remembered group must close before the screen is called, so the screen's own
                // slots sit outside it.
                rememberedValue.endGroup(false);
                // The trailing 0 passes no changed flags, so the callee compares all its arguments
                // itself.
                PlayerScreenComponents.showSettingsPanel(onDoNotDisturbToggle, secondNavigation, thirdNavigation, categoryRequest, viewModel, (ContentFunction) recyclerView, rememberedValue, 0);
                return Unit.INSTANCE;
            case 1:
                ContentScope contentScope2 = (ContentScope) scope;
                BoxScope needClosing2 = (BoxScope) parameter;
                Composer rememberedValue2 = (Composer) state;
                ((Number) timeMs).intValue();
                rememberedValue2.startReplaceGroup(1890788296);
                CombinedLifecycleOwner activity2 = this.backStackEntry;
                Z_2 invoker2 = ViewModelFactoryHelper.viewModelStoreOwner(activity2, rememberedValue2);
                rememberedValue2.startReplaceGroup(1729797275);
                CreationExtras2 createdAt2 = activity2 instanceof HasDefaultViewModelProviderFactory ? activity2.savedStateRegistryOwner.getCreationExtras() : CreationExtras.Empty;
                ViewModel rating2 = IconLibrary.viewModel(ChannelsViewModel.class, activity2, null, invoker2, createdAt2, rememberedValue2);
                rememberedValue2.endGroup(false);
                rememberedValue2.endGroup(false);
                ChannelsViewModel viewModel2 = (ChannelsViewModel) rating2;
                rememberedValue2.startReplaceableGroup(-850481586);
                ApiClient id2 = this.navController;
                boolean invalidate2 = rememberedValue2.changed(id2);
                Object body2 = rememberedValue2.rememberedValue();
                EmptyMarker appError2 = ComposerEmpty.EMPTY;
                if (invalidate2 || body2 == appError2) {
                    body2 = new NavigationAction(id2, 9);
                    rememberedValue2.updateRememberedValue(body2);
                }
                Function0 onDoNotDisturbToggle2 = (Function0) body2;
                boolean call2 = CoroutineFailure.changedWithKey(rememberedValue2, false, -850480005, id2);
                Object modifier2 = rememberedValue2.rememberedValue();
                if (call2 || modifier2 == appError2) {
                    modifier2 = new NavigationAction(id2, 10);
                    rememberedValue2.updateRememberedValue(modifier2);
                }
                Function0 secondNavigation2 = (Function0) modifier2;
                rememberedValue2.endGroup(false);
                // This lambda is in its own group because it also depends on the view model. It
                // must be rebuilt when either the view model or the controller changes.
                rememberedValue2.startReplaceableGroup(-850477661);
                // A non-short-circuit OR is used so both changed() calls always run. Each one
                // consumes a slot, and skipping one would misalign later reads.
                boolean remove2 = rememberedValue2.changed(viewModel2) | rememberedValue2.changed(id2);
                Object transition2 = rememberedValue2.rememberedValue();
                if (remove2 || transition2 == appError2) {
                    // Index 0 records the search and then opens "live".
                    transition2 = new LiveRouteAction(viewModel2, id2, 0);
                    rememberedValue2.updateRememberedValue(transition2);
                }
                rememberedValue2.endGroup(false);
                ButtonKt.ActionButton(onDoNotDisturbToggle2, secondNavigation2, (Function1) transition2, null, rememberedValue2, 0);
                return Unit.INSTANCE;
            case 2:
                ContentScope contentScope3 = (ContentScope) scope;
                BoxScope needClosing3 = (BoxScope) parameter;
                Composer rememberedValue3 = (Composer) state;
                ((Number) timeMs).intValue();
                rememberedValue3.startReplaceGroup(1890788296);
                CombinedLifecycleOwner activity3 = this.backStackEntry;
                Z_2 invoker3 = ViewModelFactoryHelper.viewModelStoreOwner(activity3, rememberedValue3);
                rememberedValue3.startReplaceGroup(1729797275);
                CreationExtras2 createdAt3 = activity3 instanceof HasDefaultViewModelProviderFactory ? activity3.savedStateRegistryOwner.getCreationExtras() : CreationExtras.Empty;
                ViewModel rating3 = IconLibrary.viewModel(VodViewModel.class, activity3, null, invoker3, createdAt3, rememberedValue3);
                rememberedValue3.endGroup(false);
                rememberedValue3.endGroup(false);
                VodViewModel viewModel3 = (VodViewModel) rating3;
                rememberedValue3.startReplaceableGroup(-850464402);
                ApiClient id3 = this.navController;
                boolean invalidate3 = rememberedValue3.changed(id3);
                Object body3 = rememberedValue3.rememberedValue();
                EmptyMarker appError3 = ComposerEmpty.EMPTY;
                if (invalidate3 || body3 == appError3) {
                    body3 = new NavigationAction(id3, 11);
                    rememberedValue3.updateRememberedValue(body3);
                }
                Function0 onDoNotDisturbToggle3 = (Function0) body3;
                boolean call3 = CoroutineFailure.changedWithKey(rememberedValue3, false, -850462647, id3);
                Object modifier3 = rememberedValue3.rememberedValue();
                if (call3 || modifier3 == appError3) {
                    // RouteNavigationAction takes an argument and is cast to Function1, unlike the
                    // Function0 navigation actions.
                    modifier3 = new RouteNavigationAction(id3, 11);
                    rememberedValue3.updateRememberedValue(modifier3);
                }
                Function1 routeNavigation3 = (Function1) modifier3;
                boolean newState = CoroutineFailure.changedWithKey(rememberedValue3, false, -850460045, id3);
                Object contentPadding = rememberedValue3.rememberedValue();
                if (newState || contentPadding == appError3) {
                    contentPadding = new NavigationAction(id3, 12);
                    rememberedValue3.updateRememberedValue(contentPadding);
                }
                Function0 thirdNavigation3 = (Function0) contentPadding;
                boolean requestVodList = CoroutineFailure.changedWithKey(rememberedValue3, false, -850455085, id3);
                Object retry = rememberedValue3.rememberedValue();
                if (requestVodList || retry == appError3) {
                    retry = new NavigationAction(id3, 13);
                    rememberedValue3.updateRememberedValue(retry);
                }
                Function0 fourthNavigation3 = (Function0) retry;
                boolean isFullScreen = CoroutineFailure.changedWithKey(rememberedValue3, false, -850450303, id3);
                Object progress = rememberedValue3.rememberedValue();
                if (isFullScreen || progress == appError3) {
                    progress = new NavigationAction(id3, 14);
                    rememberedValue3.updateRememberedValue(progress);
                }
                Function0 fifthNavigation3 = (Function0) progress;
                boolean popPlaybackIntent = CoroutineFailure.changedWithKey(rememberedValue3, false, -850448003, id3);
                Object callback3 = rememberedValue3.rememberedValue();
                if (popPlaybackIntent || callback3 == appError3) {
                    callback3 = new NavigationAction(id3, 15);
                    rememberedValue3.updateRememberedValue(callback3);
                }
                Function0 sixthNavigation3 = (Function0) callback3;
                // This key is checked last but is numerically earlier than the others. Only the
                // call order matters for slot alignment.
                boolean autoTrackLocation = CoroutineFailure.changedWithKey(rememberedValue3, false, -850469185, id3);
                Object contentPadding2 = rememberedValue3.rememberedValue();
                if (autoTrackLocation || contentPadding2 == appError3) {
                    contentPadding2 = new CategoryRequestFunction(id3, 1);
                    rememberedValue3.updateRememberedValue(contentPadding2);
                }
                rememberedValue3.endGroup(false);
                // The argument order must match showDetails exactly. All six navigation callbacks
                // share the Function0 type, so a swap would still compile.
                ContentSections2.showDetails(onDoNotDisturbToggle3, routeNavigation3, thirdNavigation3, fourthNavigation3, fifthNavigation3, sixthNavigation3, (Function2) contentPadding2, viewModel3, rememberedValue3, 0);
                return Unit.INSTANCE;
            case 3:
                ContentScope contentScope4 = (ContentScope) scope;
                BoxScope needClosing4 = (BoxScope) parameter;
                Composer rememberedValue4 = (Composer) state;
                ((Number) timeMs).intValue();
                rememberedValue4.startReplaceGroup(1890788296);
                CombinedLifecycleOwner activity4 = this.backStackEntry;
                Z_2 invoker4 = ViewModelFactoryHelper.viewModelStoreOwner(activity4, rememberedValue4);
                rememberedValue4.startReplaceGroup(1729797275);
                CreationExtras2 createdAt4 = activity4 instanceof HasDefaultViewModelProviderFactory ? activity4.savedStateRegistryOwner.getCreationExtras() : CreationExtras.Empty;
                ViewModel rating4 = IconLibrary.viewModel(VodListViewModel.class, activity4, null, invoker4, createdAt4, rememberedValue4);
                rememberedValue4.endGroup(false);
                rememberedValue4.endGroup(false);
                VodListViewModel viewModel4 = (VodListViewModel) rating4;
                rememberedValue4.startReplaceableGroup(-850414642);
                ApiClient id4 = this.navController;
                boolean invalidate4 = rememberedValue4.changed(id4);
                Object body4 = rememberedValue4.rememberedValue();
                EmptyMarker appError4 = ComposerEmpty.EMPTY;
                if (invalidate4 || body4 == appError4) {
                    body4 = new NavigationAction(id4, 17);
                    rememberedValue4.updateRememberedValue(body4);
                }
                Function0 onDoNotDisturbToggle4 = (Function0) body4;
                boolean call4 = CoroutineFailure.changedWithKey(rememberedValue4, false, -850412887, id4);
                Object modifier4 = rememberedValue4.rememberedValue();
                if (call4 || modifier4 == appError4) {
                    modifier4 = new RouteNavigationAction(id4, 12);
                    rememberedValue4.updateRememberedValue(modifier4);
                }
                rememberedValue4.endGroup(false);
                CursorUtil.VodListScreen(onDoNotDisturbToggle4, (Function1) modifier4, viewModel4, rememberedValue4, 0);
                return Unit.INSTANCE;
            case 4:
                ContentScope contentScope5 = (ContentScope) scope;
                BoxScope needClosing5 = (BoxScope) parameter;
                Composer rememberedValue5 = (Composer) state;
                ((Number) timeMs).intValue();
                rememberedValue5.startReplaceGroup(1890788296);
                CombinedLifecycleOwner activity5 = this.backStackEntry;
                Z_2 invoker5 = ViewModelFactoryHelper.viewModelStoreOwner(activity5, rememberedValue5);
                rememberedValue5.startReplaceGroup(1729797275);
                CreationExtras2 createdAt5 = activity5 instanceof HasDefaultViewModelProviderFactory ? activity5.savedStateRegistryOwner.getCreationExtras() : CreationExtras.Empty;
                ViewModel rating5 = IconLibrary.viewModel(SeriesViewModel3.class, activity5, null, invoker5, createdAt5, rememberedValue5);
                rememberedValue5.endGroup(false);
                rememberedValue5.endGroup(false);
                SeriesViewModel3 viewModel5 = (SeriesViewModel3) rating5;
                rememberedValue5.startReplaceableGroup(-850381682);
                ApiClient id5 = this.navController;
                boolean invalidate5 = rememberedValue5.changed(id5);
                Object body5 = rememberedValue5.rememberedValue();
                EmptyMarker appError5 = ComposerEmpty.EMPTY;
                if (invalidate5 || body5 == appError5) {
                    body5 = new NavigationAction(id5, 20);
                    rememberedValue5.updateRememberedValue(body5);
                }
                Function0 onDoNotDisturbToggle5 = (Function0) body5;
                boolean call5 = CoroutineFailure.changedWithKey(rememberedValue5, false, -850379894, id5);
                Object modifier5 = rememberedValue5.rememberedValue();
                if (call5 || modifier5 == appError5) {
                    modifier5 = new RouteNavigationAction(id5, 15);
                    rememberedValue5.updateRememberedValue(modifier5);
                }
                Function1 routeNavigation5 = (Function1) modifier5;
                boolean handleIntent = CoroutineFailure.changedWithKey(rememberedValue5, false, -850377261, id5);
                Object key = rememberedValue5.rememberedValue();
                if (handleIntent || key == appError5) {
                    key = new NavigationAction(id5, 21);
                    rememberedValue5.updateRememberedValue(key);
                }
                Function0 thirdNavigation5 = (Function0) key;
                boolean referrer = CoroutineFailure.changedWithKey(rememberedValue5, false, -850372301, id5);
                Object target2 = rememberedValue5.rememberedValue();
                if (referrer || target2 == appError5) {
                    target2 = new NavigationAction(id5, 22);
                    rememberedValue5.updateRememberedValue(target2);
                }
                Function0 fourthNavigation5 = (Function0) target2;
                boolean referrer2 = CoroutineFailure.changedWithKey(rememberedValue5, false, -850367519, id5);
                Object interstitial = rememberedValue5.rememberedValue();
                if (referrer2 || interstitial == appError5) {
                    interstitial = new NavigationAction(id5, 23);
                    rememberedValue5.updateRememberedValue(interstitial);
                }
                Function0 fifthNavigation5 = (Function0) interstitial;
                boolean configRoute = CoroutineFailure.changedWithKey(rememberedValue5, false, -850365219, id5);
                Object serverUrl = rememberedValue5.rememberedValue();
                if (configRoute || serverUrl == appError5) {
                    serverUrl = new NavigationAction(id5, 24);
                    rememberedValue5.updateRememberedValue(serverUrl);
                }
                Function0 sixthNavigation5 = (Function0) serverUrl;
                // As in the VOD branch, this category callback is remembered last. Its key must
                // stay unique within the group.
                boolean requestCommand = CoroutineFailure.changedWithKey(rememberedValue5, false, -850386558, id5);
                Object categoryRequestFunction = rememberedValue5.rememberedValue();
                if (requestCommand || categoryRequestFunction == appError5) {
                    categoryRequestFunction = new CategoryRequestFunction(id5, 2);
                    rememberedValue5.updateRememberedValue(categoryRequestFunction);
                }
                rememberedValue5.endGroup(false);
                ComposeSections.ScreenContent(onDoNotDisturbToggle5, routeNavigation5, thirdNavigation5, fourthNavigation5, fifthNavigation5, sixthNavigation5, (Function2) categoryRequestFunction, viewModel5, rememberedValue5, 0);
                return Unit.INSTANCE;
            case 5:
                ContentScope contentScope6 = (ContentScope) scope;
                BoxScope needClosing6 = (BoxScope) parameter;
                Composer rememberedValue6 = (Composer) state;
                ((Number) timeMs).intValue();
                rememberedValue6.startReplaceGroup(1890788296);
                CombinedLifecycleOwner activity6 = this.backStackEntry;
                Z_2 invoker6 = ViewModelFactoryHelper.viewModelStoreOwner(activity6, rememberedValue6);
                rememberedValue6.startReplaceGroup(1729797275);
                CreationExtras2 createdAt6 = activity6 instanceof HasDefaultViewModelProviderFactory ? activity6.savedStateRegistryOwner.getCreationExtras() : CreationExtras.Empty;
                ViewModel rating6 = IconLibrary.viewModel(ChannelsViewModel.class, activity6, null, invoker6, createdAt6, rememberedValue6);
                rememberedValue6.endGroup(false);
                rememberedValue6.endGroup(false);
                ChannelsViewModel viewModel6 = (ChannelsViewModel) rating6;
                rememberedValue6.startReplaceableGroup(-850326098);
                ApiClient id6 = this.navController;
                boolean invalidate6 = rememberedValue6.changed(id6);
                Object body6 = rememberedValue6.rememberedValue();
                EmptyMarker appError6 = ComposerEmpty.EMPTY;
                if (invalidate6 || body6 == appError6) {
                    body6 = new NavigationAction(id6, 29);
                    rememberedValue6.updateRememberedValue(body6);
                }
                Function0 onDoNotDisturbToggle6 = (Function0) body6;
                boolean call6 = CoroutineFailure.changedWithKey(rememberedValue6, false, -850324517, id6);
                Object modifier6 = rememberedValue6.rememberedValue();
                if (call6 || modifier6 == appError6) {
                    modifier6 = new NavigateAction(id6, 0);
                    rememberedValue6.updateRememberedValue(modifier6);
                }
                Function0 secondNavigation6 = (Function0) modifier6;
                rememberedValue6.endGroup(false);
                // The search action is remembered apart from the navigation lambdas because it
                // also captures viewModel6.
                rememberedValue6.startReplaceableGroup(-850322173);
                boolean remove3 = rememberedValue6.changed(viewModel6) | rememberedValue6.changed(id6);
                Object image = rememberedValue6.rememberedValue();
                if (remove3 || image == appError6) {
                    image = new LiveRouteAction(viewModel6, id6, 1);
                    rememberedValue6.updateRememberedValue(image);
                }
                rememberedValue6.endGroup(false);
                ComposeScreensKt.renderSettingsTabs(onDoNotDisturbToggle6, secondNavigation6, (Function1) image, null, rememberedValue6, 0);
                return Unit.INSTANCE;
            // The default branch covers index 6 and every other value.
            default:
                ContentScope contentScope7 = (ContentScope) scope;
                BoxScope needClosing7 = (BoxScope) parameter;
                Composer rememberedValue7 = (Composer) state;
                ((Number) timeMs).intValue();
                rememberedValue7.startReplaceGroup(1890788296);
                CombinedLifecycleOwner activity7 = this.backStackEntry;
                Z_2 invoker7 = ViewModelFactoryHelper.viewModelStoreOwner(activity7, rememberedValue7);
                rememberedValue7.startReplaceGroup(1729797275);
                CreationExtras2 createdAt7 = activity7 instanceof HasDefaultViewModelProviderFactory ? activity7.savedStateRegistryOwner.getCreationExtras() : CreationExtras.Empty;
                ViewModel rating7 = IconLibrary.viewModel(RecordingViewModel.class, activity7, null, invoker7, createdAt7, rememberedValue7);
                rememberedValue7.endGroup(false);
                rememberedValue7.endGroup(false);
                RecordingViewModel viewModel7 = (RecordingViewModel) rating7;
                rememberedValue7.startReplaceableGroup(-850312594);
                ApiClient id7 = this.navController;
                boolean invalidate7 = rememberedValue7.changed(id7);
                Object body7 = rememberedValue7.rememberedValue();
                EmptyMarker appError7 = ComposerEmpty.EMPTY;
                if (invalidate7 || body7 == appError7) {
                    // NavigateAction index 1 pops the back stack. Index 2 opens "dvr/storage".
                    body7 = new NavigateAction(id7, 1);
                    rememberedValue7.updateRememberedValue(body7);
                }
                Function0 firstNavigation7 = (Function0) body7;
                boolean call7 = CoroutineFailure.changedWithKey(rememberedValue7, false, -850310997, id7);
                Object modifier7 = rememberedValue7.rememberedValue();
                if (call7 || modifier7 == appError7) {
                    modifier7 = new RouteNavigationAction(id7, 18);
                    rememberedValue7.updateRememberedValue(modifier7);
                }
                Function1 routeNavigation7 = (Function1) modifier7;
                boolean index = CoroutineFailure.changedWithKey(rememberedValue7, false, -850308417, id7);
                Object timezoneMode = rememberedValue7.rememberedValue();
                if (index || timezoneMode == appError7) {
                    timezoneMode = new NavigateAction(id7, 2);
                    rememberedValue7.updateRememberedValue(timezoneMode);
                }
                rememberedValue7.endGroup(false);
                RecordingContent.RecordingScreen(firstNavigation7, routeNavigation7, (Function0) timezoneMode, viewModel7, rememberedValue7, 0);
                return Unit.INSTANCE;
        }
    }
}
