/*
 * Download state holding the finished file, printed as Done(file=...).
 */
package app.update

import java.io.File

data class DoneState(val file: File) : DownloadState {
    override fun toString(): String = "Done(file=$file)"
}
