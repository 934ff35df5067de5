/*
 * Success outcome with channel and category counts and an optional account.
 */
package app.data.model

data class LoadSuccess(val channels: Int, val categories: Int, val account: Account?) : Outcome {
    override fun toString(): String =
        "Success(channels=$channels, categories=$categories, account=$account)"
}
