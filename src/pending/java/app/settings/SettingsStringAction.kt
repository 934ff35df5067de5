/*
 * Saves the given string into one of the holder's playerSettings string slots, chosen by variant,
 * from a coroutine.
 */
package app.settings

class SettingsStringAction(
    private val holder: AppViewModel,
    private val key: String,
    private val variant: Int,
) {

    // The variant picks which string setting receives the key.
    suspend fun execute() {
        val s = holder.playerSettings
        when (variant) {
            0 -> s.saveStringT(key)
            1 -> s.saveStringU2(key)
            2 -> s.saveStringA(key)
            3 -> s.saveStringU(key)
            // Any variant outside 0 to 4, negatives included, goes to saveStringF.
            4 -> s.saveStringJ(key)
            else -> s.saveStringF(key)
        }
    }
}
