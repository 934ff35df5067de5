/*
 * Defines singleton markers for enqueue results, compared by identity, and the bundle of file, key
 * and IV that a finished download yields.
 */
package offline

import java.io.File

/** Outcomes of DownloadManager.enqueue. */
object Enqueued
object DuplicateEntry
object InsufficientStorage
object Rejected

/** A ready download: the encrypted file and the key and iv that decrypt it. */
class PlayableFile(val file: File, val key: ByteArray, val iv: ByteArray)
