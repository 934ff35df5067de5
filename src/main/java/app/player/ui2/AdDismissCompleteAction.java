/*
 * Reports an ad playback event through the owning view model's ad source and then runs a follow-up
 * callback. Kind 0 reports DISMISS and any other kind reports COMPLETE. The ad source is looked up
 * on each call.
 */
package app.player.ui2;

import ads.Ad;
import com.telvivik.player.data.ads.AdRepository;

import kotlin.Unit;

public final class AdDismissCompleteAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final TutorialAdViewModel owner;
    public final Ad ad;
    public final kotlin.jvm.functions.Function0 onDone;

    public AdDismissCompleteAction(TutorialAdViewModel owner, Ad ad, kotlin.jvm.functions.Function0 onDone, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.ad = ad;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        // kind is fixed at construction; for example, both 1 and -1 fall to the COMPLETE branch.
        switch (this.kind) {
            case 0: {
                Ad ad = this.ad;
                TutorialAdViewModel tutorialAdViewModel = this.owner;
                try {
                    // Any Throwable from the lookup or the tracking is swallowed, so onDone below
                    // still runs when reporting fails.
                    tutorialAdViewModel.getAdSource().trackVideo(ad, "DISMISS");
                } catch (Throwable ignored) {
                }
                this.onDone.invoke();
                return Unit.INSTANCE;
            }
            default: {
                TutorialAdViewModel tutorialAdViewModel = this.owner;
                Ad ad = this.ad;
                try {
                    // The same holds here: a failed COMPLETE report never stops onDone.
                    tutorialAdViewModel.getAdSource().trackVideo(ad, "COMPLETE");
                } catch (Throwable ignored) {
                }
                this.onDone.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
