/*
 * Adapts HomeContentLoader.isVisible to a one-argument function over channels, binding the two
 * sets given at construction.
 */
package app.homescreen;

import app.data.model.Channel;
import j4.Function1;
import java.util.Set;

/**
 * Applies HomeContentLoader.isVisible to a channel with the two given sets.
 */
public final class SetFilterFunction implements Function1 {

    public final Set set;
    public final Set set1;
    public final int caseIndex;

    public SetFilterFunction(Set set, Set set1, int caseIndex) {
        this.caseIndex = caseIndex;
        this.set = set;
        this.set1 = set1;
    }

    @Override
    public final Object invoke(Object channel) {
        // Both branches make the same call, so every caseIndex yields the same visibility test.
        // Passing a non-Channel argument throws ClassCastException.
        switch (caseIndex) {
            case 0:
                return HomeContentLoader.isVisible((Channel) channel, set, set1);
            default:
                return HomeContentLoader.isVisible((Channel) channel, set, set1);
        }
    }
}
