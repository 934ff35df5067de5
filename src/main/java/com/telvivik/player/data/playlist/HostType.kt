package com.telvivik.player.data.playlist

/** Whether any saved playlist is on an official host. */
enum class HostType { TELVIVIK, EXTERNAL }
