/*
 * Modifier node that answers bring-into-view requests. bringIntoView runs BringIntoViewWork,
 * paired with a RequestRunner, inside a coroutine scope, and computeTargetRect supplies the
 * rectangle to reveal. A focus change sets pendingRequest. computeTargetRect needs that flag, plus
 * both nodes attached, before it returns a rect. bringIntoView passes the suspension marker
 * through and otherwise returns Unit.
 */
package app.bringintoview;

import app.coroutine.intrinsics.CoroutineSingletons;
import app.coroutine.scope.CoroutineLauncher;
import app.focus.ActiveSession;
import app.func.Function0;
import app.geometry.FloatRect;
import app.lambda.ContinuationImpl;
import app.modifier.ModifierNode;
import app.platform.RequestRunner;
import app.player.layout.ChannelNavigator;
import app.player.layout.CollectProfileEffect;
import app.player.layout.LayoutHelper;
import app.player.layout.MeasureAware;
import app.timing.TimingRequest;
import app.ui.layout.Offsets;
import app.util.Unit;

public final class BringIntoViewModifier extends ModifierNode implements BringIntoViewRequest, MeasureAware, ChannelNavigator {
    /**
     * Key returned by getValue for every instance.
     */
    public static final ScrollKey EMPTY_KEY = new ScrollKey(0);
    /**
     * Set by any focus change and never cleared in this class. computeTargetRect returns null
     * until it is true.
     */
    public boolean pendingRequest;
    public TimingRequest request;

    @Override
    public final boolean isFocusable() {
        return false;
    }

    @Override
    public final Object getValue() {
        return EMPTY_KEY;
    }

    @Override
    public final void onMeasure(long j) {
    }

    @Override
    public final void onFocusChanged(ActiveSession focusState) {
        this.pendingRequest = true;
    }

    @Override
    public final Object bringIntoView(final CollectProfileEffect coords, final Function0 rect, ContinuationImpl continuation) {
        Object result = CoroutineLauncher.coroutineScope(new BringIntoViewWork(this, coords, rect, new RequestRunner(this, coords, rect), null), continuation);
        // COROUTINE_SUSPENDED is passed back so the caller suspends. Any other result from the
        // scope is replaced by Unit.INSTANCE.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    /**
     * Returns null when this node is detached, no focus change has set pendingRequest, the
     * requesting node is detached, or the rect supplier yields null. Otherwise it moves the
     * supplied rect by the top-left corner of the requester's bounding box, measured in this
     * node's coordinates.
     */
    public static final FloatRect computeTargetRect(BringIntoViewModifier bringIntoViewModifier, CollectProfileEffect coordinates, Function0 getGlobalRect) {
        if (!bringIntoViewModifier.isAttached || !bringIntoViewModifier.pendingRequest) {
            return null;
        }
        // Runs only after the attach check, because it requires this node to have layout
        // coordinates.
        CollectProfileEffect localLayoutCoordinates = LayoutHelper.requireCoordinates(bringIntoViewModifier);
        if (!coordinates.getNode().isAttached) {
            return null;
        }
        FloatRect floatRect = (FloatRect) getGlobalRect.invoke();
        if (floatRect == null) {
            return null;
        }
        FloatRect bounds = localLayoutCoordinates.localBoundingBoxOf(coordinates, false);
        return floatRect.translate(Offsets.of(bounds.left, bounds.top));
    }
}
