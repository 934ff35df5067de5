/*
 * Asks the edit DAO to delete category moves for playlist pid.
 */
package com.telvivik.player.data.arrange

class DeleteEntriesLambda(
    private val arranger: ChannelArranger,
    private val pid: Long
) {
    suspend fun invokeSuspend() {
        arranger.editDao.deleteCategoryMoves(pid)
    }
}
