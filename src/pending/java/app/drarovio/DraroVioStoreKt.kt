package app.drarovio

import android.content.Context
import app.channels.createNamedScope
import app.data.filter.DispatchLambda
import app.ui.density.StoreWrapper

private val store = createNamedScope(StoreWrapper(10, DispatchLambda(8)), "telvivik_phone_remote")
/**
 * Delegated extension, so every Context shares the one store behind this property.
 */
val Context.draroVioStore by store
