/*
 * Draws a full-width tappable row from an ActionButtonState: an optional leading icon, a title
 * with an optional subtitle, and a trailing chevron. The onBackground flag picks one content and
 * background color pair. The Surface uses that background, and every icon and text uses that
 * content color.
 */
package app.offer3

import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import ch.alpsoft.qoqa.ui.R
import androidx.compose.runtime.Composable
import app.ui.components.image
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import colors.LocalAppColors
import colors.LocalAppShapes
import colors.LocalAppTypography
import androidx.compose.foundation.clickable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource

@Composable
fun ActionButton(
    state: ActionButtonState,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
) {
    // When onBackground is true, primary content goes on a primary background; when false,
    // onSecondary content goes on a secondary background, so text and icons match the surface they
    // sit on.
    val (content, background) =
        if (state.onBackground) {
            Pair(
                LocalAppColors.current.content.primary,
                LocalAppColors.current.background.primary,
            )
        } else {
            Pair(
                LocalAppColors.current.content.onSecondary,
                LocalAppColors.current.background.secondary,
            )
        }
    val shape = LocalAppShapes.current.roundBorder
    // The caller's modifier is chained after the built-in minimum 48dp height, full width, clip
    // and click handling, so it adds to them rather than replacing them. Clipping before clickable
    // keeps the touch ripple inside the rounded shape.
    Surface(
        modifier =
            Modifier
                .heightIn(min = 48.dp)
                .fillMaxWidth()
                .clip(LocalAppShapes.current.roundBorder)
                .clickable(onClick = { onClick?.invoke() })
                .then(modifier),
        shape = shape,
        color = background,
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The leading icon is drawn only when the state has one, with 12dp of space before
                // the text.
                state.icon?.let { icon ->
                    Icon(
                        painter = painterResource(icon.image),
                        contentDescription = null,
                        modifier =
                            Modifier
                                .padding(end = 12.dp)
                                .height(24.dp)
                                .width(24.dp),
                        tint = content,
                    )
                }
                // The text column is limited to 90% of the width it is offered, which leaves room
                // for the chevron.
                Column(
                    modifier = Modifier.fillMaxWidth(0.9f),
                ) {
                    // A null title shows as empty text, so the row keeps its layout.
                    Text(
                        text = state.title ?: "",
                        color = content,
                        style = LocalAppTypography.current.uiLabelLarge,
                    )
                    // The subtitle is skipped when it is null, empty or only whitespace; for
                    // example, "  " shows nothing.
                    state.subtitle
                        ?.takeIf { it.isNotBlank() }
                        ?.let {
                            Text(
                                text = it,
                                color = content,
                                style = LocalAppTypography.current.uiLabelSmall,
                            )
                        }
                }
            }
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The trailing chevron is always shown, in the same content color.
                Icon(
                    painter = painterResource(R.drawable.chevron_right_dark),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .height(24.dp)
                            .width(24.dp),
                    tint = content,
                )
            }
        }
    }
}
