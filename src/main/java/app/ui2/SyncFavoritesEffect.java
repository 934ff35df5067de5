/*
 * Coroutine body that builds a key and a display name for every entry in two list states. For each
 * pair it calls CursorUtil.requestMetadata with the BrowseViewModel's metadataStore. Entries in
 * the first list are ContinueItem values, keyed by resolveKey and named after their channel.
 * Entries in the second list are Channel values, keyed through IconsSource.metadataKey with the
 * type string "VOD". Each run reads both lists once and makes its requests in list order.
 */
package app.ui2;

import kotlin.ResultKt;
import app.data.model.Channel;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.ui.layout.CursorUtil;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import icons.IconsSource;
import java.util.ArrayList;
import java.util.List;
import androidx.compose.runtime.MutableState;
import kotlin.Pair;
import kotlin.Unit;

// Stores the (key, name) pair of every listed movie and series in the session's metadata store.
public final class SyncFavoritesEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BrowseViewModel session;
    public final MutableState movies;
    public final MutableState series;

    public SyncFavoritesEffect(BrowseViewModel browseViewModel, MutableState object, MutableState object2, Continuation continuation) {
        super(2, continuation);
        this.session = browseViewModel;
        this.movies = object;
        this.series = object2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        CoroutineScope scope = (CoroutineScope) object;
        SyncFavoritesEffect effect = (SyncFavoritesEffect) this.create(scope, (Continuation) object2);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        MutableState mutableState = this.movies;
        MutableState mutableState2 = this.series;
        return new SyncFavoritesEffect(this.session, mutableState, mutableState2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ResultKt.throwOnFailure(object);
        Iterable movieItems = (List) this.movies.getValue();
        // collectionSizeOrDefault takes the source size when the source is a Collection and falls
        // back to 10 otherwise. It only sets the initial capacity.
        ArrayList moviePairs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(movieItems, 10));
        for (ContinueItem continueItem : (Iterable<ContinueItem>) movieItems) {
            String key = continueItem.resolveKey();
            String name = continueItem.getChannel().getName();
            moviePairs.add(new Pair(key, name));
        }
        Iterable seriesItems = (List) this.series.getValue();
        ArrayList seriesPairs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(seriesItems, 10));
        for (Channel channel : (Iterable<Channel>) seriesItems) {
            // Every channel in the second list is keyed with the fixed type string "VOD".
            String key = IconsSource.metadataKey(channel, "VOD");
            seriesPairs.add(new Pair(key, channel.getName()));
        }
        // plus returns a new list with the first-list pairs followed by the second-list pairs.
        // With 2 movies and 3 series, 5 requests are made, movies first. Duplicate keys are kept.
        List allPairs = CollectionsKt.plus(moviePairs, seriesPairs);
        BrowseViewModel browseViewModel = this.session;
        for (Pair pair : (List<Pair>) allPairs) {
            String key = (String) pair.getFirst();
            String name = (String) pair.getSecond();
            // One request is made per pair; two empty lists make no calls at all.
            CursorUtil.requestMetadata(browseViewModel.metadataStore, key, name);
        }
        return Unit.INSTANCE;
    }
}
