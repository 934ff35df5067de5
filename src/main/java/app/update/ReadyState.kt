/*
 * Download state that wraps a file, printed as Ready(file=...).
 */
package app.update

import java.io.File

data class ReadyState(val file: File) : DownloadState {
    override fun toString(): String = "Ready(file=$file)"
}
