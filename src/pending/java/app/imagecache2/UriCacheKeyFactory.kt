package app.imagecache2

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import app.image.request.RequestContext

/**
 * Builds the cache key for a Uri. Callers must pass a Uri; any other type fails the cast with a
 * ClassCastException.
 */
class UriCacheKeyFactory : ApkCache {
    override fun cacheKey(data: Any, request: RequestContext): String {
        val uri = data as Uri
        // Resource URIs can resolve differently in night mode, so the night bits are part of the key.
        return if (uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            uri.toString() + "-" + (request.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        } else {
            // Other schemes key on the URI string alone, so the same URI always maps to one entry.
            uri.toString()
        }
    }
}
