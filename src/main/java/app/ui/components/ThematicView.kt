/*
 * Draws one thematic entry from a ThematicState in one of three modes: a plain list item, a
 * preview card (isPreview) or a dialog body (inDialog, which wins over isPreview). The two flags
 * pick the background, outer and inner padding, whether the header image shows, the text styles,
 * the description line limit, and whether the tap target, push controls, read-more link and
 * trailing content appear. The composable keeps no state of its own. Taps and switch changes go to
 * the state's callbacks, and the view only changes when the caller passes a new state.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ch.alpsoft.qoqa.ui.R
import coil.compose.AsyncImage
import colors.LocalColors
import colors.LocalShapes
import com.altetor.qaraq.views.ThematicState
import colors.AppTheme

@Composable
fun ThematicView(
    state: ThematicState,
    modifier: Modifier = Modifier
) {

    // Dialog mode uses the background colour, while list and preview modes both use the surface
    // colour.
    val backgroundColor = if (state.inDialog) {
        LocalColors.current.surfaces.background
    } else {
        LocalColors.current.surfaces.surface
    }

    // A preview outside a dialog is drawn as a rounded card
    val containerModifier = if (state.isPreview && !state.inDialog) {
        // Compose applies modifiers in order, so the 16dp horizontal padding stays outside the
        // rounded fill. The clip then trims children such as the header image to the same medium
        // shape.
        Modifier
            .padding(horizontal = 16.dp)
            .background(backgroundColor, LocalShapes.current.medium)
            .clip(LocalShapes.current.medium)
    } else {
        // List and dialog modes fill edge to edge and reserve 16dp below all content, including
        // the trailing content slot.
        Modifier
            .background(backgroundColor)
            .padding(bottom = 16.dp)
    }

    // The caller's modifier is chained after the mode's modifier, so it acts inside that padding
    // and background.
    Column(
        modifier = containerModifier.then(modifier),
    ) {
        // Null title, description and date become empty strings, so their Text elements are still
        // laid out and keep their spacing.
        val headLine = state.title ?: ""
        val description = state.description ?: ""
        val date = state.dateText ?: ""
        // List and preview modes both get 16dp on every side. Dialog mode gets a 40dp top, 16dp at
        // the sides and no bottom padding.
        val contentPadding = if (!state.inDialog && !state.isPreview) {
            Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)
        } else if (!state.inDialog) {
            Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)
        } else {
            Modifier.padding(start = 16.dp, top = 40.dp, end = 16.dp)
        }

        Column(
            modifier = Modifier.clickable(enabled = !state.inDialog) {
                state.onClick?.invoke()
            }
        ) {
            // The header image appears only in preview or dialog mode, and only when imageUrl is
            // non-null. Its 2:1 ratio with Crop makes a 360dp-wide view 180dp tall.
            if (state.isPreview || state.inDialog) {
                state.imageUrl?.let {
                    AsyncImage(
                        model = it,
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth().aspectRatio(2f),
                        contentScale = ContentScale.Crop
                    )
                }
            }

            Column(
                modifier = Modifier.then(contentPadding)
            ) {
                Row(
                    modifier = Modifier.padding(bottom = 8.dp).fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The weight makes the date take all width left over by the push controls,
                    // which pushes the bell and switch to the end.
                    Text(
                        text = date,
                        modifier = Modifier.weight(1f),
                        color = AppTheme.colors.content.primary,
                        style = AppTheme.typography.caption
                    )

                    // Push controls need both non-dialog mode and a non-null pushTopicId.
                    if (!state.inDialog && state.pushTopicId != null) {
                        Row(
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The bell is drawn filled or unfilled to match the current
                            // subscription flag.
                            Icon(
                                painter = painterResource(
                                    if (state.isSubscribedToPush) R.drawable.ic_bell_filled else R.drawable.ic_bell_unfilled
                                ),
                                contentDescription = null,
                                modifier = Modifier.size(16.dp),
                                tint = AppTheme.colors.content.primary
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                            // The switch is controlled: checked always mirrors the state. A toggle
                            // only reports the new value, so the switch moves only after the
                            // caller supplies a state with isSubscribedToPush changed, and it
                            // stays put if onSubscribedToPush is null.
                            Switch(
                                    checked = state.isSubscribedToPush,
                                    onCheckedChange = {
                                        state.onSubscribedToPush?.invoke(it)
                                    }
                            )
                        }
                    }
                }

                // Dialog mode uses the larger headline and body styles, while list and preview
                // modes use title and bodySmall.
                val titleStyle = if (state.inDialog) {
                    AppTheme.typography.headline
                } else {
                    AppTheme.typography.title
                }
                val descriptionStyle = if (state.inDialog) {
                    AppTheme.typography.body
                } else {
                    AppTheme.typography.bodySmall
                }

                Text(
                    text = headLine,
                    modifier = Modifier.padding(bottom = if (!state.inDialog) 4.dp else 8.dp),
                    color = AppTheme.colors.content.primary,
                    style = titleStyle
                )
                // Outside a dialog the description is cut to three lines with an ellipsis.
                // Int.MAX_VALUE lifts the limit in dialog mode.
                Text(
                    text = description,
                    modifier = Modifier.padding(bottom = 4.dp),
                    color = AppTheme.colors.content.primary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = if (state.inDialog) Int.MAX_VALUE else 3,
                    style = descriptionStyle
                )

                if (!state.inDialog) {
                    // The underline is merged onto the theme's link style rather than replacing
                    // it.
                    Text(
                        text = stringResource(R.string.thematic_read_more),
                        color = AppTheme.colors.content.primary,
                        style = AppTheme.typography.link.merge(TextStyle(textDecoration = TextDecoration.Underline))
                    )

                }

                // The author row is shown only when both the name and the image URL are present.
                if (state.authorName != null && state.authorImageUrl != null) {
                    Row(
                        modifier = Modifier.padding(top = 16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The avatar ring uses the highlight colour in a dialog and the background
                        // colour elsewhere.
                        val avatarBorderColor = if (state.inDialog) {
                            AppTheme.colors.surfaces.highlight
                        } else {
                            AppTheme.colors.surfaces.background
                        }
                        // The placeholder drawable shows while the image loads and also when
                        // loading fails.
                        AsyncImage(
                            model = state.authorImageUrl,
                            contentDescription = null,
                            modifier = Modifier
                                .clip(AppTheme.shapes.circle)
                                .size(48.dp)
                                .border(2.dp, avatarBorderColor, AppTheme.shapes.circle),
                            placeholder = painterResource(R.drawable.ic_avatar_placeholder),
                            error = painterResource(R.drawable.ic_avatar_placeholder)
                        )
                        Text(
                            text = state.authorName ?: "",
                            modifier = Modifier.padding(start = 12.dp),
                            color = AppTheme.colors.content.primary,
                            style = AppTheme.typography.caption.merge(SpanStyle(fontWeight = FontWeight.Bold))
                        )
                    }
                }
            }
        }

        // The trailing content slot sits outside the clickable column, so taps on it never trigger
        // onClick. It is not shown in dialog mode.
        if (!state.inDialog) {
            state.content?.invoke()
        }

    }
}
