/*
 * Re-runs a composable with a stored callback when the runtime restarts it. invoke receives the
 * Composer, recomputes change flags from the stored flags and calls the screen chosen by mode with
 * the same content callback. Mode 0 restarts a section, 1 a chip, 2 the onboarding screen, and any
 * other value the playlist toggle.
 */
package app.ui2;

import app.onboarding.OnboardingSlides;
import app.profile.ui.PlaylistScreens;
import app.recording.ButtonKt;
import functions.Function0;
import functions.Function2;
import resources.StringResources;
import runtime.Composer;
import runtime.ComposerKt;
import util.Unit;

// Restart lambda: re-invokes the composable selected by mode with updated change flags.
public final class DelegatingBlock implements Function2 {
    public final int mode;
    public final Function0 content;
    public final int flags;

    /**
     * Parameter order is flags, mode, content, which differs from the field order.
     */
    public DelegatingBlock(int flags, int mode, Function0 content) {
        this.mode = mode;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (mode) {
            case 0:
                {
                    // The 1 bit is forced on before updateChangedFlags; for example, stored flags
                    // 6 become 7.
                    int changed = ComposerKt.updateChangedFlags(flags | 1);
                    StringResources.SectionContent(content, composer, changed);
                    return Unit.instance;
                }
            case 1:
                {
                    int changed = ComposerKt.updateChangedFlags(flags | 1);
                    ButtonKt.Chip(content, composer, changed);
                    return Unit.instance;
                }
            case 2:
                {
                    int changed = ComposerKt.updateChangedFlags(flags | 1);
                    OnboardingSlides.OnboardingScreen(content, composer, changed);
                    return Unit.instance;
                }
            default:
                {
                    int changed = ComposerKt.updateChangedFlags(flags | 1);
                    PlaylistScreens.showToggle(content, composer, changed);
                    return Unit.instance;
                }
        }
    }
}
