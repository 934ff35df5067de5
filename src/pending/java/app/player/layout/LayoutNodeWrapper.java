/*
 * Layout wrapper that measures its node through a MeasurePolicy. It hands intrinsic size queries
 * and measurement to the policy, with the wrapped child as the measurable. When the layout node
 * has a lookahead root, it keeps a MeasureDelegate that runs the same policy against the child's
 * delegate and caches alignment lines, and this class then reads alignment lines from that cache.
 * Placement and drawing go through base-class helpers and the wrapped child, with a bounds outline
 * added when the host view asks for it.
 */
package app.player.layout;

public final class LayoutNodeWrapper extends CollectProfileEffect {
    public MeasureDelegate delegate;
    public MeasurePolicy measurePolicy;
    public static final androidx.room.F_2 DEFAULT_LAYOUT_PARAMS;

    static {
        // The builder is set up once in the static block and shared by every instance; draw uses
        // it for the layout-bounds outline.
        androidx.room.F_2 paramsBuilder = graphics.ColorValues.createBuilder();
        paramsBuilder.i(graphics.Color.DEFAULT_COLOR);
        paramsBuilder.p(1.0f);
        paramsBuilder.q(1);
        DEFAULT_LAYOUT_PARAMS = paramsBuilder;
    }

    public LayoutNodeWrapper(CheckRepositoryContinuation layoutNode, MeasurePolicy measurePolicy) {
        super(layoutNode);
        this.measurePolicy = measurePolicy;
        // The delegate exists from the start only when the node has a lookahead root; otherwise
        // ensureDelegate creates it later on demand.
        this.delegate = layoutNode.lookaheadRoot != null ? new MeasureDelegate(this) : null;
        // The policy is cast to modifier.ResolutionHandler, so a policy of another type fails here
        // with ClassCastException. A policy whose node has flag bit 0x200 set is also rejected
        // with ClassCastException.
        if ((((modifier.ResolutionHandler) measurePolicy).node.flags & 0x200) != 0) {
            throw new ClassCastException();
        }
    }

    /**
     * Setting a policy equal to the current one skips the flag check. Any other policy is checked
     * for flag bit 0x200 before it replaces the current one, and the old policy stays in place if
     * the check throws.
     */
    public final void setMeasurePolicy(MeasurePolicy measurePolicy) {
        if (!measurePolicy.equals(this.measurePolicy) && (((modifier.ResolutionHandler) measurePolicy).node.flags & 0x200) != 0) {
            throw new ClassCastException();
        }
        this.measurePolicy = measurePolicy;
    }

    @Override
    public final SyncResult getDelegate() {
        return this.delegate;
    }

    @Override
    public final modifier.ResolutionHandler getMeasureNode() {
        MeasurePolicy measurePolicy = this.measurePolicy;
        return ((modifier.ResolutionHandler) measurePolicy).node;
    }

    /**
     * Each intrinsic query passes this wrapper as scope and the wrapped child as measurable, so
     * the policy sizes itself against the child's own intrinsics.
     */
    @Override
    public final int minIntrinsicWidth(int height) {
        return this.measurePolicy.minIntrinsicWidth(this, this.wrapped, height);
    }

    @Override
    public final int maxIntrinsicWidth(int height) {
        return this.measurePolicy.maxIntrinsicWidth(this, this.wrapped, height);
    }

    @Override
    public final int minIntrinsicHeight(int width) {
        return this.measurePolicy.minIntrinsicHeight(this, this.wrapped, width);
    }

    @Override
    public final int maxIntrinsicHeight(int width) {
        return this.measurePolicy.maxIntrinsicHeight(this, this.wrapped, width);
    }

    /**
     * Checks the constraints, stores the policy's result as the measured placeable, runs
     * onMeasured, and then returns this wrapper as the Placeable.
     */
    @Override
    public final measurement.Placeable measure(long constraints) {
        checkConstraints(constraints);
        setMeasuredPlaceable(this.measurePolicy.measure(this, this.wrapped, constraints));
        onMeasured();
        return this;
    }

    /**
     * With a delegate, alignment lines come only from its cache, and a line not cached yet gives
     * Integer.MIN_VALUE. Without a delegate, the line is calculated directly.
     */
    @Override
    public final int cacheAlignmentLine(measurement.AlignmentLine alignmentLine) {
        SyncResult measureDelegate = this.delegate;
        if (measureDelegate != null) {
            Integer num = (Integer) measureDelegate.alignmentLines.get(alignmentLine);
            return num != null ? num.intValue() : Integer.MIN_VALUE;
        }
        return BuildEntriesContinuation.calculateAlignment(this, alignmentLine);
    }

    @Override
    public final void ensureDelegate() {
        if (this.delegate == null) {
            this.delegate = new MeasureDelegate(this);
        }
    }

    /**
     * After base placement, onPlaced and a layer invalidation follow only if the placed flag is
     * still false.
     */
    @Override
    public final void placeAt(long position, float zIndex, functions.Function1 layerBlock) {
        placeAtBase(position, zIndex, layerBlock);
        if (!this.placed) {
            onPlaced();
            getLayer().invalidate();
        }
    }

    /**
     * The child is drawn first, so the bounds outline sits on top; it is drawn only when the
     * owning ComposeHostView's getShowLayoutBounds is true.
     */
    @Override
    public final void draw(graphics.DrawScope canvas, layer.ApkCache layer) {
        this.wrapped.drawWrapped(canvas, layer);
        if (((app.flow.ComposeHostView) LayoutOwners.currentValue(this.layoutNode)).getShowLayoutBounds()) {
            drawLayoutBounds(canvas, DEFAULT_LAYOUT_PARAMS);
        }
    }
}
