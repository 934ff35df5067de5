/*
 * Records playback errors: report counts the error in PlaybackStats, redacts the host, builds a
 * timestamped LoggedIptvError, writes a warning to the Android log and hands the event to
 * ErrorLogKt.saveError. The constructor wires a supervised IO scope, the JSON list serializer that
 * RecentErrorTrimmer reads from this instance, and flows of recent errors and per-type counts
 * derived from the error log store.
 */
package app.errors;

import android.content.Context;

import android.util.Log;

import com.telvivik.player.data.telemetry.PlaybackStats;

import com.telvivik.player.core.error.LoggedIptvError;

import kotlinx.serialization.KSerializer;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.Json;

public final class ErrorReporter {
    public final Context context;
    public final CoroutineScope scope;
    public final Json json;
    public final KSerializer serializer;
    public final Flow<java.util.List<LoggedIptvError>> errors;
    public final Flow<java.util.Map<String, Integer>> countsByType;

    static {
        kotlin.collections.CollectionsKt.listOf(new Integer[]{451, 452, 453, 458});
    }

    public ErrorReporter(Context context) {
        this.context = context;
        // SupervisorJob keeps one failed child coroutine from cancelling the others in this scope.
        this.scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));
        this.json = Json.Default;
        KSerializer serializer = LoggedIptvError.Companion.serializer();
        this.serializer = BuiltinSerializersKt.ListSerializer(serializer);
        Flow data = ErrorLogKt.getErrorLogStore(context).getData();
        this.errors = ErrorLogKt.recentErrors(this, data);
        // countsByType is derived from errors, so errors must be assigned first.
        this.countsByType = ErrorLogKt.countsByType(this.errors);
    }

    public final void report(ErrorInfo error, String source, String serverHost, long playlistId, String playlistName) {
        // Mask 0 keeps every argument as given, so playlistId and playlistName arrive as time and
        // surface.
        report(this, error, source, serverHost, playlistId, playlistName, 0);
    }

    public static void report(ErrorReporter errorReporter, ErrorInfo error, String streamId, String host, long time, String surface, int argumentMask) {
        // bits 8 and 16 select the default time and surface
        long timeLocal = (argumentMask & 8) != 0 ? 0L : time;
        String surfaceLocal = (argumentMask & 0x10) != 0 ? "" : surface;
        PlaybackStats.recordError();
        String label = error.label();
        kotlin.text.Regex credentialPattern = UrlRedactor.credentialPattern;
        // A null host becomes empty, and redact also returns empty for a blank one.
        String redactedHost = UrlRedactor.redact(host == null ? "" : host);
        // Seconds since the epoch, by integer division of the millisecond clock.
        long timestamp = System.currentTimeMillis() / 1000;
        int code = error.code;
        LoggedIptvError errorEvent = new LoggedIptvError(code, label, streamId, redactedHost, timeLocal, surfaceLocal, "", timestamp);
        Log.w("IptvError", "[" + streamId + "] " + error.label() + " (code " + error.code + ") host=" + redactedHost);
        ErrorLogKt.saveError(errorReporter, errorEvent);
    }
}
