/*
 * Wraps three counts, in argument order, into a ProfileStats value.
 */
package com.telvivik.player.data.profile

suspend fun ProfileCountsBuilder(first: Int, second: Int, third: Int): ProfileStats = ProfileStats(first, second, third)
