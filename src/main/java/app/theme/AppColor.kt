package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import colors.AppTheme

/** Colours by role, read from the theme that ProvideTheme put in place. */
object AppColor {
    val background: Color
        @Composable get() = AppTheme.colors.background.primary
}

/** The spacing steps of the screens' layouts. */
object AppDimensions {
    val m = 8.dp
    val l = 16.dp
}
