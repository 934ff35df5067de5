/*
 * Lookahead counterpart of LayoutNodeWrapper. It runs the host's MeasurePolicy against the wrapped
 * child's delegate instead of the child itself, which keeps lookahead measurement apart from the
 * main pass. Each method reads measurePolicy from the host at call time, so a policy swapped
 * through setMeasurePolicy applies to the next lookahead query.
 */
package app.player.layout;

public final class MeasureDelegate extends SyncResult {
    public final LayoutNodeWrapper host;

    public MeasureDelegate(LayoutNodeWrapper layoutNodeWrapper) {
        super(layoutNodeWrapper);
        this.host = layoutNodeWrapper;
    }

    @Override
    public final measurement.Placeable measure(long constraints) {
        checkConstraints(constraints);
        new geometry.Constraints(constraints);
        // The policy result is stored through assignMeasured, and this delegate, not the host, is
        // returned as the Placeable.
        LayoutNodeWrapper layoutNodeWrapper = this.host;
        MeasurePolicy measurePolicy = layoutNodeWrapper.measurePolicy;
        assignMeasured(this, measurePolicy.measure(this, layoutNodeWrapper.wrapped.getDelegate(), constraints));
        return this;
    }

    /**
     * As in the host, the policy gets this delegate as scope, but the measurable is the child's
     * delegate rather than the child.
     */
    @Override
    public final int minIntrinsicWidth(int height) {
        LayoutNodeWrapper layoutNodeWrapper = this.host;
        return layoutNodeWrapper.measurePolicy.minIntrinsicWidth(this, layoutNodeWrapper.wrapped.getDelegate(), height);
    }

    @Override
    public final int maxIntrinsicWidth(int height) {
        LayoutNodeWrapper layoutNodeWrapper = this.host;
        return layoutNodeWrapper.measurePolicy.maxIntrinsicWidth(this, layoutNodeWrapper.wrapped.getDelegate(), height);
    }

    @Override
    public final int minIntrinsicHeight(int width) {
        LayoutNodeWrapper layoutNodeWrapper = this.host;
        return layoutNodeWrapper.measurePolicy.minIntrinsicHeight(this, layoutNodeWrapper.wrapped.getDelegate(), width);
    }

    @Override
    public final int maxIntrinsicHeight(int width) {
        LayoutNodeWrapper layoutNodeWrapper = this.host;
        return layoutNodeWrapper.measurePolicy.maxIntrinsicHeight(this, layoutNodeWrapper.wrapped.getDelegate(), width);
    }

    /**
     * Each result is stored in alignmentLines, the map that LayoutNodeWrapper.cacheAlignmentLine
     * reads, so host lookups only see lines this delegate has already computed. A repeated call
     * calculates the line again and overwrites the entry.
     */
    @Override
    public final int cacheAlignmentLine(measurement.AlignmentLine alignmentLine) {
        int alignmentLineCalculateAlignment = BuildEntriesContinuation.calculateAlignment(this, alignmentLine);
        this.alignmentLines.put(alignmentLine, Integer.valueOf(alignmentLineCalculateAlignment));
        return alignmentLineCalculateAlignment;
    }
}
