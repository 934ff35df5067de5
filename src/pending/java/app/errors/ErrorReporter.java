package app.errors;

import P.s_2;

import R3.G_2;

import android.content.Context;

import android.util.Log;

import com.telvivik.player.data.telemetry.PlaybackStats;

import app.homescreen.FlowWrapper;

import kotlinx.serialization.KSerializer;

import v4.H_2;
import v4.r0_2;
import v4.y_2;

/**
 * Records playback errors: logs them, counts them and saves a redacted event through a background
 * scope.
 */
public final class ErrorReporter {
    public final Context context;
    public final A4.c_2 scope;
    public final I4.m_2 json;
    public final H4.c_2 serializer;
    public final PairSuccess sourceFlow;
    public final FlowWrapper stateFlow;

    static {
        // The list built here is not assigned to anything.
        X3.k_2.E0(new Integer[]{451, 452, 453, 458});
    }

    public ErrorReporter(Context context) {
        this.context = context;
        r0_2 job = y_2.d();
        C4.d_2 dispatcher = H_2.a;
        // The scope is built from a fresh job, so a failure in one launched report does not cancel
        // the others.
        this.scope = y_2.b(s_2.C(job, C4.c_2.d));
        this.json = android.support.v4.media.session.b_2.G(new G_2(2));
        KSerializer serializer = ErrorEvent.Companion.serializer();
        this.serializer = new H4.c_2(serializer, 0);
        y4.h_2 data = ((p1.i_2) HideCommandAction.dataStore.a(context).e).n();
        this.sourceFlow = new PairSuccess(data, this, 0);
        this.stateFlow = new FlowWrapper(1, this.sourceFlow);
    }

    /**
     * argumentMask follows the default-argument convention, where a set bit means the caller left
     * that argument out.
     */
    public static void report(ErrorReporter errorReporter, ErrorInfo error, String streamId, String host, long time, String surface, int argumentMask) {
        // bits 8 and 16 select the default time and surface
        long timeLocal = (argumentMask & 8) != 0 ? 0L : time;
        String surfaceLocal = (argumentMask & 0x10) != 0 ? "" : surface;
        PlaybackStats.recordError();
        String label = error.label();
        s4.k_2 credentialPattern = UrlRedactor.credentialPattern;
        // A null host is treated as empty, and the host is redacted before it reaches both the
        // stored event and the log.
        String redactedHost = UrlRedactor.redact(host == null ? "" : host);
        // The timestamp is in whole seconds, not milliseconds.
        long timestamp = System.currentTimeMillis() / 1000;
        int code = error.code;
        ErrorEvent errorEvent = new ErrorEvent(code, label, streamId, redactedHost, timeLocal, surfaceLocal, "", timestamp);
        Log.w("IptvError", "[" + streamId + "] " + error.label() + " (code " + error.code + ") host=" + redactedHost);
        NotificationConfig notificationConfig = new NotificationConfig(errorReporter, errorEvent, null);
        // Saving runs on the reporter's scope, so report returns before the event is stored.
        y_2.w(errorReporter.scope, null, 0, notificationConfig, 3);
    }
}
