package com.telvivik.player.data.update

import app.update.DownloadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn

/** Downloads the APK of [versionCode] from [url] on the IO dispatcher, ending in Done, Paused or Failed. */
fun UpdateFiles.downloadApkFlow(url: String, versionCode: Int, expectedBytes: Long): Flow<DownloadState> =
    channelFlow { ApkDownloadRoutine(url, this@downloadApkFlow, versionCode, expectedBytes).run(this) }
        .flowOn(Dispatchers.IO)
