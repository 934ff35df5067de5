package com.telvivik.player.data.settings

import kotlinx.coroutines.flow.FlowCollector

/**
 * Émet, à chaque mise à jour du DataStore, la valeur de la clé préfixée par le profil.
 */
    suspend fun collectSettingsFlow(
        collector: FlowCollector<Any?>,
            profileId: Long,
            uiSettingsStore: UiSettingsStore,
            name: String,
    ) {
    // Never returns until the collecting coroutine is cancelled. Every DataStore update re-emits
    // the value, even if it is unchanged, and emits null when the key is absent.
    uiSettingsStore.context.uiStateStore.data.collect(
                EmitSettingKey(
                    collector,
                    profileId,
                    name,
                ),
            )
        }
