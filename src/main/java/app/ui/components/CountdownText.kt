/*
 * Shows one string inside a Column, with the body typography and primary content color read from
 * the theme's composition locals. The modifier applies to the Column, not to the Text.
 */
package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.material.Text
import colors.ThemeLocals

@Composable
fun CountdownText(
  text: String,
  modifier: Modifier = Modifier
) {
  Column(modifier = modifier) {
    val typography = ThemeLocals.LocalTypography.current
    val colors = ThemeLocals.LocalColors.current
    Text(
      text = text,
      color = colors.content.primary,
      style = typography.body
    )
  }
}
