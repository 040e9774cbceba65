package app.offer3

import app.support.Icon
import app.support.Surface
import app.support.Text
import ch.alpsoft.qoqa.ui.R
import d2.Composable
import coroutines.toDrawableRes
import e4.dp
import app.perf.padding
import colors.LocalAppColors
import colors.LocalAppShapes
import colors.LocalAppTypography
import p1.clickable
import p2.Alignment
import p2.Modifier
import s1.Arrangement
import s1.Column
import s1.Row
import s1.fillMaxWidth
import s1.height
import s1.heightIn
import s1.width
import app.misc.clip
import app.barcode.painterResource

@Composable
fun ActionButton(
    state: ActionButtonState,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
) {
    // Chooses the content and background colors together so the text stays readable on the chosen
    // background.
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
    // Clip comes before clickable so the touch ripple stays inside the rounded shape. The caller's
    // modifier is chained last. A click handler is always attached, so with a null onClick a tap
    // does nothing.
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
                // With no icon, the 12dp gap is left out too, because it belongs to the icon.
                state.icon?.let { icon ->
                    Icon(
                        painter = painterResource(icon.toDrawableRes()),
                        contentDescription = null,
                        modifier =
                            Modifier
                                .padding(end = 12.dp)
                                .height(24.dp)
                                .width(24.dp),
                        tint = content,
                    )
                }
                // Takes 90% of the width this column is offered, for example 270dp of 300dp.
                Column(
                    modifier = Modifier.fillMaxWidth(0.9f),
                ) {
                    Text(
                        text = state.title ?: "",
                        color = content,
                        style = LocalAppTypography.current.uiLabelLarge,
                    )
                    // A null or blank subtitle adds no second line, so the title stays alone.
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
                // The chevron is always shown, tinted like the text.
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
