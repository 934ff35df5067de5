package app.errors;

import P.G_2;
import P.I_2;

import W3.B_2;

import X3.u_2;

import java.util.List;

import v4.x_2;

/**
 * Adds the latest error to the stored recent-errors list in the preferences and writes the result
 * back.
 */
public final class RecentErrorTrimmer extends c4.i_2 implements j4.e_2 {
    public Object value;
    public final x_2 coroutineScope;
    public final ErrorReporter reporter;
    public final ErrorEvent latest;

    public RecentErrorTrimmer(x_2 coroutineScope, ErrorReporter reporter, ErrorEvent latest, a4.d_2 continuation) {
        super(2, continuation);
        this.coroutineScope = coroutineScope;
        this.reporter = reporter;
        this.latest = latest;
    }

    @Override
    public final Object h(Object value, Object continuation) {
        RecentErrorTrimmer trimmer = (RecentErrorTrimmer) p((a4.d_2) continuation, (t1.b_2) value);
        B_2 errorTag = B_2.a;
        trimmer.t(errorTag);
        return errorTag;
    }

    @Override
    public final a4.d_2 p(a4.d_2 continuation, Object value) {
        // A new instance carries over the scope, reporter and latest event, so each run works on
        // its own preferences value.
        RecentErrorTrimmer trimmer = new RecentErrorTrimmer(coroutineScope, reporter, latest, continuation);
        trimmer.value = value;
        return trimmer;
    }

    @Override
    public final Object t(Object value) {
        t1.d_2 key = ErrorMapper.recentErrorsKey;
        ErrorReporter reporter = this.reporter;
        I_2.B(value);
        t1.b_2 mutablePreferences = (t1.b_2) this.value;
        Object threw;
        try {
            I4.b_2 json = reporter.json;
            H4.c_2 kSerializer = reporter.serializer;
            // A missing entry is parsed as an empty JSON array.
            String s = (String) mutablePreferences.c(key);
            threw = (List) json.b(s == null ? "[]" : s, kSerializer);
        } catch (Throwable tt) {
            // Any decode failure is caught and wrapped, so one bad stored value never stops the
            // new error from being saved.
            threw = new W3.j_2(tt);
        }
        u_2 empty = u_2.d;
        // unreadable stored data counts as an empty list
        List stored = (List) (threw instanceof W3.j_2 ? empty : threw);
        I4.b_2 json = reporter.json;
        // newest error first, at most 20 kept
        List trimmed = X3.l_2.Y0(X3.l_2.U0(G_2.W(latest), stored), 20);
        mutablePreferences.e(key, json.c(reporter.serializer, trimmed));
        return B_2.a;
    }
}
