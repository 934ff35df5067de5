/*
 * Implements one two-argument function reference that kind routes to a bound receiver. The targets
 * are a focus request on a ComposeHostView, a query search on one of two view models that receives
 * the caller's continuation, an element check against a serial descriptor, and an event passed to
 * a one-argument function.
 */
package app.flow

import app.catalog.CatalogViewModel
import app.events.UiEvent
import app.focus.FocusMove
import app.geometry.Bounds
import app.json.ElementPresenceTracker
import app.screens.DetailViewModel
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.serialization.descriptors.SerialDescriptor

class SerialFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    @JvmField val kind: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val direction = p1 as FocusMove
                val bounds = p2 as Bounds
                return ComposeHostView.requestOwnerFocus(receiver as ComposeHostView, direction, bounds)
            }

            1 -> {
                // Kinds 1 and 2 differ only in the view model type, and the search result is
                // returned without change.
                val query = p1 as String
                val continuation = p2 as Continuation<Any?>
                return (receiver as CatalogViewModel).search(query, continuation)
            }

            2 -> {
                val query = p1 as String
                val continuation = p2 as Continuation<Any?>
                return (receiver as DetailViewModel).search(query, continuation)
            }

            3 -> {
                val descriptor = p1 as SerialDescriptor
                val index = (p2 as Number).toInt()
                val tracker = receiver as ElementPresenceTracker
                val result: Boolean
                // The result is true only for a required element whose descriptor passes i(). The
                // same value is stored in tracker.unmarkedNull and returned.
                if (!descriptor.isElementOptional(index) && descriptor.getElementDescriptor(index).i()) {
                    result = true
                } else {
                    result = false
                }
                tracker.unmarkedNull = result
                return result
            }

            else -> {
                val event = p1 as UiEvent
                // The continuation is only type-checked; the event is passed on at once and Unit
                // is returned.
                p2 as Continuation<*>
                (receiver as Function1<Any?, Any?>).invoke(event)
                return Unit
            }
        }
    }
}
