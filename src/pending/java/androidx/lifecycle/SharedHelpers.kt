/*
 * Gathers stateless helpers and a catch-all implementation of several interfaces. The companion
 * holds static utilities: constant-time string comparison, a lazily created shared float array,
 * SHA-256 hex hashing, and builders for Compose linear and radial gradients, with the stop-based
 * builders passing their stops to gradientFromStops. Instances give fixed behavior: a full-size
 * rectangle outline, a bitmap pool that stores and returns nothing, callbacks that return 0, an
 * always-enabled toggle, and a rethrow that throws its argument; kind only changes toString.
 */
package androidx.lifecycle

import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Bitmap
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradient
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.RadialGradient
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import cache.MemoryTrimmer
import exceptions.RethrownException
import exceptions.SneakyThrower
import imagecache.BitmapKey
import image.cache.BitmapPool
import imagecache.CachedBitmap
import lookup.SharedArrays
import service.ShutdownDelayed
import view.Toggleable
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import libv2ray.CoreCallbackHandler

open class SharedHelpers(val kind: Int) :
    MemoryTrimmer,
    ShutdownDelayed,
    CoreCallbackHandler,
    Shape,
    SneakyThrower,
    BitmapPool,
    Toggleable
{
    companion object {
        /**
         * Exposed to Java callers as a plain static field; nothing in this class assigns it, so it
         * stays null until other code sets it.
         */
        @JvmField
        var instance: SharedHelpers? = null

        /** Compares the UTF-8 bytes of both strings in constant time */
        fun constantTimeEquals(a: String, b: String): Boolean {
            // The raw UTF-8 bytes are compared, so a precomposed and a decomposed accented letter
            // compare unequal, and inputs whose byte lengths differ return false.
            val ba = a.toByteArray(Charsets.UTF_8)
            val bb = b.toByteArray(Charsets.UTF_8)
            return MessageDigest.isEqual(ba, bb)
        }

        /** Returns the shared 91-entry float table, creating it on first use */
        fun getSharedFloats(): FloatArray {
            // Storing the array in SharedArrays makes every later call return the same instance,
            // so writes through it are seen by all callers; a new array holds 91 zeros.
            var arr = SharedArrays.floats
            if (arr == null) {
                arr = FloatArray(91)
                SharedArrays.floats = arr
            }
            return arr
        }

        /** Compute SHA-256 hash of the given string and return hex string */
        @Throws(NoSuchAlgorithmException::class)
        fun sha256(input: String): String {
            val digest = MessageDigest.getInstance("SHA-256")
            val hash = digest.digest(input.toByteArray(Charsets.UTF_8))
            // Each of the 32 digest bytes becomes two lowercase hex digits, with negative bytes
            // printed unsigned, so a byte of -1 gives ff and 10 gives 0a; the result is always 64
            // characters.
            return hash.joinToString("") { "%02x".format(it) }
        }

        /** Create a horizontal linear gradient from a list of colors, spanning the full bounds */
        fun horizontalGradient(colors: List<Color>): LinearGradient {
            val startInfinity = Offset(0.0f, 0.0f)
            // Compose resolves an infinite end coordinate to the drawn width, so the gradient
            // stretches across whatever bounds it is applied to; null stops space the colors
            // evenly.
            val endInfinity = Offset(Float.POSITIVE_INFINITY, 0.0f)
            return LinearGradient(colors, null, startInfinity, endInfinity, TileMode.Clamp)
        }

        /** Create a vertical linear gradient from a list of colors, spanning the full bounds */
        fun verticalGradient(colors: List<Color>): LinearGradient {
            val startInfinity = Offset(0.0f, 0.0f)
            // The infinite y coordinate resolves to the drawn height, so the gradient runs from
            // top to bottom.
            val endInfinity = Offset(0.0f, Float.POSITIVE_INFINITY)
            return LinearGradient(colors, null, startInfinity, endInfinity, TileMode.Clamp)
        }

        /** Create a linear gradient from stop-color pairs */
        fun gradientFromStops(
            vararg stops: Pair<Float, Color>,
            start: Offset,
            end: Offset,
            tileMode: TileMode
        ): LinearGradient = LinearGradient(
            stops.map { it.second },
            stops.map { it.first },
            start,
            end,
            tileMode
        )

        /** Create a vertical gradient from a list of color stops, spanning full bounds */
        fun verticalGradientFromStops(vararg stops: Pair<Float, Color>): LinearGradient {
            // Spreading the vararg passes each pair on; gradientFromStops splits the pairs into
            // parallel color and position lists in the same order, so (0.0f, red) and (1.0f, blue)
            // give colors [red, blue] at stops [0, 1].
            return gradientFromStops(*stops,
                start = Offset(0.0f, 0.0f),
                end = Offset(0.0f, Float.POSITIVE_INFINITY),
                tileMode = TileMode.Clamp)
        }

        /** Create a horizontal linear gradient from a list of color stops, spanning full bounds */
        fun horizontalGradientFromStops(vararg stops: Pair<Float, Color>): LinearGradient {
            return gradientFromStops(*stops,
                start = Offset(0.0f, 0.0f),
                end = Offset(Float.POSITIVE_INFINITY, 0.0f),
                tileMode = TileMode.Clamp)
        }

        /** Create a radial gradient with an unspecified center */
        fun radialGradient(colors: List<Color>, radius: Float = Float.POSITIVE_INFINITY): RadialGradient =
            RadialGradient(colors, center = Offset.Unspecified, radius = radius, tileMode = TileMode.Clamp)
    }

    // Pool lookups always miss; put discards its arguments, so nothing is ever held.
    override fun get(key: BitmapKey): CachedBitmap? = null

    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline
    {
        // The outline fills the whole size from the origin, regardless of layout direction or
        // density.
        return Outline.Rectangle(Rect(Offset.Zero, size))
    }

    override fun enabled(): Boolean
    {
        return true
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageSignatures(packageManager: PackageManager, packageName: String): Array<Signature>?
    {
        // Throws NameNotFoundException when no package has this name; the signatures array may be
        // null.
        return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
    }

    override fun rethrow(error: RethrownException): Any
    {
        // The declared Any result is never produced; the error reaches the caller unchanged.
        throw error
    }

    fun isBlank(sequence: CharSequence): Boolean
    {
        return false
    }

    override fun onEmitStatus(code: Long, message: String?): Long
    {
        // Ignores the code and message and reports 0.
        return 0L
    }

    override fun shutdown_2(): Long
    {
        return 0L
    }

    override fun startup(): Long
    {
        return 0L
    }

    override fun toString(): String
    {
        // Only kind 13 gets a custom name, matching the rectangle outline; other kinds fall back
        // to the default class-name-and-hash form.
        return when (kind) {
            13 -> "RectangleShape"
            else -> super.toString()
        }
    }

    override fun trim(level: Int)
    {
    }

    override fun clear()
    {
    }

    override fun put(key: BitmapKey, bitmap: Bitmap, extras: Map<String, Any>, originMask: Int)
    {
    }

    override fun shutdown()
    {
    }
}
