/*
 * Packs several unrelated helpers into one two-field object: the constructor used sets a kind code
 * and fills first and second for one role. The roles include a component builder, a per-class
 * serializer cache, a token store behind a lock, a depth-ordered node set and a playlist runner.
 * Each method casts first or second to the type its role expects, so calling a method meant for
 * another kind fails at the cast. The companion walks a node tree to deliver position callbacks,
 * and it also derives a count from a total and a per-line size.
 */
package app.multi

import android.os.Handler
import android.os.Looper
import android.util.SparseIntArray
import androidx.room.z_2
import androidx.work.impl.WorkDatabase_Impl
import calls.ExecutorBoundCall
import calls.RecordingRef
import calls.TypeHolder
import config.ConfigSource
import config.DefaultOption
import config.FallbackOption
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import app.di.ApplicationComponent
import app.di.ViewModelComponentBuilder2
import engine.EngineSettings
import fonts.FontQuery
import graphics.EdgeInsets
import java.lang.ref.SoftReference
import java.lang.reflect.Type
import java.util.concurrent.Executor
import kotlinx.serialization.KSerializer
import modifier.ModifierNode
import mutation.ScopeHolder
import node.CheckRepositoryContinuation
import node.NodeComparator
import node.NodeDelegator
import node.NodeInitializer
import node.NodeTreeSet
import node.NodeUtils
import node.PositionAwareNode
import reflection.KotlinClass
import reflection.KotlinType
import scrolling.IdNamePair
import scrolling.PlaylistResult
import serializers.CollectProfileEffect
import serializers.SerializerMap
import serializers.SerializerRef
import serializers.SerializerRegistry
import serializers.TypeKey
import state.ParsedPlaylist
import tasks.MainThreadTask
import tokens.RunToken
import util.BuilderChecks
import util.CommonUtils
import v4.FailureHandler
import vector.NodeVector

/**
 * Two-slot holder whose meaning depends on [kind]; each constructor prepares one use.
 */
class MultiTypeWrapper(
    @JvmField val first: Any?,
    @JvmField var second: Any?,
    @JvmField val kind: Int,
) : CollectProfileEffect, ParsedPlaylist, ActivityRetainedComponentBuilder, TypeHolder {

    /**
     * Kind 5 holds the component in first and leaves second empty until savedStateHandleHolder
     * fills it, which build then requires.
     */
    constructor(component: ApplicationComponent) : this(component, null, 5)

    override fun resultType(): Type = first as Type

    /**
     * Kind 0 pairs the database with an InsertAdapter built over that same database.
     */
    constructor(database: WorkDatabase_Impl) : this(database, InsertAdapter(database, 3), 0)

    /**
     * Kind 3 keeps the playlist result twice: wrapped with id 0 in first as the block receiver,
     * and raw in second to run blocks.
     */
    constructor(state: PlaylistResult) : this(IdNamePair(0, state), state, 3)

    /**
     * The block runs with the IdNamePair in first as its receiver, inside the runBlock call of the
     * PlaylistResult held in second.
     */
    override suspend fun execute(priority: ScopeHolder, block: suspend IdNamePair.() -> Unit) {
        (second as PlaylistResult).runBlock(priority) { (first as IdNamePair).block() }
    }

    /**
     * Kind 8 creates a fresh Any as second, used only as the lock object shared by the four token
     * methods below.
     */
    constructor(tokens: z_2) : this(tokens, Any(), 8)

    /**
     * This method and the three after it all synchronize on the same lock from second, so their
     * calls on one wrapper never interleave; a null second throws before the lock is taken.
     */
    fun contains(id: NotificationConfig): Boolean = synchronized(second!!) { (first as z_2).a.containsKey(id) }

    fun take(id: NotificationConfig): RunToken? = synchronized(second!!) { (first as z_2).c(id) }

    fun takeAll(name: String): List<*> = synchronized(second!!) { (first as z_2).d(name) }

    fun obtain(id: NotificationConfig): RunToken? = synchronized(second!!) { (first as z_2).e(id) }

    /**
     * Kind 2 keeps the serializer factory in first and a registry of per-class holders in second.
     */
    constructor(compute: (KotlinClass, List<KotlinType>) -> KSerializer<Any?>?) : this(compute, SerializerRegistry(), 2)

    override fun serializerFor(kClass: KotlinClass, typeArgs: ArrayList<KotlinType>): Result<KSerializer<Any?>?> {
        // Each class gets its own holder, so building the cache for one class does not lock
        // lookups for another.
        val holder = (second as SerializerRegistry).get((kClass as kotlin.jvm.internal.g_2).a()) as SerializerRef
        // The cache sits behind a SoftReference, so it can be cleared under memory pressure and
        // rebuilt here on the next call.
        var cache = holder.ref.get()
        // The second read inside the lock is needed because another thread may have created the
        // map between the first check and entering the block.
        if (cache == null) {
            synchronized(holder) {
                cache = holder.ref.get()
                if (cache == null) {
                    val created = SerializerMap()
                    holder.ref = SoftReference(created)
                    cache = created
                }
            }
        }
        // Type arguments are wrapped as TypeKey values so the same argument list maps to the same
        // cache entry.
        val keys = typeArgs.map { TypeKey(it) }
        return (cache as SerializerMap).map.getOrPut(keys) {
            // runCatching stores a failed lookup as a failed Result too, so a class that throws is
            // cached the same as one that succeeds.
            runCatching { (first as (KotlinClass, List<KotlinType>) -> KSerializer<Any?>?)(kClass, typeArgs) }
        }
    }

    /**
     * Kind 10 gets a lazy value and a NodeTreeSet ordered by NodeComparator(1); kind 11 gets a
     * NodeVector of capacity 16 and a null second; other kinds get two SparseIntArrays.
     */
    constructor(kind: Int) : this(firstFor(kind), secondFor(kind), kind)

    /**
     * Only attached nodes may enter the set, which is checked before touching it.
     */
    fun add(node: CheckRepositoryContinuation) {
        if (!node.isAttached()) {
            CommonUtils.throwIllegalState("DepthSortedSet.add called on an unattached node")
        }
        (second as NodeTreeSet).add(node)
    }

    fun remove(node: CheckRepositoryContinuation): Boolean {
        if (!node.isAttached()) {
            CommonUtils.throwIllegalState("DepthSortedSet.remove called on an unattached node")
        }
        return (second as NodeTreeSet).remove(node)
    }

    /**
     * The failure is reported as an IllegalStateException whose message carries the font query
     * from second, and it goes to the handler in first.
     */
    fun reportFailure(reason: Int) {
        val error = IllegalStateException("Unable to load font ${second as FontQuery} (reason=$reason)")
        (first as FailureHandler).handle(error)
    }

    fun clear() {
        (first as SparseIntArray).clear()
    }

    fun notifyFailure(reason: Int) {
        // The failure is not handled on the calling thread; it is posted to the main looper as a
        // task that carries this wrapper and the reason.
        Handler(Looper.getMainLooper()).post(MainThreadTask(this, reason, 2))
    }

    /**
     * Kind 9 prints the two EdgeInsets as lower and upper bounds, and kind 10 prints the node set;
     * other kinds use the default.
     */
    override fun toString(): String = when (kind) {
        9 -> "Bounds{lower=${first as EdgeInsets} upper=${second as EdgeInsets}}"
        10 -> (second as NodeTreeSet).toString()
        else -> super.toString()
    }

    override fun build(): ActivityRetainedComponent {
        // Building fails unless savedStateHandleHolder has already stored a holder in second.
        BuilderChecks.requireSet(second, SavedStateHandleHolder::class.java)
        return ViewModelComponentBuilder2(first as ApplicationComponent)
    }

    override fun savedStateHandleHolder(holder: SavedStateHandleHolder): ActivityRetainedComponentBuilder {
        second = holder
        return this
    }

    override fun wrap(call: RecordingRef): Any {
        // With no executor stored, the call is returned unchanged rather than wrapped.
        val executor = second as Executor?
        return if (executor != null) ExecutorBoundCall(executor, call) else call
    }

    constructor(source: ConfigSource, settings: EngineSettings) : this(source, settings, 1) {
        val defaultOption = DefaultOption.INSTANCE
        val fallbackOption = FallbackOption.INSTANCE
    }

    companion object {
        @JvmStatic
        fun dispatchPositioned(node: CheckRepositoryContinuation) {
            val state = node.layoutState
            // Callbacks go out only when the node is at stage 5, has no pending relayout or
            // remeasure, is active and is placed; otherwise only the flag reset and the recursion
            // below run.
            if (state.stage == 5 && !state.relayoutPending && !state.remeasurePending && !node.deactivated && node.isPlaced()) {
                // 0x100 is the kind flag of nodes that receive position callbacks.
                var child: ModifierNode? = node.nodeChain.head as ModifierNode
                // The head's aggregate flags are checked first, so a chain with no position
                // receivers is skipped without a walk.
                if ((child!!.aggregateKindFlags and 0x100) != 0) {
                    while (child != null) {
                        if ((child.kindFlags and 0x100) != 0) {
                            var current: ModifierNode? = child
                            var stack: NodeVector<ModifierNode>? = null
                            while (current != null) {
                                if (current is PositionAwareNode) {
                                    // The coordinator is looked up with 256, which is the same
                                    // 0x100 kind flag.
                                    current.onPositioned(NodeUtils.requireCoordinator(current, 256))
                                } else if ((current.kindFlags and 0x100) != 0 && current is NodeDelegator) {
                                    var delegate = current.delegate
                                    var matches = 0
                                    while (delegate != null) {
                                        if ((delegate.kindFlags and 0x100) != 0) {
                                            // A delegator with a single matching delegate
                                            // continues straight into it; with two or more, the
                                            // delegator and each extra match are pushed so no
                                            // branch is lost.
                                            if (++matches == 1) {
                                                current = delegate
                                            } else {
                                                if (stack == null) {
                                                    stack = NodeVector(arrayOfNulls<ModifierNode>(16))
                                                }
                                                if (current != null) {
                                                    stack.add(current)
                                                    current = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = delegate.next
                                    }
                                    if (matches == 1) {
                                        continue
                                    }
                                }
                                // With zero or several matches, the walk takes the next pending
                                // node from the stack and stops once that gives null.
                                current = NodeUtils.pop(stack)
                            }
                        }
                        // The walk stops at a node whose aggregate flags lack 0x100, so nodes
                        // after it in the chain are not visited.
                        if ((child.aggregateKindFlags and 0x100) == 0) {
                            break
                        }
                        child = child.next
                    }
                }
            }
            // The pending flag is cleared even when no callbacks were sent, and then the same pass
            // recurses depth-first into every child.
            node.positionDispatchPending = false
            val children = node.children()
            val size = children.size
            if (size > 0) {
                val content = children.content
                var index = 0
                do {
                    dispatchPositioned(content[index] as CheckRepositoryContinuation)
                } while (++index < size)
            }
        }

        @JvmStatic
        fun countLines(total: Int, perLine: Int): Int {
            var c = 0
            var count = 0
            for (j in 0 until total) {
                count++
                when {
                    count == perLine -> {
                        c++
                        count = 0
                    }
                    // This branch and the final extra 1 only apply when perLine is zero or
                    // negative, because otherwise count resets when it equals perLine.
                    count > perLine -> {
                        c++
                        count = 1
                    }
                }
            }
            return if (count + 1 > perLine) c + 1 else c
        }

        private fun firstFor(kind: Int): Any = when (kind) {
            10 -> CommonUtils.createLazy(3, NodeInitializer.INSTANCE)
            11 -> NodeVector(arrayOfNulls<CheckRepositoryContinuation>(16))
            else -> SparseIntArray()
        }

        private fun secondFor(kind: Int): Any? = when (kind) {
            10 -> NodeTreeSet(NodeComparator(1))
            11 -> null
            else -> SparseIntArray()
        }
    }
}
