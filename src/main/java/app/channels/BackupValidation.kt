/*
 * Checks a backup's version before restoring; require throws IllegalArgumentException for any
 * version above 1, so 1 and below pass.
 */
package app.channels

import com.telvivik.player.data.backup.BackupData

/** Refuses a backup written by a newer format than this app reads, before anything is restored. */
fun validateBackup(data: BackupData) {
    require(data.version <= 1) { "backup version ${data.version} is not supported" }
}
