/*
 * Picks out files by their .json name ending, as crash reports use.
 */
package com.telvivik.player.data.crash

import java.io.File
import java.io.FileFilter

class JsonFileFilter : FileFilter {
    override fun accept(file: File): Boolean = file.name.endsWith(".json")
}
