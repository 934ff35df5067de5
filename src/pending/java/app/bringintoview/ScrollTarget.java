/*
 * Modifier node that adds itself to the nodes collection of its BringIntoViewScope while attached
 * and removes itself on detach.
 */
package app.bringintoview;

import app.modifier.ModifierNode;

public final class ScrollTarget extends ModifierNode {
    public BringIntoViewScope localBringIntoViewSpec;

    @Override
    public final boolean isFocusable() {
        return false;
    }

    @Override
    public final void onAttach() {
        // Removing before adding means a repeated onAttach leaves one entry, not two. A null scope
        // fails both instanceof checks, so nothing is registered.
        BringIntoViewScope obj = this.localBringIntoViewSpec;
        if (obj instanceof BringIntoViewScope) {
            obj.nodes.remove(this);
        }
        this.localBringIntoViewSpec = obj;
        if (obj instanceof BringIntoViewScope) {
            obj.nodes.add(this);
        }
    }

    @Override
    public final void onDetach() {
        BringIntoViewScope obj = this.localBringIntoViewSpec;
        if (obj instanceof BringIntoViewScope) {
            obj.nodes.remove(this);
        }
    }
}
