/*
 * Resume frame for NewEpisodeWorker.doWork: t keeps the delivered result, sets the sign bit of
 * label and re-enters doWork with this frame as its only argument.
 */
package alerts.reminder;

import com.telvivik.player.feature.alerts.NewEpisodeWorker;

public final class NewEpisodeContinuation extends c4.c_2 {
    public final NewEpisodeWorker outer;
    public Object result;
    public int label;

    public NewEpisodeContinuation(NewEpisodeWorker newEpisodeWorker, c4.c_2 continuationImpl) {
        super(continuationImpl);
        this.outer = newEpisodeWorker;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.doWork(this);
    }
}
