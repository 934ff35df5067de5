/*
 * Holds a suspend block, and invokeSuspend simply runs it.
 */
package com.telvivik.player.data.arrange

class WithTransactionLambda(
    private val block: suspend () -> Unit
) {
    suspend fun invokeSuspend() = block()
}
