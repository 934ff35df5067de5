/*
 * Maps one input to another form chosen by the constructor's kind: 0 wraps a ByteArray in a
 * ByteBuffer, 1 turns a local Uri into a File, 2 reads field i, 3 and 4 build android.resource
 * URIs with numeric ids, and any other kind parses a String. An input of the wrong type for the
 * kind throws ClassCastException.
 */
package app.media

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import app.image.request.k_2
import C2.e_2
import L4.t_2
import java.io.File
import java.nio.ByteBuffer
import X3.l_2

class UriMapper(private val kind: Int) {

    fun map(data: Any, options: k_2): Any? {
        if (kind == 0) return ByteBuffer.wrap(data as ByteArray)
        if (kind == 1) {
            val assetKey = data as Uri
            return if (e_2.c(assetKey)) {
                null
            } else {
                val scheme = assetKey.scheme
                val path = assetKey.path.orEmpty()
                if ((scheme == null || scheme == "file") && path.isNotEmpty() && path[0] == '/' &&
                    l_2.J0(assetKey.pathSegments) != null
                ) {
                    if (assetKey.scheme == "file") assetKey.path?.let(::File) else File(assetKey.toString())
                } else {
                    null
                }
            }
        }
        if (kind == 2) return (data as t_2).i
        if (kind == 3) {
            val context = options.a
            val resId = (data as Number).toInt()
            return try {
                // An unknown id makes this lookup throw NotFoundException, which the catch below
                // maps to null.
                if (context.resources.getResourceEntryName(resId) == null) return null

                Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${context.packageName}/$resId")
            } catch (e: Resources.NotFoundException) {
                null
            }
        }
        if (kind == 4) {
            val uri = data as Uri
            return if (uri.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE || uri.authority.isNullOrBlank() || uri.pathSegments.size != 2) {
                null
            } else {
                val packageName = uri.authority.orEmpty()
                val resources = options.a.packageManager.getResourcesForApplication(packageName)
                val id = resources.getIdentifier(uri.pathSegments[1], uri.pathSegments[0], packageName)
                if (id != 0) Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/$id")
                else throw IllegalStateException("Invalid android.resource URI: $uri")
            }
        }
        return Uri.parse(data as String)
    }
}
