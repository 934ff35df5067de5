/*
 * Declares key and preview-key hooks for a node, each returning a boolean.
 */
package app.ui.compose3;

import node.DelegatableNode;

public interface KeyEventHandler extends DelegatableNode {
   boolean onKey(android.view.KeyEvent keyEvent);

   boolean onPreviewKey(android.view.KeyEvent keyEvent);
}
