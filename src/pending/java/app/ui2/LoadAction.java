/*
 * Runs as a no-argument callback that first sets a Boolean state to false and then hands a result
 * on through onDone. The constructor used decides the kind. The one taking onDone first selects
 * the direct path (kind 1), and the one taking the repository first selects the launched-task path
 * (kind 0).
 */
package app.ui2;

import androidx.lifecycle.ViewModelKt;
import app.player.ui3.DetailViewModel;
import app.player.ui3.TextStyles;
import app.player.ui3.ViewModelTask;
import coroutines.CoroutineLauncher;
import functions.Function0;
import functions.Function1;
import runtime.MutableState;
import text.TextStyle;
import util.Unit;

public final class LoadAction implements Function0 {

    public final int kind;

    public final Function1 onDone;

    public final DetailViewModel repository;

    public final MutableState state;

    public LoadAction(Function1 onDone,
        DetailViewModel repository,
        MutableState state) {

        this.kind        = 1;
        this.onDone      = onDone;
        this.repository  = repository;
        this.state       = state;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Function1 onDone = this.onDone;
        DetailViewModel repository = this.repository;
        MutableState state = this.state;
        switch (kind) {
            // onDone is not called directly here. It is wrapped with the repository in a
            // FieldCallbackAction and passed to a ViewModelTask, which is launched in the
            // repository's viewModelScope.
            case 0:
                {
                    state.setValue(Boolean.FALSE);
                    FieldCallbackAction callback = new FieldCallbackAction(onDone, repository, 2);
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(repository), null, 0,
                            new ViewModelTask(repository, callback, null), 3);
                    return unit;
                }
            default:
                {
                    TextStyle style = TextStyles.defaultStyle;
                    state.setValue(Boolean.FALSE);
                    // The repository's selectedValue is read at the moment of the click and passed
                    // straight to onDone.
                    onDone.invoke(repository.selectedValue);
                    return unit;
                }
        }
    }

    public LoadAction(DetailViewModel repository, MutableState state, Function1 onDone) {
        this.kind = 0;
        this.repository = repository;
        this.state = state;
        this.onDone = onDone;
    }

}
