/*
 * Helpers for image fetching: spotting asset file URIs, closing resources while ignoring checked
 * failures, finding a MIME type from a URL's extension, and turning a dimension into pixels. It
 * also sets a default bitmap config and an empty header set.
 */
package image.fetch

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.webkit.MimeTypeMap
import app.enums.EnumOrdinals
import app.size.Dimension
import app.ui.units.PixelDimension
import java.io.Closeable
import okhttp3.Headers

/**
 * Returns true only for file URIs whose first path segment is android_asset.
 */
fun isAssetUri(uri: Uri): Boolean {
	return uri.scheme == "file" &&
			uri.pathSegments.firstOrNull() == "android_asset"
}

fun Closeable.closeQuietly() {
	try {
		this.close()
	} catch (e: RuntimeException) {
		// Runtime exceptions still propagate.
		throw e
	} catch (e: Exception) {
		// Ignore.
	}
}

fun MimeTypeMap.getMimeType(url: String?): String? {
	if (url.isNullOrBlank()) {
		return null
	}
	// Drop fragment and query, then take the extension of the last path segment.
	val path = url.substringBefore('#').substringBefore('?')
	// For "a/img.png?s=1#t" the path is "a/img.png" and the extension is "png". A name with no dot
	// gives "".
	return getMimeTypeFromExtension(path.substringAfterLast('/', path).substringAfterLast('.', ""))
}

fun resolveDimension(dimension: Dimension, scale: Int): Int {
	if (dimension is PixelDimension) {
		return dimension.pixels
	} else {
		return when (EnumOrdinals.ordinal(scale)) {
			0 -> Int.MIN_VALUE
			1 -> Int.MAX_VALUE
			else -> throw NoWhenBranchMatchedException()
		}
	}
}

// Constants
val defaultBitmapConfig: Bitmap.Config =
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Bitmap.Config.HARDWARE else Bitmap.Config.ARGB_8888

val defaultOptions: Headers = Headers.Builder().build()
