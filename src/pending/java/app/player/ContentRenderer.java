/*
 * Compose restart lambda for the update dialog: it captures the dialog's decision, view model,
 * callbacks and failure, and on each invoke forwards them with the supplied composer to
 * StringResources.updateDialog.
 */
package app.player;

import O.Composer;
import O.ComposerKt;

import W3.Unit;

import app.update.DownloadFailure;
import app.update.PairingManager;
import app.update.UpdateDecision;

public final class ContentRenderer implements j4.Function2 {
    public final UpdateDecision $updateInfo;
    public final PairingManager $viewModel;
    public final j4.Function0 $focus;
    public final j4.Function0 $enter;
    public final j4.Function0 $exit;
    public final j4.Function0 $setDestination;
    public final j4.Function0 $toggle;
    public final j4.Function0 $setA11y;
    public final j4.Function0 $retry;
    public final DownloadFailure $failure;
    /**
     * Changed-bits mask from the call being restarted, reused on every invoke.
     */
    public final int $$changed;

    public ContentRenderer(UpdateDecision updateDecision, PairingManager viewModel, j4.Function0 focus, j4.Function0 enter, j4.Function0 exit, j4.Function0 setDestination, j4.Function0 toggle, j4.Function0 setA11y, j4.Function0 retry, DownloadFailure failure, int changed) {
        this.$updateInfo = updateDecision;
        this.$viewModel = viewModel;
        this.$focus = focus;
        this.$enter = enter;
        this.$exit = exit;
        this.$setDestination = setDestination;
        this.$toggle = toggle;
        this.$setA11y = setA11y;
        this.$retry = retry;
        this.$failure = failure;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        Composer composer2 = (Composer) composer;
        Integer num2 = (Integer) num;
        // Forces a NullPointerException on a null second argument; the value is otherwise unused.
        num2.getClass();
        // ORing in 1 sets the lowest bit of the saved mask before updateChangedFlags adjusts it,
        // the usual pattern when a restartable composable re-invokes itself.
        int changedFlags = ComposerKt.updateChangedFlags(this.$$changed | 1);
        UpdateDecision updateInfo = this.$updateInfo;
        j4.Function0 retry = this.$retry;
        DownloadFailure failure = this.$failure;
        // The composer comes from this invoke, not from construction, so each restart renders into
        // the current composition.
        l4.StringResources.updateDialog(updateInfo, this.$viewModel, this.$focus, this.$enter, this.$exit, this.$setDestination, this.$toggle, this.$setA11y, retry, failure, composer2, changedFlags);
        return Unit.INSTANCE;
    }
}
