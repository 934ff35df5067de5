// Stand-in for media3-datasource-okhttp, which no registry here serves: an HttpDataSource that
// fetches over an OkHttp Call.Factory, with the Factory members the app uses.
package androidx.media3.datasource.okhttp

import android.net.Uri
import androidx.media3.common.C
import androidx.media3.datasource.BaseDataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.TransferListener
import okhttp3.Call
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.io.InputStream

class OkHttpDataSource private constructor(
    private val callFactory: Call.Factory,
    private val defaultProperties: HttpDataSource.RequestProperties,
) : BaseDataSource(true), HttpDataSource {

    class Factory(private val callFactory: Call.Factory) : HttpDataSource.Factory {
        private val defaultProperties = HttpDataSource.RequestProperties()
        private var transferListener: TransferListener? = null

        fun setTransferListener(listener: TransferListener?): Factory = apply { transferListener = listener }

        override fun setDefaultRequestProperties(defaultRequestProperties: Map<String, String>): Factory =
            apply { defaultProperties.clearAndSet(defaultRequestProperties) }

        override fun createDataSource(): OkHttpDataSource =
            OkHttpDataSource(callFactory, defaultProperties).also { ds -> transferListener?.let(ds::addTransferListener) }
    }

    private val requestProperties = HttpDataSource.RequestProperties()
    private var dataSpec: DataSpec? = null
    private var response: Response? = null
    private var stream: InputStream? = null
    private var bytesToRead = C.LENGTH_UNSET.toLong()
    private var bytesRead = 0L
    private var opened = false

    override fun open(dataSpec: DataSpec): Long {
        this.dataSpec = dataSpec
        bytesRead = 0
        transferInitializing(dataSpec)
        // This stub always sends a GET without a body and ignores the DataSpec's httpMethod and
        // httpBody. It adds no Accept-Encoding identity header when the spec doesn't allow gzip.
        // OkHttpDataSource sends the method and body, and adds that header.
        val builder = Request.Builder().url(dataSpec.uri.toString())
        (defaultProperties.snapshot + requestProperties.snapshot + dataSpec.httpRequestHeaders)
            .forEach { (k, v) -> builder.header(k, v) }
        if (dataSpec.position != 0L || dataSpec.length != C.LENGTH_UNSET.toLong()) {
            val end = if (dataSpec.length == C.LENGTH_UNSET.toLong()) "" else (dataSpec.position + dataSpec.length - 1).toString()
            builder.header("Range", "bytes=${dataSpec.position}-$end")
        }
        val resp = try {
            callFactory.newCall(builder.build()).execute()
        } catch (e: IOException) {
            throw HttpDataSource.HttpDataSourceException.createForIOException(e, dataSpec, HttpDataSource.HttpDataSourceException.TYPE_OPEN)
        }
        response = resp
        if (!resp.isSuccessful) {
            val body = try { resp.body?.bytes() ?: ByteArray(0) } catch (_: IOException) { ByteArray(0) }
            val headers = resp.headers.toMultimap()
            resp.close()
            throw HttpDataSource.InvalidResponseCodeException(resp.code, resp.message, null, headers, dataSpec, body)
        }
        val body = resp.body!!
        stream = body.byteStream()
        // A 200 answer to a range request starts at 0, so the skipped part is read away.
        val skip = if (resp.code == 200 && dataSpec.position != 0L) dataSpec.position else 0L
        // One skip() call, and its result is not checked. OkHttpDataSource keeps skipping until
        // the whole offset is read away and fails if the body ends first.
        if (skip > 0) stream!!.skip(skip)
        bytesToRead = if (dataSpec.length != C.LENGTH_UNSET.toLong()) dataSpec.length
            else body.contentLength().let { if (it == -1L) C.LENGTH_UNSET.toLong() else it - skip }
        opened = true
        transferStarted(dataSpec)
        return bytesToRead
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        if (length == 0) return 0
        val remaining = if (bytesToRead == C.LENGTH_UNSET.toLong()) length.toLong() else bytesToRead - bytesRead
        if (remaining <= 0) return C.RESULT_END_OF_INPUT
        val n = try {
            stream!!.read(buffer, offset, minOf(length.toLong(), remaining).toInt())
        } catch (e: IOException) {
            throw HttpDataSource.HttpDataSourceException.createForIOException(e, dataSpec!!, HttpDataSource.HttpDataSourceException.TYPE_READ)
        }
        if (n == -1) return C.RESULT_END_OF_INPUT
        bytesRead += n
        bytesTransferred(n)
        return n
    }

    override fun close() {
        if (opened) { opened = false; transferEnded() }
        response?.close()
        response = null
        stream = null
    }

    override fun getUri(): Uri? = response?.request?.url?.toString()?.let(Uri::parse) ?: dataSpec?.uri
    override fun getResponseCode(): Int = response?.code ?: -1
    override fun getResponseHeaders(): Map<String, List<String>> = response?.headers?.toMultimap() ?: emptyMap()
    override fun setRequestProperty(name: String, value: String) = requestProperties.set(name, value)
    override fun clearRequestProperty(name: String) = requestProperties.remove(name)
    override fun clearAllRequestProperties() = requestProperties.clear()
}
