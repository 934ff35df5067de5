package app.player.ui2;

import ads.Ad;
import com.telvivik.player.data.ads.AdRepository;

import W3.B_2;

public final class AdStartCompleteAction implements j4.a_2 {
    public final int kind;
    public final TutorialAdViewModel owner;
    public final Ad ad;

    public AdStartCompleteAction(TutorialAdViewModel owner, Ad ad, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.ad = ad;
    }

    @Override
    public final Object a() {
        // Kinds 0 and 1 both report START; every other kind reports COMPLETE. Reporting errors are
        // swallowed in all branches.
        switch (this.kind) {
            case 0: {
                TutorialAdViewModel tutorialAdViewModel = this.owner;
                Ad ad = this.ad;
                try {
                    AdRepository.sendVideoEvent(tutorialAdViewModel.adSource, ad, "START");
                } catch (Throwable ignored) {
                }
                return B_2.a;
            }
            case 1: {
                TutorialAdViewModel tutorialAdViewModel = this.owner;
                Ad ad = this.ad;
                try {
                    AdRepository.sendVideoEvent(tutorialAdViewModel.adSource, ad, "START");
                } catch (Throwable ignored) {
                }
                return B_2.a;
            }
            default: {
                Ad ad = this.ad;
                TutorialAdViewModel tutorialAdViewModel = this.owner;
                try {
                    AdRepository.sendVideoEvent(tutorialAdViewModel.adSource, ad, "COMPLETE");
                    return B_2.a;
                } catch (Throwable ignored) {
                    return B_2.a;
                }
            }
        }
    }
}
