/*
 * Progress state: target profile plus done and total counts.
 */
package com.telvivik.player.data.profile

import app.data.model.ActionConfig

data class Switching(val target: ActionConfig, val done: Int, val total: Int) : ProfileSyncState
