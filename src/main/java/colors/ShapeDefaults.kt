/*
 * Holds the one ShapeSystem that ProvideTheme supplies through LocalShapes.
 */
package colors

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

internal object ShapeDefaults {
    /**
     * Int arguments are percents: 5 rounds by 5 percent of the shorter side and 50 gives fully
     * round ends, while 12.dp is a fixed radius.
     */
    val shapes = ShapeSystem(
        slickBorder = RoundedCornerShape(5),
        smoothBorder = RoundedCornerShape(12.dp),
        squareBorder = RoundedCornerShape(0.dp),
        roundBorder = RoundedCornerShape(percent = 50),
        topSmoothBorder = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp, bottomEnd = 0.dp, bottomStart = 0.dp),
    )
}
