/*
 * Suspend lambda that prepends one new LoggedIptvError to the JSON list stored under the
 * recent-errors key and writes back at most 20 entries. create copies the captured scope, reporter
 * and error into a fresh instance bound to the preferences snapshot; invoke runs that copy
 * immediately; invokeSuspend decodes with the reporter's Json and list serializer, tolerates
 * missing or unreadable data, then re-encodes.
 */
package app.errors;

import androidx.datastore.preferences.core.MutablePreferences;

import com.telvivik.player.core.error.LoggedIptvError;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class RecentErrorTrimmer extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final CoroutineScope coroutineScope;
    public final ErrorReporter reporter;
    public final LoggedIptvError latest;

    public RecentErrorTrimmer(CoroutineScope coroutineScope, ErrorReporter reporter, LoggedIptvError latest, Continuation continuation) {
        super(2, continuation);
        this.coroutineScope = coroutineScope;
        this.reporter = reporter;
        this.latest = latest;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // The copy from create, not this instance, receives the preferences and does the work.
        RecentErrorTrimmer trimmer = (RecentErrorTrimmer) create((MutablePreferences) value, (Continuation) continuation);
        Unit errorTag = Unit.INSTANCE;
        trimmer.invokeSuspend(errorTag);
        return errorTag;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        RecentErrorTrimmer trimmer = new RecentErrorTrimmer(coroutineScope, reporter, latest, continuation);
        trimmer.value = value;
        return trimmer;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        androidx.datastore.preferences.core.Preferences.Key key = ErrorMapper.recentErrorsKey;
        ErrorReporter reporter = this.reporter;
        // A failure delivered on resumption is rethrown before the stored entry is read.
        ResultKt.throwOnFailure(value);
        MutablePreferences mutablePreferences = (MutablePreferences) this.value;
        Object threw;
        try {
            kotlinx.serialization.json.Json json = reporter.json;
            kotlinx.serialization.KSerializer kSerializer = reporter.serializer;
            String s = (String) mutablePreferences.get(key);
            // A missing entry decodes as the empty JSON array; a decode exception is caught and
            // wrapped so the write below still happens.
            threw = (List) json.decodeFromString(kSerializer, s == null ? "[]" : s);
        } catch (Throwable tt) {
            threw = new kotlin.Result.Failure(tt);
        }
        List empty = CollectionsKt.emptyList();
        // unreadable stored data counts as an empty list
        List stored = (List) (threw instanceof kotlin.Result.Failure ? empty : threw);
        kotlinx.serialization.json.Json json = reporter.json;
        // newest error first, at most 20 kept
        List trimmed = CollectionsKt.take(CollectionsKt.plus(CollectionsKt.listOf(latest), stored), 20);
        mutablePreferences.set(key, json.encodeToString(reporter.serializer, trimmed));
        return Unit.INSTANCE;
    }
}
