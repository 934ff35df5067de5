/*
 * File-private record pairing a time in seconds with an optional AccountState and an optional
 * ErrorInfo.
 */
package com.telvivik.player.data.account

import app.errors.ErrorInfo
import app.data.model.AccountState

private data class CacheEntry(val atSec: Long, val status: AccountState?, val error: ErrorInfo?)
