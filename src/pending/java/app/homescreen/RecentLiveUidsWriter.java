/*
 * A two-argument suspend lambda that takes a MutablePreferences and deletes one profile-scoped
 * entry from it. invoke builds a fresh copy through create, runs its body at once with Unit, and
 * returns Unit. The key is built by combining profileId with "recent_live_uids" through
 * ComposeScreensKt.prefixedId, so each profile's entry is removed separately.
 */
package app.homescreen;

import a4.Continuation;
import app.channels.ResultKt;
import app.lambda.SuspendLambda;
import app.ui.layout.ComposeScreensKt;
import j4.Function2;
import t1.MutablePreferences;
import t1.PreferenceKey;
import util.Unit;

/**
 * Edits the profile's "recent_live_uids" preference.
 */
public final class RecentLiveUidsWriter extends SuspendLambda implements Function2 {

    public final HomeScreenRepository store;
    public final long profileId;

    /**
     * Holds the MutablePreferences handed to create, not a resume value; invokeSuspend reads it
     * back from here.
     */
    public Object result;

    public RecentLiveUidsWriter(HomeScreenRepository store, long profileId, Continuation continuation) {
        super(2, continuation);
        this.store = store;
        this.profileId = profileId;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The arguments arrive in the order preferences, then continuation, and are swapped into
        // create's order.
        RecentLiveUidsWriter continuation = (RecentLiveUidsWriter) create((Continuation) obj2, (MutablePreferences) obj);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        RecentLiveUidsWriter continuation2 = new RecentLiveUidsWriter(store, profileId, continuation);
        continuation2.result = obj;
        return continuation2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Any failure carried by obj is rethrown here, before the preferences are touched.
        ResultKt.throwOnFailure(obj);
        MutablePreferences preferences = (MutablePreferences) this.result;
        PreferenceKey key = new PreferenceKey(ComposeScreensKt.prefixedId(profileId, "recent_live_uids"));
        // The entry is removed, not rewritten, so after this runs the profile has no value under
        // that key.
        preferences.remove(key);
        return Unit.INSTANCE;
    }
}
