/*
 * Column content for the hide options menu, with two layouts chosen by the constructor used. Kind
 * 0, from the view-model-first constructor, lists the ALL, SHOWN and HIDDEN visibility filters as
 * rows. It marks the filter currently in effect as selected and gives each row a remembered
 * SelectionAction. Kind 1, from the state-first constructor, shows a bulk hide row and a bulk show
 * row backed by ConfirmActions kinds 1 and 2, followed by a hint text. Click callbacks are cached
 * in the composer's remembered slots, so a new one is built only when a captured state or the view
 * model changes.
 */
package app.hide.ui;

import android.support.v4.media.session.ImageKt;
import androidx.compose.foundation.layout.PaddingModifiers;
import app.collections.CollectionFactory;
import app.function.ContentFunction;
import app.function.Function0;
import app.icons.IconFactory;
import app.layout.ColumnScope;
import app.playback.Text;
import app.modifier.ModifierCompanion;
import app.resources.StringResources;
import app.runtime.Composer;
import app.runtime.ComposerEmpty;
import app.runtime.EmptyMarker;
import app.runtime.MutableState;
import app.runtime.StateHolder;
import app.settings.SelectionAction;
import app.theme.AppColors;
import app.ui.hide.CategoryDetailUi;
import app.ui.hide.ChannelHideViewModel;
import app.ui.hide.ChannelSelection;
import app.vector.ImageVector;
import com.telvivik.player.R;
import com.telvivik.player.data.hide.VisibilityFilter;
import util.Pair;
import util.Unit;

import java.util.List;

public final class HideOptionsContent implements ContentFunction {
    /**
     * The constructors fix this at 1 for the state-first overload and 0 for the view-model-first
     * one. No other value is ever set.
     */
    public final int kind;
    /**
     * Holds a ChannelSelection. It is cast to that type in kind 0 and passed to ConfirmActions as
     * its type state.
     */
    public final MutableState currentFilterState;
    /**
     * Passed to ConfirmActions as the dialog flag those actions set to false, and to
     * SelectionAction in kind 0.
     */
    public final MutableState labelState;
    public final ChannelHideViewModel viewModel;
    /**
     * Holds the open CategoryDetailUi, or null when no category is open.
     */
    public final MutableState selectionState;

    public HideOptionsContent(MutableState mutableState, ChannelHideViewModel channelHideViewModel, MutableState mutableState2, MutableState mutableState3) {
        this.kind = 1;
        this.selectionState = mutableState;
        this.viewModel = channelHideViewModel;
        this.currentFilterState = mutableState2;
        this.labelState = mutableState3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Unit unit = Unit.INSTANCE;
        EmptyMarker emptyMarker = ComposerEmpty.INSTANCE;
        switch (this.kind) {
            case 0:
                ColumnScope columnScope = (ColumnScope) obj;
                Composer composer = (Composer) obj2;
                // The body may skip when the changed flags masked with 17 equal 16 and the
                // composer allows skipping. For example, 16 or 18 may skip, while 0 or 17 always
                // composes.
                if ((((Number) obj3).intValue() & 17) == 16 && composer.skipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    StateHolder detailState = this.selectionState;
                    CategoryDetailUi categoryDetailUi = (CategoryDetailUi) detailState.getValue();
                    ChannelHideViewModel channelHideViewModel = this.viewModel;
                    VisibilityFilter visibilityFilter;
                    // Without an open category (or its own filter) the section's filter applies
                    if (categoryDetailUi == null || (visibilityFilter = categoryDetailUi.filter) == null) {
                        // The section filter is looked up by the selection in currentFilterState.
                        // For example, an open category with filter HIDDEN selects the Hidden row,
                        // while one whose filter is null falls back to this value.
                        visibilityFilter = channelHideViewModel.sectionStateValue((ChannelSelection) this.currentFilterState.getValue()).filter;
                    }
                    // The list order fixes the row order: all, shown, hidden.
                    List<Pair> listOf = CollectionFactory.listOf(new Pair(VisibilityFilter.ALL, Integer.valueOf(R.string.filter_all)), new Pair(VisibilityFilter.SHOWN, Integer.valueOf(R.string.filter_shown)), new Pair(VisibilityFilter.HIDDEN, Integer.valueOf(R.string.filter_hidden)));
                    for (Pair pair : listOf) {
                        VisibilityFilter visibilityFilter2 = (VisibilityFilter) pair.first;
                        int intValue = ((Number) pair.second).intValue();
                        // Only HIDDEN gets the hidden icon. ALL and SHOWN both use the shown icon.
                        ImageVector imageVector = visibilityFilter2 == VisibilityFilter.HIDDEN ? IconFactory.hiddenIcon() : ImageKt.shownIcon();
                        String label = StringResources.stringResource(intValue, composer);
                        boolean selected = visibilityFilter2 == visibilityFilter;
                        // The same group key is opened once per loop pass. This gives each row its
                        // own remembered slot in sequence, so the number and order of rows must
                        // stay stable between compositions.
                        composer.startReplaceGroup(965262492);
                        // The non-short-circuit | evaluates every changed() call, so each
                        // comparison keeps its slot in step. A change to the detail state, the
                        // view model, this row's filter or the filter state rebuilds the action.
                        boolean changed = composer.changed(detailState) | composer.changedInstance(channelHideViewModel) | composer.changed(visibilityFilter2);
                        MutableState filterState = this.currentFilterState;
                        boolean changed2 = changed | composer.changed(filterState);
                        Object remembered = composer.rememberedValue();
                        // emptyMarker means nothing has been remembered yet, as on the first
                        // composition. An action is then created even when nothing changed.
                        if (changed2 || remembered == emptyMarker) {
                            // The row's own filter is captured, so clicking a row applies that
                            // row's filter.
                            SelectionAction selectionAction = new SelectionAction(channelHideViewModel, visibilityFilter2, this.labelState, detailState, filterState, 5);
                            composer.updateRememberedValue(selectionAction);
                            remembered = selectionAction;
                        }
                        Function0 onClick = (Function0) remembered;
                        // The group is closed before the row is emitted. Every startReplaceGroup
                        // here must be matched by end before the next pass begins.
                        composer.end(false);
                        ChannelCardsKt.ChannelList(imageVector, label, selected, onClick, composer, 0, 0);
                    }
                    break;
                }
            default:
                ColumnScope columnScope2 = (ColumnScope) obj;
                Composer composer2 = (Composer) obj2;
                // This uses the same skip test as kind 0.
                if ((((Number) obj3).intValue() & 17) == 16 && composer2.skipping()) {
                    composer2.skipToGroupEnd();
                    break;
                } else {
                    ImageVector hiddenIcon = IconFactory.hiddenIcon();
                    String hideLabel = StringResources.stringResource(R.string.bulk_hide_button, composer2);
                    // Each cached action has its own group key, so the hide and show actions
                    // occupy separate remembered slots.
                    composer2.startReplaceGroup(792575096);
                    MutableState mutableState = this.selectionState;
                    boolean changed3 = composer2.changed(mutableState);
                    ChannelHideViewModel channelHideViewModel2 = this.viewModel;
                    boolean changed4 = changed3 | composer2.changedInstance(channelHideViewModel2);
                    MutableState mutableState2 = this.currentFilterState;
                    boolean changed5 = changed4 | composer2.changed(mutableState2);
                    Object remembered2 = composer2.rememberedValue();
                    MutableState mutableState3 = this.labelState;
                    if (changed5 || remembered2 == emptyMarker) {
                        // ConfirmActions kind 1 hides everything in scope. labelState is its
                        // dialog flag, selectionState its category detail and currentFilterState
                        // its section selection.
                        ConfirmActions hideActions = new ConfirmActions(channelHideViewModel2, mutableState3, mutableState, mutableState2, 1);
                        composer2.updateRememberedValue(hideActions);
                        remembered2 = hideActions;
                    }
                    Function0 hideAction = (Function0) remembered2;
                    composer2.end(false);
                    // selected is passed as false for both bulk rows, so neither is ever marked as
                    // chosen.
                    ChannelCardsKt.ChannelList(hiddenIcon, hideLabel, false, hideAction, composer2, 0, 4);
                    ImageVector shownIcon = ImageKt.shownIcon();
                    String showLabel = StringResources.stringResource(R.string.bulk_show_button, composer2);
                    composer2.startReplaceGroup(792585435);
                    // This uses the same dependency set as the hide row, so both actions are
                    // rebuilt together.
                    boolean changed6 = composer2.changed(mutableState) | composer2.changedInstance(channelHideViewModel2) | composer2.changed(mutableState2);
                    Object remembered3 = composer2.rememberedValue();
                    if (changed6 || remembered3 == emptyMarker) {
                        // Kind 2 runs the same three-way choice as kind 1 but shows items instead
                        // of hiding them.
                        remembered3 = new ConfirmActions(channelHideViewModel2, mutableState3, mutableState, mutableState2, 2);
                        composer2.updateRememberedValue(remembered3);
                    }
                    Function0 showAction = (Function0) remembered3;
                    composer2.end(false);
                    ChannelCardsKt.ChannelList(shownIcon, showLabel, false, showAction, composer2, 0, 4);
                    // The hint follows both rows, with a padding argument of 10, and is styled
                    // with AppColors.textStyle.
                    Text.show(StringResources.stringResource(R.string.bulk_hint, composer2), PaddingModifiers.padding(ModifierCompanion.INSTANCE, 0.0f, 10, 0.0f, 0.0f, 13), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppColors.textStyle, composer2, 48, 1572864, 65532);
                    break;
                }
        }
        // Both kinds return Unit, whether they skipped or composed.
        return unit;
    }

    /**
     * This builds kind 0, the filter list. Putting the view model first is what selects this
     * overload over the kind 1 one.
     */
    public HideOptionsContent(ChannelHideViewModel channelHideViewModel, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.kind = 0;
        this.viewModel = channelHideViewModel;
        this.selectionState = mutableState;
        this.currentFilterState = mutableState2;
        this.labelState = mutableState3;
    }
}
