/*
 * Zero-argument action that starts one coroutine job for a VodDetailViewModel, choosing the job by
 * kind: CurrentItemCollector for 0, DetailRefreshJob for 1 and ValueForwardJob for any other
 * value. Each job is built with the view model and a null continuation and passed to v4.y_2.w
 * together with the value androidx.lifecycle.Q_2.i returns for that view model.
 */
package app.ui2;

import app.player.ui3.CurrentItemCollector;
import app.vod.DetailRefreshJob;
import app.player.ui3.ValueForwardJob;
import app.player.ui3.VodDetailViewModel;

public final class ScopeLaunchAction implements j4.a_2 {
    public final VodDetailViewModel owner;

    public final int kind;

    public ScopeLaunchAction(VodDetailViewModel vodDetailViewModel, int kind) {
        this.kind = kind;
        this.owner = vodDetailViewModel;

    }

    @Override
    public final Object a() {

        switch (this.kind) {
            case 0: {
                VodDetailViewModel vodDetailViewModel = this.owner;
                // Nothing here tracks earlier jobs, so each call hands a fresh job instance to w.
                v4.y_2.w(androidx.lifecycle.Q_2.i(vodDetailViewModel), null, 0, new CurrentItemCollector(vodDetailViewModel, null), 3);
                return W3.B_2.a;
            }
            case 1: {
                VodDetailViewModel vodDetailViewModel = this.owner;
                v4.y_2.w(androidx.lifecycle.Q_2.i(vodDetailViewModel), null, 0, new DetailRefreshJob(vodDetailViewModel, null), 3);
                return W3.B_2.a;
            }
            default: {
                VodDetailViewModel vodDetailViewModel = this.owner;
                v4.y_2.w(androidx.lifecycle.Q_2.i(vodDetailViewModel), null, 0, new ValueForwardJob(vodDetailViewModel, null), 3);
                return W3.B_2.a;
            }
        }
    }

}
