package app.onboarding

import androidx.compose.ui.graphics.vector.ImageVector

/** One onboarding slide: its icon, title and bullet lines. */
data class OnboardingSlide(val icon: ImageVector, val title: String, val lines: List<String>)
