/*
 * Packs the nullable playlist and the long value into a Pair unchanged.
 */
package com.telvivik.player.data.repository

import app.data.model.Playlist

public class PairWithDurationMapper : suspend (Playlist?, Long) -> Pair<Playlist?, Long> {
  public override suspend fun invoke(p1: Playlist?, p2: Long): Pair<Playlist?, Long> = Pair(p1, p2)
}
