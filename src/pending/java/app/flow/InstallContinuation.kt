/*
 * Implements one three-argument function reference whose behaviour kind selects, with the bound
 * receiver as the target object. Kind 0 starts a drag-and-drop on a ComposeHostView, with a shadow
 * sized by packedSize and drawn by the given block. Kind 1 takes parameter-set NAL units for an
 * H264TrackOutput and records a new SPS only when it changes the video geometry. The other kinds
 * pass a channel element to the channel buffer's onUndeliveredElement handler through
 * UndeliveredElements.deliver.
 */
package app.flow

import android.os.Build
import androidx.media3.common.util.CodecSpecificDataUtil
import androidx.media3.container.NalUnitUtil
import app.channels.ChannelBuffer
import app.channels.ChannelOutcome
import app.channels.UndeliveredElements
import app.draganddrop.DragShadowBuilder
import app.geometry.PackedSize
import app.media.ts.H264TrackOutput
import app.media.ts.SpsInfo
import app.unit.ScreenDensity
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.FunctionReferenceImpl

class InstallContinuation(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    @JvmField val kind: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                // The first argument must be null; any other value makes the call fail with
                // ClassCastException.
                if (p1 != null) {
                    throw ClassCastException()
                }
                val packedSize = (p2 as PackedSize).packedValue
                val drawBlock = p3 as Function1<*, *>
                val view = receiver as ComposeHostView
                val resources = view.context.resources
                val density = resources.displayMetrics.density
                val fontScale = resources.configuration.fontScale
                // Density and font scale come from the view's current resources, so the shadow
                // uses the device's present display metrics and font setting.
                val screenDensity = ScreenDensity(density, fontScale)
                val shadowBuilder = DragShadowBuilder(screenDensity, packedSize, drawBlock)
                // Below API 24 the call throws NullPointerException instead of starting a drag.
                if (Build.VERSION.SDK_INT < 24) {
                    throw NullPointerException()
                }
                return DragAndDropStarter.startDragAndDrop(view, null, shadowBuilder)
            }

            1 -> {
                val nalType = (p1 as Number).toInt()
                val nalBytes = p2 as ByteArray
                val timeUs = (p3 as Number).toLong()
                val target = receiver as H264TrackOutput
                // 7 and 289 carry an SPS; the other parameter sets are only stored
                if (nalType != 7) {
                    if (nalType == 8) {
                        target.pps = nalBytes
                        return Unit
                    }
                    when (nalType) {
                        288 -> {
                            target.vps = nalBytes
                            return Unit
                        }

                        289 -> {}

                        290 -> {
                            target.pps = nalBytes
                            return Unit
                        }

                        else -> return Unit
                    }
                }
                // Only nalType 7 or 289 reaches this point. The stored pps is cleared first.
                // Without a known format nothing is parsed, and pendingSps keeps its old value.
                var changed: SpsInfo? = null
                target.pps = null
                val format = target.format
                if (format != null) {
                    // H.265 data gets no codec string, while H.264 data gets one built from
                    // profile, constraint flags and level. Any exception while parsing yields
                    // null, which also leaves pendingSps untouched.
                    val parsed = runCatching {
                        if (target.isH265) {
                            val data = NalUnitUtil.parseH265SpsNalUnit(nalBytes, 0, nalBytes.size, null)
                            SpsInfo(timeUs, data.width, data.height, data.pixelWidthHeightRatio, nalBytes, null)
                        } else {
                            val data = NalUnitUtil.parseSpsNalUnit(nalBytes, 0, nalBytes.size)
                            SpsInfo(
                                timeUs,
                                data.width,
                                data.height,
                                data.pixelWidthHeightRatio,
                                nalBytes,
                                CodecSpecificDataUtil.buildAvcCodecString(
                                    data.profileIdc,
                                    data.constraintsFlagsAndReservedZero2Bits,
                                    data.levelIdc
                                )
                            )
                        }
                    }.getOrNull()
                    if (parsed != null) {
                        // Only keep the new SPS when it changes the video geometry
                        if (parsed.width == format.width) {
                            if (parsed.height == format.height) {
                                if (parsed.pixelWidthHeightRatio != format.pixelWidthHeightRatio) {
                                    changed = parsed
                                }
                            } else {
                                changed = parsed
                            }
                        } else {
                            changed = parsed
                        }
                        // pendingSps becomes null when nothing differs. With a format of 1920x1080
                        // at ratio 1.0, an SPS parsed as 1920x1080 at 1.0 clears it, while one
                        // parsed as 1280x720 stores the new SpsInfo.
                        target.pendingSps = changed
                    }
                }
                return Unit
            }

            2 -> {
                // The Throwable is only type-checked; the element in p2 is handed over as it is.
                p1 as Throwable
                val context = p3 as CoroutineContext
                UndeliveredElements.deliver((receiver as ChannelBuffer).onUndeliveredElement, p2, context)
                return Unit
            }

            else -> {
                p1 as Throwable
                // Here p2 wraps the element in a ChannelOutcome, and valueOrNull unwraps its
                // holder before delivery.
                val holder = (p2 as ChannelOutcome).holder
                val context = p3 as CoroutineContext
                UndeliveredElements.deliver(
                    (receiver as ChannelBuffer).onUndeliveredElement,
                    ChannelOutcome.valueOrNull(holder),
                    context
                )
                return Unit
            }
        }
    }
}
