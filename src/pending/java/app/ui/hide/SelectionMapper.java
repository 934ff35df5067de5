/*
 * Runs as a one-argument function whose kind sets its role. Kinds 0, 1 and 4 take a ContentBuilder
 * and return ActionBlock.ENABLED when selected is true, or DISABLED otherwise. Kinds 2, 3, 5 and
 * any other value take an ActionQueue. They add a new mapper of kind 1, 0 or 4 with the same
 * selected flag and return Unit.
 */
package app.ui.hide;

import app.state2.ActionBlock;
import app.state2.ActionQueue;
import app.state2.ContentBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SelectionMapper implements Function1 {
    public final boolean selected;
    public final int kind;

    @Override
    public final Object invoke(final Object value) {
        switch(this.kind) {
            case 0: {
                final ContentBuilder builder = (ContentBuilder)value;
                return this.selected ? ActionBlock.ENABLED : ActionBlock.DISABLED;
            }
            case 1: {
                final ContentBuilder builder = (ContentBuilder)value;
                return this.selected ? ActionBlock.ENABLED : ActionBlock.DISABLED;
            }
            case 2:
                final ActionQueue actionQueue = (ActionQueue)value;
                // For example, kind 2 with selected true queues a kind 1 mapper. When that mapper
                // is invoked with a builder, it returns ENABLED without reading the builder.
                actionQueue.add(new SelectionMapper(this.selected, 1));
                return Unit.INSTANCE;
            case 3:
                final ActionQueue actionQueue2 = (ActionQueue)value;
                actionQueue2.add(new SelectionMapper(this.selected, 0));
                return Unit.INSTANCE;
            case 4: {
                final ContentBuilder builder = (ContentBuilder)value;
                return this.selected ? ActionBlock.ENABLED : ActionBlock.DISABLED;
            }
            case 5:
            default:
                final ActionQueue actionQueue3 = (ActionQueue)value;
                actionQueue3.add(new SelectionMapper(this.selected, 4));
                return Unit.INSTANCE;
        }
    }
    
    public SelectionMapper(final boolean selected, final int kind) {
        this.kind = kind;
        this.selected = selected;
    }
}
