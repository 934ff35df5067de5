/*
 * Serves as a one-argument effect callback that registers a ResumeObserver on a lifecycle owner's
 * lifecycle and returns a DisposableEffectResult holding that owner and observer. The kind chosen
 * at construction selects the observer's mode, 0 or 1, and the number passed to the result, 9 or
 * 11.
 */
package app.ui2;

import androidx.lifecycle.LifecycleOwner;
import app.player.UpdateViewModel;
import app.ui.DisposableEffectResult;
import functions.Function1;

public final class LifecycleRegistration implements Function1 {

    public final int kind;

    public final LifecycleOwner lifecycle;

    public final UpdateViewModel observer;

    public LifecycleRegistration(LifecycleOwner lifecycle,
        UpdateViewModel observer, int kind) {
        this.kind = kind;
        this.lifecycle = lifecycle;
        this.observer = observer;
    }

    @Override
    public final Object invoke(Object scope) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                {
                    ResumeObserver resumeObserver = new ResumeObserver(this.observer, 0);
                    LifecycleOwner lifecycle = this.lifecycle;
                    // The observer is added before the result is built, so the returned object
                    // always refers to an observer that is already registered.
                    lifecycle.getLifecycle().addObserver(resumeObserver);
                    return new DisposableEffectResult(lifecycle, resumeObserver, 9);
                }
            default:
                {
                    ResumeObserver resumeObserver = new ResumeObserver(this.observer, 1);
                    LifecycleOwner lifecycle = this.lifecycle;
                    lifecycle.getLifecycle().addObserver(resumeObserver);
                    return new DisposableEffectResult(lifecycle, resumeObserver, 11);
                }
        }
    }


}
