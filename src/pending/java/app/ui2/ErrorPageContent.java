/*
 * Draws one of two labeled icon cards through PlayerScreensKt.LabeledIconCard, each wired to a
 * PlayerCommandAction over the held ChannelListViewModel. kind picks the icon, the label number
 * passed to l4.a_2.S, the number given to composer.U and the action's command number: 2 for kind
 * 0, 3 otherwise. The action object is kept in the composer and reused on later calls until
 * composer.h reports the view model as changed.
 */
package app.ui2;

import app.channels2.ChannelListViewModel;

public final class ErrorPageContent implements j4.e_2 {
    public final int kind;
    public final ChannelListViewModel repository;

    public ErrorPageContent(ChannelListViewModel channelListViewModel, int kind) {
        this.kind = kind;

        this.repository = channelListViewModel;
    }
    @Override
    public final Object h(Object composerArg, Object changed) {
        switch (this.kind) {
            case 0: {
                O.o_2 composer = (O.o_2) composerArg;
                // When the low two bits of changed equal 2 (for example changed 2 or 6) and
                // composer.B() returns true, only composer.O() runs and no card is drawn.
                if((((Number) changed).intValue() & 3) == 2 && composer.B()) {
                    composer.O();
                    return W3.B_2.a;
                }
                n0.e_2 icon = k2.d_2.L();
                String label = l4.a_2.S(2131690261, composer);
                composer.U(104478492);
                ChannelListViewModel viewModel = this.repository;
                boolean viewModelChanged = composer.h(viewModel);
                Object cached = composer.K();
                // A new action is built only when composer.h flags the view model or K returns
                // O.k_2.a; otherwise the stored object is reused, so the card receives the same
                // action instance between calls.
                if (viewModelChanged || cached == O.k_2.a) {
                    cached = new PlayerCommandAction(viewModel, 2);
                    composer.e0(cached);
                }
                j4.a_2 action = (j4.a_2) cached;
                // composer.p(false) follows the cache step in both branches, after the matching
                // composer.U call, so any step added between them stays inside that pair.
                composer.p(false);
                PlayerScreensKt.LabeledIconCard(icon, label, 0.0f, action, composer, 0);
                return W3.B_2.a;
            }
            default: {
                // The default branch mirrors kind 0 but nests the drawing in an else; it differs
                // only in icon source, label number, the U number and command 3.
                O.o_2 _composer = (O.o_2) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && _composer.B()) {
                    _composer.O();
                } else {
                    n0.e_2 icon = l4.a_2.D();
                    String label = l4.a_2.S(2131690238, _composer);
                    _composer.U(104482782);
                    ChannelListViewModel viewModel = this.repository;
                    boolean viewModelChanged = _composer.h(viewModel);
                    Object cached = _composer.K();
                    if (viewModelChanged || cached == O.k_2.a) {
                        cached = new PlayerCommandAction(viewModel, 3);
                        _composer.e0(cached);
                    }
                    j4.a_2 action = (j4.a_2) cached;
                    _composer.p(false);
                    PlayerScreensKt.LabeledIconCard(icon, label, 0.0f, action, _composer, 0);
                }
                return W3.B_2.a;
            }
        }
    }
}
