package colors

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/** The theme's scheme, typography and shapes as the function calls some screens read them by. */
@Composable
@ReadOnlyComposable
internal fun appColors(): ColorScheme = QaraqTheme.colors

@Composable
@ReadOnlyComposable
internal fun appTypography(): TypographyStyles = QaraqTheme.typography

@Composable
@ReadOnlyComposable
internal fun appShapes(): ShapeSystem = QaraqTheme.shapes
