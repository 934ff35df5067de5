package app.ui2;

import java.util.List;

import app.channels.CloseableKt;
import app.navigation.ContentRouteViewModel;
import app.settings.CatchUpContent;
import app.settings.MappingFunction;
import app.ui3.ArrowIcons;
import compose.ComposableLambda;
import functions.Function1;
import nav.ApiClient;
import nav.GraphBuilder;
import runtime.MutableState;
import search.SearchBarKt;
import util.Unit;

/**
 * Registers every navigation route; patterns with {name} must match the argument names declared
 * next to them.
 */
public final class AppNavGraph implements Function1 {
    public AppNavGraph(ApiClient navController, AppNavigator navigator, MutableState selectedItem, MutableState query, MutableState filter, ContentRouteViewModel eventSource, boolean isSetupRequired) {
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
        GraphBuilder NavHost = (GraphBuilder) obj;
        MutableState mutableState = this.selectedItem;
        AppNavigator appNavigator = this.navigator;
        ApiClient apiClient = this.navController;
        MutableState mutableState2 = this.query;
        MutableState mutableState3 = this.filter;
        ScreenContentLambda4 screenContentLambda4 = new ScreenContentLambda4(mutableState, appNavigator, apiClient, mutableState2, mutableState3);
        // The trailing mask is 254 on routes without arguments and 252 on routes with an argument
        // list, so the list parameter is only used when arguments are given.
        ArrowIcons.composable(NavHost, "library", null, new ComposableLambda(1860028501, screenContentLambda4, true), 254);
        boolean z = this.isSetupRequired;
        OptionalActionsBlock optionalActionsBlock = new OptionalActionsBlock(z, apiClient);
        // The setup route gets the required flag fixed when the graph is built, so a later change
        // needs a rebuild.
        ArrowIcons.composable(NavHost, "setup", null, new ComposableLambda(-1640956724, optionalActionsBlock, true), 254);
        // Each path argument gets its own MappingFunction kind, 13 to 19, matching the placeholder
        // name used in the route.
        List listOf = CloseableKt.listOf(SearchBarKt.navArgument(new MappingFunction(13), "id"));
        // The numbers on RenewScreenLambda pick which screen it draws; each of 0 to 17 is used
        // once in this graph.
        RenewScreenLambda renewScreenLambda = new RenewScreenLambda(apiClient, 14);
        // The declared argument is named id and must match the {id} placeholder in the route.
        ArrowIcons.composable(NavHost, "movie/{id}", listOf, new ComposableLambda(1830199757, renewScreenLambda, true), 252);
        List listOf2 = CloseableKt.listOf(SearchBarKt.navArgument(new MappingFunction(14), "id"));
        RenewScreenLambda renewScreenLambda2 = new RenewScreenLambda(apiClient, 15);
        ArrowIcons.composable(NavHost, "series/{id}", listOf2, new ComposableLambda(1006388942, renewScreenLambda2, true), 252);
        RenewScreenLambda renewScreenLambda3 = new RenewScreenLambda(apiClient, 16);
        ArrowIcons.composable(NavHost, "player", null, new ComposableLambda(182578127, renewScreenLambda3, true), 254);
        List listOf3 = CloseableKt.listOf(SearchBarKt.navArgument(new MappingFunction(15), "uid"));
        RenewScreenLambda renewScreenLambda4 = new RenewScreenLambda(apiClient, 17);
        // This route's placeholder is uid, so the declared argument must be uid as well.
        ArrowIcons.composable(NavHost, "vod/{uid}", listOf3, new ComposableLambda(-641232688, renewScreenLambda4, true), 252);
        RenewScreenLambda renewScreenLambda5 = new RenewScreenLambda(apiClient, 0);
        ArrowIcons.composable(NavHost, "dvr", null, new ComposableLambda(-1465043503, renewScreenLambda5, true), 254);
        RenewScreenLambda renewScreenLambda6 = new RenewScreenLambda(apiClient, 1);
        ArrowIcons.composable(NavHost, "dvr-storage", null, new ComposableLambda(2006112978, renewScreenLambda6, true), 254);
        RenewScreenLambda renewScreenLambda7 = new RenewScreenLambda(apiClient, 2);
        ArrowIcons.composable(NavHost, "catchup", null, new ComposableLambda(1182302163, renewScreenLambda7, true), 254);
        RenewScreenLambda renewScreenLambda8 = new RenewScreenLambda(apiClient, 3);
        ArrowIcons.composable(NavHost, "catchup/play", null, new ComposableLambda(358491348, renewScreenLambda8, true), 254);
        RenewScreenLambda renewScreenLambda9 = new RenewScreenLambda(apiClient, 4);
        ArrowIcons.composable(NavHost, "downloads", null, new ComposableLambda(-660348736, renewScreenLambda9, true), 254);
        RenewScreenLambda renewScreenLambda10 = new RenewScreenLambda(apiClient, 5);
        ArrowIcons.composable(NavHost, "guide", null, new ComposableLambda(-1484159551, renewScreenLambda10, true), 254);
        RenewScreenLambda renewScreenLambda11 = new RenewScreenLambda(apiClient, 6);
        ArrowIcons.composable(NavHost, "multiview", null, new ComposableLambda(1986996930, renewScreenLambda11, true), 254);
        CatchUpContent catchUpContent = new CatchUpContent(apiClient, mutableState, 1);
        // Announcements shares the selectedItem state with the library route.
        ArrowIcons.composable(NavHost, "announcements", null, new ComposableLambda(1163186115, catchUpContent, true), 254);
        List listOf4 = CloseableKt.listOf(SearchBarKt.navArgument(new MappingFunction(16), "eventId"));
        ComposableBlock composableBlock = new ComposableBlock(apiClient, this.eventSource, 0);
        // The event route also receives eventSource, so it can read the event behind eventId.
        ArrowIcons.composable(NavHost, "mobile/event/{eventId}", listOf4, new ComposableLambda(339375300, composableBlock, true), 252);
        List listOf5 = CloseableKt.listOf(SearchBarKt.navArgument(new MappingFunction(17), "id"));
        RenewScreenLambda renewScreenLambda12 = new RenewScreenLambda(apiClient, 7);
        ArrowIcons.composable(NavHost, "mobile/edit/{id}", listOf5, new ComposableLambda(-484435515, renewScreenLambda12, true), 252);
        RenewScreenLambda renewScreenLambda13 = new RenewScreenLambda(apiClient, 8);
        ArrowIcons.composable(NavHost, "repair", null, new ComposableLambda(-1308246330, renewScreenLambda13, true), 254);
        RenewScreenLambda renewScreenLambda14 = new RenewScreenLambda(apiClient, 9);
        ArrowIcons.composable(NavHost, "servers", null, new ComposableLambda(-2132057145, renewScreenLambda14, true), 254);
        List listOf6 = CloseableKt.listOf(SearchBarKt.navArgument(new MappingFunction(18), "id"));
        RenewScreenLambda renewScreenLambda15 = new RenewScreenLambda(apiClient, 10);
        ArrowIcons.composable(NavHost, "mobile/hide/{id}", listOf6, new ComposableLambda(1339099336, renewScreenLambda15, true), 252);
        RenewScreenLambda renewScreenLambda16 = new RenewScreenLambda(apiClient, 11);
        ArrowIcons.composable(NavHost, "tutorial", null, new ComposableLambda(515288521, renewScreenLambda16, true), 254);
        RenewScreenLambda renewScreenLambda17 = new RenewScreenLambda(apiClient, 12);
        ArrowIcons.composable(NavHost, "qr", null, new ComposableLambda(-428680225, renewScreenLambda17, true), 254);
        List listOf7 = CloseableKt.listOf(SearchBarKt.navArgument(new MappingFunction(19), "id"));
        RenewScreenLambda renewScreenLambda18 = new RenewScreenLambda(apiClient, 13);
        ArrowIcons.composable(NavHost, "dvr/play/{id}", listOf7, new ComposableLambda(-1252491040, renewScreenLambda18, true), 252);
        return Unit.INSTANCE;
    }

    public final MutableState selectedItem;
    public final AppNavigator navigator;
    public final ApiClient navController;
    public final MutableState query;
    public final MutableState filter;
    public final boolean isSetupRequired;
    public final ContentRouteViewModel eventSource;
}
