package app.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.AppFonts

// Renders one onboarding slide: the icon tile on the left, title and bullet lines on the right.
val SlideContent: @Composable (Int) -> Unit = { currentIndex ->
    val slide = OnboardingSlides.slides[currentIndex]
    Row(
        modifier = Modifier.padding(horizontal = 140.dp),
        horizontalArrangement = Arrangement.spacedBy(70.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Clip is applied before background so the fill follows the 40 dp corners; the border
        // repeats the same shape so its outline matches the clipped tile.
        Box(
            modifier = Modifier.size(260.dp)
                .clip(RoundedCornerShape(40.dp))
                .background(AppColors.tileBackground)
                .border(1.dp, AppColors.tileBorder, RoundedCornerShape(40.dp)),
            contentAlignment = Alignment.Center
        ) {
            // A null content description leaves the icon out of accessibility announcements; the
            // title text carries the slide's meaning.
            Icon(
                imageVector = slide.icon,
                contentDescription = null,
                modifier = Modifier.size(120.dp),
                tint = AppColors.accent
            )
        }
        // Fixed width makes long lines wrap inside the column; horizontally this adds up to 140 +
        // 260 + 70 + 900 + 140 = 1510 dp.
        Column(modifier = Modifier.width(900.dp)) {
            Text(
                slide.title,
                color = AppColors.textPrimary,
                fontSize = 44.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.heading
            )
            // Separates the title from the first bullet; each bullet row then adds its own 14 dp
            // below.
            Spacer(Modifier.height(26.dp))
            // One bullet row per entry, in list order; a slide with an empty lines list would show
            // only the title.
            for (line in slide.lines) {
                Row(
                    modifier = Modifier.padding(bottom = 14.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // With the dot at 10 dp plus half its 8 dp size, its centre sits at 14 dp,
                    // near the middle of the first 30 sp text line; Alignment.Top keeps it beside
                    // that first line when text wraps.
                    Box(
                        Modifier.padding(top = 10.dp)
                            .size(8.dp)
                            .clip(CircleShape)
                            .background(AppColors.accent)
                    )
                    Spacer(Modifier.width(16.dp))
                    // Wraps within the 900 dp column minus the dot and gap, with 30 sp line height
                    // keeping wrapped lines evenly spaced.
                    Text(
                        line,
                        color = AppColors.textSecondary,
                        fontSize = 20.sp,
                        fontFamily = AppFonts.body,
                        lineHeight = 30.sp
                    )
                }
            }
        }
    }
}
