/*
 * Gives every Context access to one shared Preferences DataStore, kept under a fixed file name.
 */
package app.drarovio

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

private val store = preferencesDataStore("telvivik_phone_remote")
val Context.draroVioStore by store
