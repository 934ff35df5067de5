/*
 * Compose modifier node that routes drag-and-drop events down a tree of nested drag targets. Each
 * node remembers the one child currently under the pointer. onMoved chooses that child by keeping
 * the old one while the pointer still hits it, else by running a DragSearch over the descendants,
 * then sends enter, move and exit calls that match the change. Drop, enter and changed events go
 * only to the remembered child, and exit or detach clears it.
 */
package app.ui.drag

import android.view.DragEvent
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.traverseDescendants
import app.ui.badge.BadgeKt
import app.ui.geometry.Offsets
import app.ui.platform.DropEvent
import app.ui.search.DragSearch
import kotlin.jvm.internal.Ref

class DragTargetNode : Modifier.Node(), TraversableNode, DelegatableNode {

    var child: DragTargetNode? = null

    override val traverseKey: Any
        get() = DragTraverseKey.key

    override fun onDetach() {
        child = null
    }

    fun onDrop(event: DropEvent): Boolean {
        val child = this.child
        return if (child == null) false else child.onDrop(event)
    }

    fun onEntered(event: DropEvent) {
        val child = this.child
        child?.onEntered(event)
    }

    fun onExited(event: DropEvent) {
        val child = this.child
        child?.onExited(event)
        // Clearing the child makes a later onMoved treat the next hit as a fresh entry.
        this.child = null
    }

    fun onMoved(event: DropEvent) {
        val child = this.child
        // Keep the current child while the pointer stays inside it, else search the subtree.
        val target: DragTargetNode? = run {
            if (child != null) {
                val dragEvent = event.dragEvent as DragEvent
                if (BadgeKt.containsPosition(child, Offsets.of(dragEvent.x, dragEvent.y))) {
                    return@run child
                }
            }
            val found: TraversableNode?
            if (!node.isAttached) {
                found = null
            } else {
                val result = Ref.ObjectRef<Any?>()
                // DragSearch stores any matching descendant in result, which stays null when none
                // matches.
                traverseDescendants(DragSearch(result, this, event, 12))
                found = result.element as TraversableNode?
            }
            found as DragTargetNode?
        }
        if (target != null && child == null) {
            target.onEntered(event)
            target.onMoved(event)
        } else if (target == null && child != null) {
            child.onExited(event)
        } else if (target != child) {
            if (target != null) {
                target.onEntered(event)
                target.onMoved(event)
            }
            if (child != null) {
                child.onExited(event)
            }
        } else if (target != null) {
            target.onMoved(event)
        }
        this.child = target
    }

    fun onChanged(event: DropEvent) {
        val child = this.child
        child?.onChanged(event)
    }
}
