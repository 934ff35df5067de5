/*
 * Saves one boolean into the holder's playerSettings, with variant choosing which flag save method
 * receives it. Because execute is a suspend function, it must be called from a coroutine.
 */
package app.settings

class SettingsBoolAction(
    private val holder: AppViewModel,
    private val enabled: Boolean,
    private val variant: Int,
) {

    // The variant picks which flag setting receives the value.
    suspend fun execute() {
        val s = holder.playerSettings
        // Each variant number maps to a fixed setter, and nothing checks its range first.
        when (variant) {
            0 -> s.saveFlagP(enabled)
            1 -> s.saveFlagQ(enabled)
            2 -> s.saveFlagY(enabled)
            3 -> s.saveFlagJ(enabled)
            4 -> s.saveFlagB(enabled)
            5 -> s.saveFlagC(enabled)
            6 -> s.saveFlagD(enabled)
            7 -> s.saveFlagH(enabled)
            8 -> s.saveFlagI(enabled)
            9 -> s.saveFlagK(enabled)
            10 -> s.saveFlagL(enabled)
            11 -> s.saveFlagM(enabled)
            12 -> s.saveFlagN(enabled)
            13 -> s.saveFlagR(enabled)
            14 -> s.saveFlagW(enabled)
            15 -> s.saveFlagZ(enabled)
            16 -> s.saveFlagB0(enabled)
            17 -> s.saveFlagG0(enabled)
            // Variant 18 is the last explicit case. Any other value, whether negative or above 18,
            // goes to saveFlagI0.
            18 -> s.saveFlagH0(enabled)
            else -> s.saveFlagI0(enabled)
        }
    }
}
