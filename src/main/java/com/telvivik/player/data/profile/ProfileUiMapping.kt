package com.telvivik.player.data.profile

import app.data.model.ActionConfig
import com.telvivik.player.data.local.entity.ProfileEntity

/** The profile row as shown; the PIN hash itself stays in the database. */
fun ProfileEntity.toProfileUi(): ActionConfig = ActionConfig(id, name, avatar, isKids, pinHash != null, sortOrder)
