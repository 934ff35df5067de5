/*
 * Emits rows of icon and label controls whose click callbacks act on a CatchupViewModel and two
 * MutableStates, with kind picking one of three layouts. Each branch first checks whether it can
 * skip. Otherwise it builds or reuses remembered callbacks inside replaceable groups so they
 * survive recomposition, then hands labels, enabled flags and callbacks to helper composables. The
 * first argument, a scope, is never read.
 */
package app.ui2;

import android.support.v4.media.session.b_2;
import app.settings.StateSetterAction;
import colors.ColorProvider;
import functions.Function0;
import functions.Function3;
import icons.IconLibrary;
import iconset.IconsSource;
import resources.StringResources;
import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.EmptyMarker;
import runtime.MutableState;
import search.SearchBarKt;
import theme.AppColors;
import util.Unit;
import vector.ImageVector;

public final class TitleSubtitleContent implements Function3 {
    public final int kind;
    public final CatchupViewModel state;
    /**
     * Kind 0 reads this state as a Boolean, while kinds 1 and 2 only test whether its value is
     * null.
     */
    public final MutableState textState;
    public final MutableState selectedState;

    public TitleSubtitleContent(CatchupViewModel state, MutableState textState, MutableState selectedState, int kind) {
        this.kind = kind;
        this.state = state;
        this.textState = textState;
        this.selectedState = selectedState;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    // Nothing changed since the last composition: skip this group.
                    if ((((Number) changedArg).intValue() & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        ImageVector icon = IconLibrary.icon();
                        String title = StringResources.stringResource(2131690199, composer);
                        composer.startReplaceableGroup(-760078008);
                        // This callback is remembered with no change keys, so the
                        // StateSetterAction built on first composition is reused on every later
                        // recomposition.
                        Object remembered = composer.rememberedValue();
                        EmptyMarker empty = ComposerEmpty.EMPTY;
                        // EMPTY marks a slot that has never been written, and that is the only
                        // case that triggers creation here.
                        if (remembered == empty) {
                            remembered = new StateSetterAction(7, selectedState);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        composer.endGroup(false);
                        b_2.R(icon, title, 0L, 0.0F, 0L, onClick, composer, 196608, 28);
                        MutableState textState = this.textState;
                        ImageVector toggleIcon = b_2.A0(textState) ? IconsSource.icon() : SearchBarKt.icon();
                        String toggleLabel = StringResources.stringResource(2131689884, composer);
                        // The tint follows the Boolean in textState: the accent color when true
                        // and the inactive color when false. A null value here would fail on
                        // unboxing.
                        long tint = ((Boolean) textState.getValue()).booleanValue() ? ColorProvider.accentColor() : AppColors.inactiveColor;
                        composer.startReplaceableGroup(-760070928);
                        CatchupViewModel state = this.state;
                        // The non-short-circuit OR makes sure both checks run. The toggle callback
                        // is rebuilt when either the view model or textState changes.
                        boolean changed = composer.changed(state) | composer.changedState(textState);
                        Object rememberedToggle = composer.rememberedValue();
                        if (changed || rememberedToggle == empty) {
                            rememberedToggle = new ViewModelStateAction(state, textState, 2);
                            composer.updateRememberedValue(rememberedToggle);
                        }
                        Function0 onToggle = (Function0) rememberedToggle;
                        composer.endGroup(false);
                        // The toggle row passes the computed tint, whereas the first row passes 0L
                        // for that argument.
                        b_2.R(toggleIcon, toggleLabel, tint, 0.0F, 0L, onToggle, composer, 0, 24);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) composerArg;
                    // Kinds 1 and 2 use the same skip test as kind 0: the changed flags masked by
                    // 0x11, which keeps bits 0 and 4, must equal 16.
                    if ((((Number) changedArg).intValue() & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        String label = StringResources.stringResource(2131690183, composer);
                        // The control is enabled only while textState is null and b_2.A0 returns
                        // false for selectedState.
                        boolean enabled = this.textState.getValue() == null && !b_2.A0(selectedState);
                        composer.startReplaceableGroup(489390018);
                        CatchupViewModel state = this.state;
                        // The ActionCallback is keyed on the view model alone and is rebuilt only
                        // when that view model changes.
                        boolean changed = composer.changed(state);
                        Object remembered = composer.rememberedValue();
                        if (changed || remembered == ComposerEmpty.EMPTY) {
                            remembered = new ActionCallback(state, 3);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        composer.endGroup(false);
                        b_2.K(label, enabled, false, onClick, null, null, composer, 0, 52);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    if ((((Number) changedArg).intValue() & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        String label = StringResources.stringResource(2131690183, composer);
                        // Unlike kind 1, enabling here ignores selectedState and depends only on
                        // textState being null.
                        boolean enabled = this.textState.getValue() == null;
                        composer.startReplaceableGroup(-2063390559);
                        CatchupViewModel state = this.state;
                        boolean changed = composer.changed(state);
                        Object remembered = composer.rememberedValue();
                        // The remembered ViewModelStateAction captures selectedState but is keyed
                        // only on the view model, so it is rebuilt when the view model changes.
                        if (changed || remembered == ComposerEmpty.EMPTY) {
                            remembered = new ViewModelStateAction(state, selectedState, 4);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        composer.endGroup(false);
                        b_2.E(label, enabled, false, onClick, null, composer, 199728);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
