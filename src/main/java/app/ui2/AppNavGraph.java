/*
 * Builds the app's navigation graph. When invoked with a NavGraphBuilder, it registers 22 routes,
 * each paired with a composable content lambda, and returns Unit. The constructor captures the nav
 * controller, view model, shared states and setup flag, and invoke hands them out to the route
 * lambdas, so every screen gets the same NavHostController. Most routes use a RenewScreenLambda,
 * and these are told apart only by a kind number from 0 to 17. The library, setup, announcements
 * and event routes use their own content types. Each route with a {placeholder} declares a named
 * argument of the same name.
 */
package app.ui2;

import java.util.List;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.navigation.NamedNavArgumentKt;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavGraphBuilderKt;
import app.navigation.ContentRouteViewModel;
import app.settings.CatchUpContent;
import app.settings.MappingFunction;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * Implements Function1 so an instance can serve as the graph-building block. Each call to invoke
 * adds every route again to the builder it receives.
 */
public final class AppNavGraph implements Function1 {
    /**
     * query and filter reach only the library route, isSetupRequired only the setup route, and
     * eventSource only the event route. The controller is handed to every route's content.
     */
    public AppNavGraph(NavHostController navController, CatchupViewModel navigator, MutableState selectedItem, MutableState query, MutableState filter, ContentRouteViewModel eventSource, boolean isSetupRequired) {
        this.selectedItem = selectedItem;
        this.navigator = navigator;
        this.navController = navController;
        this.query = query;
        this.filter = filter;
        this.isSetupRequired = isSetupRequired;
        this.eventSource = eventSource;
    }

    @Override
    public final Object invoke(Object obj) {
        // The receiver supplied by the nav host; every composable call below adds one destination
        // to it.
        NavGraphBuilder NavHost = (NavGraphBuilder) obj;
        MutableState mutableState = this.selectedItem;
        CatchupViewModel appNavigator = this.navigator;
        NavHostController apiClient = this.navController;
        MutableState mutableState2 = this.query;
        MutableState mutableState3 = this.filter;
        // The library screen is the only route that receives the query and filter states, along
        // with the selected item, the view model and the controller.
        Object screenContentLambda4 = ScreenContentLambda4Kt.screenContent(mutableState, appNavigator, apiClient, mutableState2, mutableState3);
        // screenContent already gives a composable lambda (a ComposableLambdaImpl); wrapping it in a
        // second one fails the lambda's arity check, so it is registered as it is.
        // The trailing mask is 254 on routes without arguments and 252 on routes with an argument
        // list, so the list parameter is only used when arguments are given.
        NavGraphBuilderKt.composable(NavHost, "library", CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null, (Function4) screenContentLambda4);
        boolean z = this.isSetupRequired;
        // The setup screen's content is built from the setup flag and the controller, then wrapped
        // in a ComposableLambdaImpl with its own key and tracking set to true.
        OptionalActionsBlock optionalActionsBlock = new OptionalActionsBlock(z, apiClient);
        NavGraphBuilderKt.composable(NavHost, "setup", CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null, (Function4) new ComposableLambdaImpl(-1640956724, true, optionalActionsBlock));
        // Declares the "id" argument for "movie/{id}". The name matches the placeholder text,
        // which is how the argument and the path segment are linked.
        List listOf = CollectionsKt.listOf(NamedNavArgumentKt.navArgument("id", new MappingFunction(13)));
        // Each RenewScreenLambda below gets the same controller and a different kind number. The
        // number is the only value that tells them apart in this method.
        RenewScreenLambda renewScreenLambda = new RenewScreenLambda(apiClient, 14);
        // Every ComposableLambdaImpl in this method wraps its block with a distinct integer key
        // and tracking set to true.
        NavGraphBuilderKt.composable(NavHost, "movie/{id}", listOf, CollectionsKt.emptyList(), null, null, null, null, null, (Function4) new ComposableLambdaImpl(1830199757, true, renewScreenLambda));
        List listOf2 = CollectionsKt.listOf(NamedNavArgumentKt.navArgument("id", new MappingFunction(14)));
        RenewScreenLambda renewScreenLambda2 = new RenewScreenLambda(apiClient, 15);
        NavGraphBuilderKt.composable(NavHost, "series/{id}", listOf2, CollectionsKt.emptyList(), null, null, null, null, null, (Function4) new ComposableLambdaImpl(1006388942, true, renewScreenLambda2));
        RenewScreenLambda renewScreenLambda3 = new RenewScreenLambda(apiClient, 16);
        NavGraphBuilderKt.composable(NavHost, "player", CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null, (Function4) new ComposableLambdaImpl(182578127, true, renewScreenLambda3));
        // The vod route names its argument "uid" rather than "id", matching its {uid} placeholder.
        List listOf3 = CollectionsKt.listOf(NamedNavArgumentKt.navArgument("uid", new MappingFunction(15)));
        RenewScreenLambda renewScreenLambda4 = new RenewScreenLambda(apiClient, 17);
        NavGraphBuilderKt.composable(NavHost, "vod/{uid}", listOf3, CollectionsKt.emptyList(), null, null, null, null, null, (Function4) new ComposableLambdaImpl(-641232688, true, renewScreenLambda4));
        RenewScreenLambda renewScreenLambda5 = new RenewScreenLambda(apiClient, 0);
        NavGraphBuilderKt.composable(NavHost, "dvr", CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null, (Function4) new ComposableLambdaImpl(-1465043503, true, renewScreenLambda5));
        RenewScreenLambda renewScreenLambda6 = new RenewScreenLambda(apiClient, 1);
        NavGraphBuilderKt.composable(NavHost, "dvr-storage", CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null, (Function4) new ComposableLambdaImpl(2006112978, true, renewScreenLambda6));
        RenewScreenLambda renewScreenLambda7 = new RenewScreenLambda(apiClient, 2);
        NavGraphBuilderKt.composable(NavHost, "catchup", CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null, (Function4) new ComposableLambdaImpl(1182302163, true, renewScreenLambda7));
        RenewScreenLambda renewScreenLambda8 = new RenewScreenLambda(apiClient, 3);
        NavGraphBuilderKt.composable(NavHost, "catchup/play", CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null, (Function4) new ComposableLambdaImpl(358491348, true, renewScreenLambda8));
        RenewScreenLambda renewScreenLambda9 = new RenewScreenLambda(apiClient, 4);
        NavGraphBuilderKt.composable(NavHost, "downloads", CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null, (Function4) new ComposableLambdaImpl(-660348736, true, renewScreenLambda9));
        RenewScreenLambda renewScreenLambda10 = new RenewScreenLambda(apiClient, 5);
        NavGraphBuilderKt.composable(NavHost, "guide", CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null, (Function4) new ComposableLambdaImpl(-1484159551, true, renewScreenLambda10));
        RenewScreenLambda renewScreenLambda11 = new RenewScreenLambda(apiClient, 6);
        NavGraphBuilderKt.composable(NavHost, "multiview", CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null, (Function4) new ComposableLambdaImpl(1986996930, true, renewScreenLambda11));
        // Announcements uses CatchUpContent built from the controller, the selected-item state and
        // kind 1, so it shares selection state with the library screen.
        CatchUpContent catchUpContent = new CatchUpContent(apiClient, mutableState, 1);
        NavGraphBuilderKt.composable(NavHost, "announcements", CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null, (Function4) new ComposableLambdaImpl(1163186115, true, catchUpContent));
        // The event route's argument is "eventId". Its content also gets the ContentRouteViewModel
        // captured at construction, which no other route receives.
        List listOf4 = CollectionsKt.listOf(NamedNavArgumentKt.navArgument("eventId", new MappingFunction(16)));
        ComposableBlock composableBlock = new ComposableBlock(apiClient, this.eventSource, 0);
        NavGraphBuilderKt.composable(NavHost, "mobile/event/{eventId}", listOf4, CollectionsKt.emptyList(), null, null, null, null, null, (Function4) new ComposableLambdaImpl(339375300, true, composableBlock));
        List listOf5 = CollectionsKt.listOf(NamedNavArgumentKt.navArgument("id", new MappingFunction(17)));
        RenewScreenLambda renewScreenLambda12 = new RenewScreenLambda(apiClient, 7);
        NavGraphBuilderKt.composable(NavHost, "mobile/edit/{id}", listOf5, CollectionsKt.emptyList(), null, null, null, null, null, (Function4) new ComposableLambdaImpl(-484435515, true, renewScreenLambda12));
        RenewScreenLambda renewScreenLambda13 = new RenewScreenLambda(apiClient, 8);
        NavGraphBuilderKt.composable(NavHost, "repair", CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null, (Function4) new ComposableLambdaImpl(-1308246330, true, renewScreenLambda13));
        RenewScreenLambda renewScreenLambda14 = new RenewScreenLambda(apiClient, 9);
        NavGraphBuilderKt.composable(NavHost, "servers", CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null, (Function4) new ComposableLambdaImpl(-2132057145, true, renewScreenLambda14));
        List listOf6 = CollectionsKt.listOf(NamedNavArgumentKt.navArgument("id", new MappingFunction(18)));
        RenewScreenLambda renewScreenLambda15 = new RenewScreenLambda(apiClient, 10);
        NavGraphBuilderKt.composable(NavHost, "mobile/hide/{id}", listOf6, CollectionsKt.emptyList(), null, null, null, null, null, (Function4) new ComposableLambdaImpl(1339099336, true, renewScreenLambda15));
        RenewScreenLambda renewScreenLambda16 = new RenewScreenLambda(apiClient, 11);
        NavGraphBuilderKt.composable(NavHost, "tutorial", CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null, (Function4) new ComposableLambdaImpl(515288521, true, renewScreenLambda16));
        RenewScreenLambda renewScreenLambda17 = new RenewScreenLambda(apiClient, 12);
        NavGraphBuilderKt.composable(NavHost, "qr", CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null, (Function4) new ComposableLambdaImpl(-428680225, true, renewScreenLambda17));
        List listOf7 = CollectionsKt.listOf(NamedNavArgumentKt.navArgument("id", new MappingFunction(19)));
        RenewScreenLambda renewScreenLambda18 = new RenewScreenLambda(apiClient, 13);
        NavGraphBuilderKt.composable(NavHost, "dvr/play/{id}", listOf7, CollectionsKt.emptyList(), null, null, null, null, null, (Function4) new ComposableLambdaImpl(-1252491040, true, renewScreenLambda18));
        // Returns Unit because Function1 needs a result; the real effect is the routes added to
        // the builder.
        return Unit.INSTANCE;
    }

    /**
     * Captured once at construction and only read by invoke; all are final, so repeated invokes
     * register routes with the same values.
     */
    public final MutableState selectedItem;
    public final CatchupViewModel navigator;
    public final NavHostController navController;
    public final MutableState query;
    public final MutableState filter;
    public final boolean isSetupRequired;
    public final ContentRouteViewModel eventSource;
}
