/*
 * One callback class serves three tree traversals, chosen by variant. Variant 0 skips the subtree
 * of a detached drag target and otherwise continues. Variant 1 ORs each node's marked flag into
 * the shared BooleanRef and returns false once any match is set, so the caller can stop. Every
 * other variant cancels traversal at the first active node and sets the ref to false.
 */
package app.ui.drag

import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import app.ui.foundation.MarkedNode
import app.ui.input.ActiveNode
import app.ui.platform.DropEvent
import kotlin.jvm.internal.Ref

class DragTraversalCallback(
    private val found: Ref.BooleanRef,
    private val variant: Int
) : (Any?) -> Any {

    /**
     * Always selects variant 0; the event and node arguments are not used.
     */
    constructor(event: DropEvent, node: DragTargetNode, found: Ref.BooleanRef) : this(found, 0)

    override fun invoke(node: Any?): Any {
        when (variant) {
            0 -> {
                val action: TraverseDescendantsAction
                if (!(node as DragTargetNode).isAttached) {
                    action = TraverseDescendantsAction.SkipSubtreeAndContinueTraversal
                } else {
                    val found = this.found
                    found.element = found.element
                    action = TraverseDescendantsAction.ContinueTraversal
                }
                return action
            }
            1 -> {
                val traversable = node as TraversableNode
                val found = this.found
                val matched = found.element || (traversable as MarkedNode).marked
                found.element = matched
                return !matched
            }
            else -> {
                val action: TraverseDescendantsAction
                if ((node as ActiveNode).active) {
                    this.found.element = false
                    action = TraverseDescendantsAction.CancelTraversal
                } else {
                    action = TraverseDescendantsAction.ContinueTraversal
                }
                return action
            }
        }
    }
}
