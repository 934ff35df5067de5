/*
 * Replaces the video renderers that DefaultRenderersFactory would build with one
 * CustomVideoRenderer, and leaves every other renderer type to the base class.
 */
package app.media.ts

import android.content.Context
import android.os.Handler
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.Renderer
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.video.VideoRendererEventListener

internal class CustomRenderersFactory(context: Context) : DefaultRenderersFactory(context) {

    /**
     * super is not called, so neither the default MediaCodec video renderer nor any extension
     * video renderer is added, and extensionRendererMode has no effect on video.
     */
    override fun buildVideoRenderers(
        context: Context,
        extensionRendererMode: Int,
        mediaCodecSelector: MediaCodecSelector,
        enableDecoderFallback: Boolean,
        eventHandler: Handler,
        eventListener: VideoRendererEventListener,
        allowedVideoJoiningTimeMs: Long,
        out: ArrayList<Renderer>
    ) {
        out.add(
            CustomVideoRenderer(
                context,
                codecAdapterFactory,
                mediaCodecSelector,
                allowedVideoJoiningTimeMs,
                enableDecoderFallback,
                eventHandler,
                eventListener,
                50
            )
        )
    }
}
