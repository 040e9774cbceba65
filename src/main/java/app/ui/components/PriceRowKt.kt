package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import colors.QaraqTheme

@Composable
fun PriceRow(state: BuyButtonState, modifier: Modifier = Modifier) {
    val emptyModifier = Modifier
    val rowModifier: Modifier = modifier
    val contentColor = QaraqTheme.colors.onBackground.onPrimaryNegContrastHighShadeContrastHigh
    val shape = QaraqTheme.shapes.roundBorder
    val backgroundColor = QaraqTheme.colors.background.primaryNegContrastMin

    // state.onClick is read on each click, so a null handler makes the click do nothing.
    val onClick = {
            val handler: (() -> Unit)? = state.onClick
            handler?.invoke()
            Unit
    }

    val content: @Composable () -> Unit = {
                val buttonState = state
                // The same null-and-blank test on subtitle guards the subtitle branch below. So
                // padding 10 always goes with a shown second line, and 18 with a title-only
                // button.
                val subtitle = buttonState.subtitle
                // Less vertical room is needed when a subtitle line is shown.
                val verticalPadding = if (subtitle != null && !subtitle.isBlank()) 10f else 18f
                val iconSize = 24f
                // iconSize (24) also serves as the first padding value here, next to
                // verticalPadding.
                val paddedModifier = Modifier.padding(horizontal = iconSize.dp, vertical = verticalPadding.dp)
                val color = contentColor

                // Outer box
                Box(paddedModifier) {

                // Row aligned to the start of the box
                val alignModifier = Modifier.align(Alignment.CenterStart)
                Row(alignModifier, verticalAlignment = Alignment.CenterVertically) {
                // The icon uses iconSize (24) in both size calls and is tinted with the same color
                // as the title and subtitle.
                Icon(painterResource(ch.alpsoft.qoqa.ui.R.drawable.ic_cart), null,
                        Modifier.height(iconSize.dp).width(iconSize.dp), color)
                Spacer(Modifier.width(12.dp))

                // Inner box holding the text column
                Box {

                // Column with title and subtitle
                Column {

                val title = buttonState.title
                // A null title becomes an empty string, so the first text line is still laid out.
                val titleText = title ?: ""
                val typography = QaraqTheme.typography
                Text(titleText, color = color, overflow = TextOverflow.Ellipsis, softWrap = false, maxLines = 2,
                        style = typography.uiCopyDefaultBold)

                if (buttonState.subtitle != null && !buttonState.subtitle.isBlank()) {
                    // When endAt is set, the subtitle becomes the countdown prefix. Otherwise it
                    // is shown as plain text.
                    if (buttonState.endAt != null) {
                        val endAt = buttonState.endAt
                        val prefix = buttonState.subtitle
                        val countdownStyle = typography.uiCopySmall
                        // keepZeroHour is left at its default false.
                        Countdown(CountdownTextState(endAt, prefix, color, countdownStyle))
                    } else {
                        val subtitleText = buttonState.subtitle
                        // The plain subtitle uses the same small style as the countdown,
                        // so both variants match.
                        Text(subtitleText, color = color, overflow = TextOverflow.Ellipsis, softWrap = false, maxLines = 1,
                                style = typography.uiCopySmall)
                    }
                }

                // Close column, inner box, row and outer box
                }
                }
                }
                }
    }

    // The theme's round shape is passed both in the modifier chain and as the shape
    // argument, so both use one outline. Clicks are enabled while the button is not loading.
    Surface(emptyModifier.clip(QaraqTheme.shapes.roundBorder).clickable(!state.loading, onClick = onClick).then(rowModifier),
            shape, backgroundColor, content = content)
}
