/*
 * Builds one channel card inside a composable, wiring it to drag, open and toggle behaviour. When
 * dragging is allowed, it creates a pointer-input element keyed by the row's uid, its position and
 * the list size. Its gesture handler, a PageMessage, shares the PinnedItemPlacer with the view
 * model's remembered move callback. The open and toggle callbacks are cached by the composer and
 * rebuilt only when their inputs change. All the pieces are then passed to
 * ChannelCardsKt.ChannelCard.
 */
package app.hide.ui;

import androidx.compose.ui.input.pointer.SuspendPointerInputElement;
import app.ui.hide.CategoryDetailUi;
import app.ui.hide.ChannelHideViewModel;
import app.ui.hide.ChannelItemRow;
import app.ui2.CallbackTask;
import app.ui2.OverlayLambda;
import functions.ContentFunction;
import functions.Function0;
import functions.Function1;
import functions.Function2;
import input.PointerEvent;
import input.PointerInputDefaults;
import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.EmptyMarker;
import util.Unit;

import java.util.ArrayList;

public final class PointerInputContent implements ContentFunction {
    public final ChannelItemRow row;
    public final CategoryDetailUi detail;
    public final boolean draggable;
    public final PinnedItemPlacer placer;
    public final int index;
    public final ArrayList items;
    public final ChannelHideViewModel viewModel;
    public final boolean selected;
    public final Function1 onOpen;

    public PointerInputContent(ChannelItemRow row, CategoryDetailUi detail, boolean draggable, PinnedItemPlacer placer, int index, ArrayList items, ChannelHideViewModel viewModel, boolean selected, Function1 onOpen) {
        this.row = row;
        this.detail = detail;
        this.draggable = draggable;
        this.placer = placer;
        this.index = index;
        this.items = items;
        this.viewModel = viewModel;
        this.selected = selected;
        this.onOpen = onOpen;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        SuspendPointerInputElement suspendPointerInputElement;
        Composer composer = (Composer) obj2;
        // Skips the body when the masked flags equal 16 and the composer allows skipping.
        if ((((Number) obj3).intValue() & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            CategoryDetailUi categoryDetailUi = this.detail;
            // This group is opened before the draggable check and closed after it, so both
            // branches end it the same way.
            composer.startReplaceGroup(490244208);
            EmptyMarker emptyMarker = ComposerEmpty.EMPTY;
            ChannelHideViewModel channelHideViewModel = this.viewModel;
            ChannelItemRow channelItemRow = this.row;
            if (this.draggable) {
                // The uid and the list size are read fresh on each composition and become keys of
                // the pointer-input element.
                String uid = channelItemRow.entity.getUid();
                int size = this.items.size();
                composer.startReplaceGroup(490246461);
                boolean viewModelChanged = composer.changedInstance(channelHideViewModel);
                Object remembered = composer.rememberedValue();
                // The view model's callback is cached and rebuilt only when the view model
                // instance changes or the slot is still empty.
                if (viewModelChanged || remembered == emptyMarker) {
                    remembered = new OverlayLambda(4, channelHideViewModel);
                    composer.updateRememberedValue(remembered);
                }
                Function2 function2 = (Function2) remembered;
                composer.end(false);
                PinnedItemPlacer pinnedItemPlacer = this.placer;
                int defaultIndex = ChannelCardsKt.DEFAULT_INDEX;
                int position = this.index;
                // The pointer-input element receives these keys. A change in the uid, the position
                // or the list size gives it a different key set.
                Object[] keys = {uid, position, size};
                PageMessage pageMessage = new PageMessage(pinnedItemPlacer, uid, position, size, function2, null);
                PointerEvent marker = PointerInputDefaults.EMPTY_EVENT;
                suspendPointerInputElement = new SuspendPointerInputElement(null, null, keys, pageMessage, 3);
            } else {
                // Without dragging, the card receives null and no pointer-input element is
                // attached.
                suspendPointerInputElement = null;
            }
            composer.end(false);
            composer.startReplaceGroup(490250987);
            Function1 function1 = this.onOpen;
            // The open callback depends on the callback and the row. The bitwise | makes both
            // checks run on every pass.
            boolean openChanged = composer.changed(function1) | composer.changed(channelItemRow);
            Object remembered2 = composer.rememberedValue();
            if (openChanged || remembered2 == emptyMarker) {
                remembered2 = new CallbackTask(function1, channelItemRow, 10);
                composer.updateRememberedValue(remembered2);
            }
            Function0 function0 = (Function0) remembered2;
            composer.end(false);
            composer.startReplaceGroup(490252600);
            // The toggle action is cached against the view model, the detail and the row. It is a
            // ProcessNavigateAction, which reads the detail's kind only when invoked.
            boolean toggleChanged = composer.changedInstance(channelHideViewModel) | composer.changedInstance(categoryDetailUi) | composer.changed(channelItemRow);
            Object remembered3 = composer.rememberedValue();
            if (toggleChanged || remembered3 == emptyMarker) {
                remembered3 = new ProcessNavigateAction(channelHideViewModel, categoryDetailUi, channelItemRow, 1);
                composer.updateRememberedValue(remembered3);
            }
            Function0 function02 = (Function0) remembered3;
            composer.end(false);
            // The kind passed here is read from the detail's field at composition time, while the
            // toggle action reads it later through getKind.
            ChannelCardsKt.ChannelCard(channelItemRow, categoryDetailUi.kind, true, suspendPointerInputElement, this.selected, function0, function02, composer, 384, 0);
        }
        return Unit.INSTANCE;
    }
}
