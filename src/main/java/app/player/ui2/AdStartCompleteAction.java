/*
 * Reports a START or COMPLETE playback event for one ad through the owning view model's ad source
 * and returns Unit. Unlike the dismiss action, it takes no follow-up callback. Kinds 0 and 1 both
 * report START, and every other kind reports COMPLETE.
 */
package app.player.ui2;

import ads.Ad;
import com.telvivik.player.data.ads.AdRepository;

import kotlin.Unit;

public final class AdStartCompleteAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final TutorialAdViewModel owner;
    public final Ad ad;

    public AdStartCompleteAction(TutorialAdViewModel owner, Ad ad, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.ad = ad;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                TutorialAdViewModel tutorialAdViewModel = this.owner;
                Ad ad = this.ad;
                try {
                    // Errors from the lookup or the tracking are swallowed, so a failed report
                    // never reaches the caller.
                    tutorialAdViewModel.getAdSource().trackVideo(ad, "START");
                } catch (Throwable ignored) {
                }
                return Unit.INSTANCE;
            }
            case 1: {
                TutorialAdViewModel tutorialAdViewModel = this.owner;
                Ad ad = this.ad;
                try {
                    tutorialAdViewModel.getAdSource().trackVideo(ad, "START");
                } catch (Throwable ignored) {
                }
                return Unit.INSTANCE;
            }
            default: {
                Ad ad = this.ad;
                TutorialAdViewModel tutorialAdViewModel = this.owner;
                try {
                    tutorialAdViewModel.getAdSource().trackVideo(ad, "COMPLETE");
                    // The success path and the failure path both return Unit, so the caller cannot
                    // tell whether the COMPLETE report went through.
                    return Unit.INSTANCE;
                } catch (Throwable ignored) {
                    return Unit.INSTANCE;
                }
            }
        }
    }
}
