package com.telvivik.player.data.playlist

import com.telvivik.player.data.local.entity.ChannelEntity
import kotlinx.serialization.json.Json
import java.io.Closeable
import java.io.File
import kotlinx.coroutines.ensureActive
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref

/**
 * Reads the JSONL temp file produced by [writeCatalogToTempFile] and yields channel
 * batches of `batchSize` items. Cancellation is checked on every line. The temp file is
 * deleted on [close].
 */
class CatalogReader(
    private val file: File,
    val count: Int,
) : Closeable {
    suspend fun readBatches(json: Json, batchSize: Int, sink: suspend (List<ChannelEntity>) -> Unit) {
        file.bufferedReader().use { reader ->
            var buffer = ArrayList<ChannelEntity>(batchSize)
            while (true) {
                // Lets a cancelled import stop between lines instead of reading the whole file.
                coroutineContext.ensureActive()
                val line = reader.readLine() ?: break
                buffer.add(json.decodeFromString(ChannelEntity.serializer(), line))
                if (buffer.size == batchSize) {
                    // The sink gets a copy, because the buffer is reused for the next batch.
                    sink(buffer.toList()); buffer.clear()
                }
            }
            // Emits the last partial batch; for 2,500 lines and batchSize 1,000 that is 500 items.
            if (buffer.isNotEmpty()) sink(buffer)
        }
    }

    override fun close() {
        file.delete()
    }

    companion object {
        /**
         * Collects parsed channels into a temporary JSONL file (one line per item)
         * and hands the finished file to a [CatalogReader] for batched reading.
         * The file is deleted if writing fails.
         */
        suspend fun writeCatalogToTempFile(
            cacheDir: File,
            json: Json,
            block: suspend (emit: (ChannelEntity) -> Unit) -> Unit,
        ): CatalogReader {
            // The cache directory may be missing, and createTempFile fails without it.
            cacheDir.mkdirs()
            val file = File.createTempFile("catalog-", ".jsonl", cacheDir)
            // A mutable counter, so the emit lambda can increase it.
            val count = Ref.IntRef()
            try {
                file.bufferedWriter().use { writer ->
                    block { channel ->
                        writer.write(json.encodeToString(ChannelEntity.serializer(), channel))
                        writer.newLine()
                        count.element++
                    }
                }
            } catch (t: Throwable) {
                file.delete()
                throw t
            }

            // The returned reader owns the file and deletes it on close.
            return CatalogReader(file, count.element)
        }
    }
}
