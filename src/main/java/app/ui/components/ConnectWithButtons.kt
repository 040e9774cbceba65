/*
 * Draws a full-width sign-in button for Google or for another provider, using the
 * LoginWithButtonState. The state's onBackground flag picks one of two looks: a filled button on
 * the theme's secondary background, or a white button with an outline. The theme's light or dark
 * mode picks the matching provider icon, and a tap calls the state's onClick. Every visual value
 * is read from AppTheme while composing, so the button follows theme changes.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import colors.AppTheme

@Composable
public fun ConnectWithButtons(state: LoginWithButtonState, modifier: Modifier = Modifier) {
  // The filled variant (on a background) takes the theme's secondary background. Otherwise the
  // background is plain white.
  val backgroundColor: Color = if (state.onBackground) {
    AppTheme.colors.background.secondary
  } else {
    Color.White
  }
  // Only the non-filled variant is outlined with a border
  val borderModifier: Modifier = if (!state.onBackground) {
    val borderShape = AppTheme.shapes.button
    val borderColor = AppTheme.colors.background.outline
    Modifier.border(2.dp, borderColor, borderShape)
  } else {
    Modifier
  }
  // Decides between the light and dark icon for each provider.
  val isLight = AppTheme.colors.isLight
  // The border is chained first, so it is drawn on the outer edge of the button. The background is
  // painted in the same shape, and clipping comes before clickable, so the touch feedback stays
  // inside the rounded shape. The caller's modifier comes after the padding and fillMaxWidth, so
  // it applies inside that area, not to the outer edge.
  Row(
    modifier = borderModifier
      .background(backgroundColor, AppTheme.shapes.button)
      .clip(AppTheme.shapes.button)
      .clickable { state.onClick() }
      .padding(horizontal = 24.dp, vertical = 10.dp)
      .fillMaxWidth()
      .then(modifier),
    horizontalArrangement = Arrangement.Center,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // Used as an expression: Google, else Facebook. Each case fills the shared connect_with string
    // with the provider name.
    val (buttonText, iconDrawableId) = when (state.type) {
      // Only GOOGLE is matched by name; every other type gets the Facebook text and icon.
      LoginWithButtonTypes.GOOGLE -> Pair(
        stringResource(ch.alpsoft.qoqa.ui.R.string.connect_with, "Google"),
        if (isLight) ch.alpsoft.qoqa.ui.R.drawable.ic_google else ch.alpsoft.qoqa.ui.R.drawable.ic_google_dark,
      )
      else -> Pair(
        stringResource(ch.alpsoft.qoqa.ui.R.string.connect_with, "Facebook"),
        if (isLight) ch.alpsoft.qoqa.ui.R.drawable.ic_facebook else ch.alpsoft.qoqa.ui.R.drawable.ic_facebook_dark,
      )
    }
    // The icon is decorative, because the text beside it already names the provider.
    Image(painterResource(iconDrawableId), contentDescription = null, modifier = Modifier.size(24.dp))
    val buttonTextStyle = AppTheme.typography.button
    val textColor = AppTheme.colors.content.primary
    Text(buttonText, Modifier.padding(start = 10.dp), color = textColor, style = buttonTextStyle)
  }
}
