/*
 * Packs many small one-argument callbacks into one class, where each instance holds two captured
 * values and a switchId, and invoke casts the argument and the captures to whatever that branch
 * expects. The branches form groups: screen and dialog handlers that return an ActivityDispatcher,
 * index lookups that feed a FlowMapper or KeyMapper, drawing onto a LayoutScope, and touch, fling,
 * scroll and drag forwarding. A final branch lays out a page of span items. Instances share no
 * state; branches mutate only their captured objects, and a capture of the wrong type for the
 * chosen switchId fails at its cast with ClassCastException.
 */
package app.animation

import android.view.MotionEvent
import android.view.View
import app.announcement.drawBitmapWithDefaults
import app.attach.AttachHolder
import app.catchup.CatchupConfig
import app.channels.UiUtils
import app.channels.fail
import app.collections.Lists
import app.coroutines.CoroutineLauncher
import app.details.KeyMapper
import app.flow.FlowDefaults
import app.flow.FlowValue
import app.geometry.Vectors
import app.graphics.ImageSource
import app.graphics.Paint
import app.graphics.Shader
import app.grid.Measurer
import app.grid.SpanSizeLookup
import app.input.MotionSample
import app.input.TouchHolder
import app.insets.ViewInsets
import app.insets.ViewUtils
import app.items.Item
import app.items.ItemHandler
import app.motion.MotionState
import app.paging.Paging
import app.playback.Scrubber
import app.player.layout.LayoutProvider
import app.player.layout.LayoutScope
import app.recording.addMovement
import app.runtime.Event
import app.timing.Accumulator
import app.timing.AnimationState
import app.timing.Defaults
import app.timing.Drag
import app.timing.Fling
import app.timing.Host
import app.timing.Motion
import app.timing.Orientation
import app.timing.Scroll
import app.timing.Scroller
import app.ui.ActivityDispatcher
import app.ui.State
import app.ui.TouchState
import app.ui.hide.FlowMapper
import app.units.Pixels
import app.units.Velocity
import app.velocity.VelocityTracker
import kotlin.jvm.internal.Lambda

// One-argument lambda whose body is chosen by switchId.
class SwitchLambda(
    val first_capture: Any,
    val second_capture: Any,
    val switchId: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Swaps the argument order so the ScreenParams lands in second_capture, which is where
     * branches 0 to 3 read it.
     */
    constructor(screenParams: ScreenParams, value: Any, switchId: Int) : this(value, screenParams, switchId)

    /**
     * Returns the chosen branch's value, or Unit for branches that only have side effects.
     */
    override fun invoke(arg: Any?): Any? {
        when (switchId) {
            0 -> {
                val event = arg as Event
                val screenParams = second_capture as ScreenParams
                // The event is cast but not read further; the navigator is built for the captured
                // screen params and handed to the launch with the CatchupConfig.
                val navigator = ChannelNavigator(screenParams, null)
                CoroutineLauncher.launch(
                    first_capture as CatchupConfig,
                    null,
                    4,
                    navigator,
                    1,
                )
                return MotionState(3)
            }

            1 -> {
                val event = arg as Event
                val screenParams = second_capture as ScreenParams
                val screens = screenParams.screens
                val child = first_capture as ScreenParams
                // Each call appends the child to the parent's screens before wrapping both in the
                // returned dispatcher.
                screens.add(child)
                return ActivityDispatcher(screenParams, child, 13)
            }

            2 -> {
                val event = arg as Event
                val screenParams = second_capture as ScreenParams
                val handle = first_capture as ScreenHandle
                // Unlike branches 1 and 3, this branch adds nothing to a collection and only wraps
                // the handle.
                return ActivityDispatcher(screenParams, handle, 14)
            }

            3 -> {
                val event = arg as Event
                val screenParams = second_capture as ScreenParams
                val dialogs = screenParams.dialogs
                val dialog = first_capture as DialogEntry
                // Mirrors branch 1, but appends to the dialogs collection instead of screens.
                dialogs.add(dialog)
                return ActivityDispatcher(screenParams, dialog, 15)
            }

            4 -> {
                // The index comes from any Number and toInt truncates it, so 2.9 selects item 2.
                // An index outside the list throws IndexOutOfBoundsException before the mapper
                // runs.
                val index = (arg as Number).toInt()
                val item = (second_capture as List<*>)[index]
                return (first_capture as FlowMapper).map(index, item)
            }

            5 -> {
                val index = (arg as Number).toInt()
                val item = (second_capture as List<*>)[index]
                // KeyMapper receives only the item, whereas the FlowMapper branches also pass the
                // index.
                return (first_capture as KeyMapper).invoke(item)
            }

            6 -> {
                val index = (arg as Number).toInt()
                val item = (second_capture as List<*>)[index]
                return (first_capture as KeyMapper).invoke(item)
            }

            7 -> {
                val index = (arg as Number).toInt()
                val item = (second_capture as List<*>)[index]
                return (first_capture as FlowMapper).map(index, item)
            }

            8 -> {
                val index = (arg as Number).toInt()
                val item = (second_capture as List<*>)[index]
                return (first_capture as KeyMapper).invoke(item)
            }

            9 -> {
                val layoutScope = arg as LayoutScope
                // The scope is reset, then the ImageSource's bitmap is drawn with the captured
                // Paint; the trailing 0.0f, null and 60 match those in branch 10.
                layoutScope.reset()
                drawBitmapWithDefaults(
                    layoutScope,
                    (first_capture as ImageSource).bitmap,
                    second_capture as Paint,
                    0.0f,
                    null,
                    60,
                )
                return Unit
            }

            10 -> {
                val layoutScope = arg as LayoutScope
                // Same drawing call as branch 9, but with the captured Shader in place of a
                // bitmap.
                layoutScope.reset()
                drawBitmapWithDefaults(
                    layoutScope,
                    first_capture as Shader,
                    second_capture as Paint,
                    0.0f,
                    null,
                    60,
                )
                return Unit
            }

            11 -> {
                // The argument is ignored; every call releases the same captured item through its
                // handler.
                val item = second_capture as Item
                (first_capture as ItemHandler).release(item)
                return Unit
            }

            12 -> {
                val index = (arg as Number).toInt()
                val item = (second_capture as List<*>)[index]
                return (first_capture as FlowMapper).map(index, item)
            }

            13 -> {
                val index = (arg as Number).toInt()
                val item = (second_capture as List<*>)[index]
                return (first_capture as FlowMapper).map(index, item)
            }

            14 -> {
                val index = (arg as Number).toInt()
                val item = (second_capture as List<*>)[index]
                return (first_capture as FlowMapper).map(index, item)
            }

            15 -> {
                val index = (arg as Number).toInt()
                val item = (second_capture as List<*>)[index]
                return (first_capture as FlowMapper).map(index, item)
            }

            16 -> {
                val index = (arg as Number).toInt()
                val item = (second_capture as List<*>)[index]
                return (first_capture as FlowMapper).map(index, item)
            }

            17 -> {
                val index = (arg as Number).toInt()
                val item = (second_capture as List<*>)[index]
                return (first_capture as KeyMapper).invoke(item)
            }

            18 -> {
                val index = (arg as Number).toInt()
                val item = (second_capture as List<*>)[index]
                return (first_capture as FlowMapper).map(index, item)
            }

            19 -> {
                val index = (arg as Number).toInt()
                val item = (second_capture as List<*>)[index]
                return (first_capture as FlowMapper).map(index, item)
            }

            20 -> {
                val event = arg as MotionEvent
                val actionMasked = event.actionMasked
                val channelInfo = second_capture as TouchHolder
                // Only ACTION_DOWN stores the callback's answer: true sets mode 2 and false sets
                // mode 3. The mode is therefore fixed once per gesture, and later events are
                // forwarded with their results dropped.
                if (actionMasked == MotionEvent.ACTION_DOWN) {
                    val callback = channelInfo.onTouchEvent
                    val mode = if (callback.invoke(event) as Boolean) 2 else 3
                    (first_capture as TouchState).mode = mode
                } else {
                    val callback = channelInfo.onTouchEvent
                    callback.invoke(event)
                }
                return Unit
            }

            21 -> {
                val index = (arg as Number).toInt()
                // Casts to ArrayList rather than List, so any other List implementation fails
                // here.
                val item = (second_capture as ArrayList<*>)[index]
                return (first_capture as FlowMapper).map(index, item)
            }

            22 -> {
                val index = (arg as Number).toInt()
                val item = (second_capture as List<*>)[index]
                return (first_capture as FlowMapper).map(index, item)
            }

            // Ignores the argument and detaches the captured AnimationState from the owner of the
            // captured State.
            23 -> {
                (first_capture as State).owner.detach(second_capture as AnimationState)
                return Unit
            }

            24 -> {
                val sample = arg as MotionSample
                val data = first_capture as VelocityTracker

                // Add a new sample to the histories
                data.addMovement(sample)

                // Get the max fling velocity
                val defaultKey = FlowDefaults.defaultKey
                val scroller = second_capture as Scroller
                // A single resolved value serves as the limit on both axes.
                val maxVelocity = (LayoutProvider.resolve(scroller, defaultKey) as FlowValue).value()
                val maxVelocityVector = UiUtils.packFloats(maxVelocity, maxVelocity)
                // Both components must be strictly positive; a zero, a negative value or NaN fails
                // the check, because any comparison with NaN is false.
                if (!(Velocity.x(maxVelocityVector) > 0.0f) || !(Velocity.y(maxVelocityVector) > 0.0f)) {
                    fail(
                        "maximumVelocity should be a positive value. You specified=" +
                            Velocity.describe(maxVelocityVector)
                    )
                }

                // Calculate the current velocity
                val maxX = Velocity.x(maxVelocityVector)
                val xTracker = data.x
                // Each axis tracker computes its velocity from its own sample history, given that
                // axis's maximum.
                val currentX = xTracker.process(maxX)
                val maxY = Velocity.y(maxVelocityVector)
                val yTracker = data.y
                val currentVelocity = UiUtils.packFloats(currentX, yTracker.process(maxY))

                // Reset data collection
                Lists.fill(xTracker.samples, null)
                xTracker.index = 0
                Lists.fill(yTracker.samples, null)
                yTracker.index = 0
                // The reset runs after both axes are processed, so the next gesture's velocity
                // never includes these samples, even when no emitter is present.
                data.timestamp = 0L

                // Send the velocity, NaN parts as zero, if there is an emitter
                val emitter = scroller.emitter
                if (emitter != null) {
                    val transform = Defaults.transform
                    val velocity = UiUtils.packFloats(
                        if (Velocity.x(currentVelocity).isNaN()) 0.0f else Velocity.x(currentVelocity),
                        if (!Velocity.y(currentVelocity).isNaN()) Velocity.y(currentVelocity) else 0.0f,
                    )
                    // NaN is replaced per axis, so a velocity of (NaN, 120) is sent as Fling(0,
                    // 120).
                    emitter.send(Fling(velocity))
                }
                return Unit
            }

            25 -> {
                val value = (arg as Motion).value
                val scroll = second_capture as Scroll

                // Invert the value if scroll is reversed
                val scaled = Vectors.scale(if (scroll.reversed) -1.0f else 1.0f, value)
                val orientation = scroll.orientation
                val transform = Defaults.transform
                // The motion is negated when the scroll is reversed, then one component is chosen
                // by orientation. For example, a value of (3, -5) on a reversed vertical scroll
                // scales to (-3, 5) and scrolls by 5.
                val offset = if (orientation == Orientation.Vertical) {
                    Vectors.y(scaled)
                } else Vectors.x(scaled)
                (first_capture as Scrubber).scrollBy(offset)
                return Unit
            }

            26 -> {
                val value = (arg as Motion).value

                // Convert drag to axis-based offset based on orientation
                val offset = if ((second_capture as Drag).orientation == Orientation.Horizontal) {
                    // Horizontal and every other orientation pass different axis selectors to
                    // withAxis, each with the drag value and 0.0f.
                    Vectors.withAxis(1, value, 0.0f)
                } else {
                    Vectors.withAxis(2, value, 0.0f)
                }

                val drag = (first_capture as Host).drag
                // The source is set before branching, so both the dispatcher path and
                // dispatchScroll see the same value.
                drag.source = 1
                val dispatcher = drag.dispatcher
                // The nested dispatcher is used only when it exists and the state can scroll in at
                // least one direction; otherwise the offset goes straight to dispatchScroll with
                // the drag's scroll scope.
                if (dispatcher != null && (drag.state.canScrollForward() || drag.state.canScrollBackward())) {
                    dispatcher.applyToScroll(offset, drag.source, drag.performScroll)
                } else {
                    Drag.dispatchScroll(drag, drag.scrollScope, offset, 1)
                }
                return Unit
            }

            27 -> {
                (arg as Number).toLong()
                val accumulator = first_capture as Accumulator
                val pending = accumulator.pending
                // Pending is zeroed before the callback runs, so each accumulated amount is
                // delivered once. For example, a pending of 4.5 becomes callback(4.5) with pending
                // reset to 0. Anything the callback adds to pending is kept for the next call.
                accumulator.pending = 0.0f
                @Suppress("UNCHECKED_CAST")
                (second_capture as Function1<Float, Any?>).invoke(pending)
                return Unit
            }

            28 -> {
                val event = arg as Event
                val holder = first_capture as AttachHolder
                val zoomLevel = holder.zoomLevel
                val target = second_capture as View
                // zoomLevel counts calls on this holder, and only the call that sees 0 installs
                // the listener. Insets are requested right away only if the view is already
                // attached. Later calls just increment the count and return a new dispatcher.
                if (zoomLevel == 0) {
                    // First use: hook the listener up to the view
                    val insetsField = ViewInsets.insetsField
                    val listener = holder.listener
                    ViewUtils.setInsetsListener(target, listener)
                    if (target.isAttachedToWindow) {
                        target.requestApplyInsets()
                    }
                    target.addOnAttachStateChangeListener(listener)
                    ViewInsets.setAnimationCallback(target, listener)
                }
                holder.zoomLevel++
                return ActivityDispatcher(holder, target, 18)
            }

            else -> {
                // This runs for every switchId not listed above, including negative values.
                val index = (arg as Number).toInt()
                val page = (first_capture as Paging).page(index)
                val items = page.items as List<*>
                val result = ArrayList<Any?>(items.size)
                val count = items.size
                var start = page.start
                var offset = 0
                // Keys count up from page.start, and each measure call gets the running sum of
                // earlier spans as its offset. For example, start 10 with spans 1 and 2 yields
                // (10, measure(0, 1)) and (11, measure(1, 2)). An empty page returns an empty
                // list.
                for (i in 0 until count) {
                    val span = (items[i] as SpanSizeLookup).span.toInt()
                    val key: Int = start
                    val measured = (second_capture as Measurer).measure(offset, span)
                    result.add(Pair(key, Pixels(measured)))
                    start++
                    offset += span
                }
                return result
            }
        }
    }
}
