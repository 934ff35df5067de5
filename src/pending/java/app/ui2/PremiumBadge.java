/*
 * Renders content driven by two flags, with kind choosing the layout. Kind 0 shows at most one
 * gold-tinted label, and any other kind passes both flags to PlaybackControls.
 */
package app.ui2;

import android.support.v4.media.session.b_2;
import app.playback.PlaybackControls;
import functions.Function2;
import resources.StringResources;
import runtime.Composer;
import theme.IconTint;
import util.Unit;

public final class PremiumBadge implements Function2 {
    public final int kind;
    public final boolean showPrimary;
    public final boolean showSecondary;

    @Override
    public Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) obj;
                // When the low two bits of the changed flags equal 2 and the composer reports
                // skipping, nothing is re-emitted and the whole group is skipped.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    IconTint iconTint = IconTint.Gold;
                    int labelRes;
                    // showPrimary takes precedence over showSecondary. With both true only the
                    // first label shows, and with both false an empty group is opened.
                    if (this.showPrimary) {
                        // Each branch opens its own replaceable group with a distinct key, and the
                        // single endGroup below closes whichever one was opened, keeping starts
                        // and ends balanced.
                        composer.startReplaceableGroup(1173159209);
                        labelRes = 2131690258;
                        b_2.T(StringResources.stringResource(labelRes, composer), iconTint, null, null, composer, 48, 12);
                    } else if (!this.showSecondary) {
                        composer.startReplaceableGroup(2008338008);
                    } else {
                        composer.startReplaceableGroup(1173161801);
                        labelRes = 2131690298;
                        b_2.T(StringResources.stringResource(labelRes, composer), iconTint, null, null, composer, 48, 12);
                    }
                    composer.endGroup(false);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    PlaybackControls.PlaybackControls(this.showPrimary, null, null, this.showSecondary, null, null, composer, 48, 52);
                }
                return Unit.INSTANCE;
            }
        }
    }

    public PremiumBadge(boolean z, int i, boolean z2) {
        this.kind = i;
        this.showPrimary = z;
        this.showSecondary = z2;
    }
}
