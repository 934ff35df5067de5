/*
 * Each invoke builds a new OnStopObserver over the held ChannelsViewModel and registers it on the
 * owner's lifecycle straight away. The two kinds differ only in the numbers passed on: 0 or 1 to
 * the observer and 1 or 2 to LifecycleObserverDisposable. The scope argument is not read.
 */
package app.ui2;

import androidx.lifecycle.LifecycleOwner;
import effects.LifecycleObserverDisposable;
import app.channels2.ChannelsViewModel;

/**
 * Adds an OnStopObserver to the owner's lifecycle and returns a disposable result for it.
 */
public final class LifecycleObserverFactory implements j4.c_2 {
    public final int kind;
    public final LifecycleOwner owner;
    public final ChannelsViewModel stoppable;

    public LifecycleObserverFactory(LifecycleOwner lifecycleOwner, ChannelsViewModel channelsViewModel, int kind) {
        this.kind = kind;

        this.owner = lifecycleOwner;
        this.stoppable = channelsViewModel;
    }
    @Override
    public final Object invoke(Object scope) {
        switch (this.kind) {
            case 0: {
                ChannelsViewModel channelsViewModel = this.stoppable;
                OnStopObserver observer = new OnStopObserver(channelsViewModel, 0);
                LifecycleOwner lifecycleOwner = this.owner;
                // Registration happens before the disposable is built, and the disposable receives
                // the same owner, observer and view model, so whatever it later does acts on this
                // exact observer; calling invoke twice registers two separate observers.
                lifecycleOwner.getLifecycle().addObserver(observer);
                return new LifecycleObserverDisposable(lifecycleOwner, observer, channelsViewModel, 1);
            }
            default: {
                ChannelsViewModel channelsViewModel = this.stoppable;
                OnStopObserver observer = new OnStopObserver(channelsViewModel, 1);
                LifecycleOwner lifecycleOwner = this.owner;
                lifecycleOwner.getLifecycle().addObserver(observer);
                return new LifecycleObserverDisposable(lifecycleOwner, observer, channelsViewModel, 2);
            }
        }
    }
}
