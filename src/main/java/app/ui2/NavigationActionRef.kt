package app.ui2

import androidx.navigation.NavHostController

internal class NavigationActionRef(private val navController: NavHostController, private val kind: Int) : Function0<Unit> {
    override fun invoke() {
        // Kinds 10, 17 and every kind outside 0..22 open the library; the rest go back
        when (kind) {
            // Kinds 10 and 17 are handled apart from their neighbours in 0..22, which all go back.
            10, 17 -> openLibrary(navController)
            in 0..9, in 11..16, in 18..22 -> navigateBack(navController)
            else -> openLibrary(navController)
        }
    }
}
