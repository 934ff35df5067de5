/*
 * Carries the proxy settings to prefill and the callback that receives the edited configuration.
 */
package app.settings

import app.data.model.ProxyConfig

data class ProxyEditor(
    val initial: ProxyConfig,
    val onSave: (ProxyConfig) -> Unit,
) : PlayerEventMarker
