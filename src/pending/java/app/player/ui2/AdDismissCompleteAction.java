package app.player.ui2;

import ads.Ad;
import com.telvivik.player.data.ads.AdRepository;

import W3.B_2;

public final class AdDismissCompleteAction implements j4.a_2 {
    public final int kind;
    public final TutorialAdViewModel owner;
    public final Ad ad;
    public final j4.a_2 onDone;

    public AdDismissCompleteAction(TutorialAdViewModel owner, Ad ad, j4.a_2 onDone, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.ad = ad;
        this.onDone = onDone;
    }

    @Override
    public final Object a() {
        // Kind 0 reports DISMISS and any other kind reports COMPLETE; onDone runs in both cases.
        switch (this.kind) {
            case 0: {
                Ad ad = this.ad;
                TutorialAdViewModel tutorialAdViewModel = this.owner;
                try {
                    // A failure to report is swallowed so it can never stop onDone from running.
                    AdRepository.sendVideoEvent(tutorialAdViewModel.adSource, ad, "DISMISS");
                } catch (Throwable ignored) {
                }
                this.onDone.a();
                return B_2.a;
            }
            default: {
                TutorialAdViewModel tutorialAdViewModel = this.owner;
                Ad ad = this.ad;
                try {
                    AdRepository.sendVideoEvent(tutorialAdViewModel.adSource, ad, "COMPLETE");
                } catch (Throwable ignored) {
                }
                this.onDone.a();
                return B_2.a;
            }
        }
    }
}
