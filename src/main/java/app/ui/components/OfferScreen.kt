/*
 * Draws an offer card in Jetpack Compose from a single CardOfferState. OfferContent stacks the
 * card column and a top-end status indicator in one Box. Inside the column it shows either a
 * swipeable ImageGallery or a single image, overlays a comment badge, and then places OfferDetails
 * below the image area. The compact-versus-large decision is made once from state.size and passed
 * down as hasCheckout, which switches paddings and typography throughout. Clicks are forwarded to
 * the optional callbacks held in the state. The only remembered state is the pager position inside
 * ImageGallery.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import ch.alpsoft.qoqa.ui.R
import coil.compose.AsyncImage
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState
import colors.appColors as designColors
import colors.appShapes as designShapes
import colors.appTypography as designTypography
import colors.AppTheme

/**
 * Renders an offer card: the offer image (or an image gallery) with the
 * offer details laid over it, an optional count badge and a status
 * indicator in the top-end corner.
 *
 * @param state UI state to render.
 * @param modifier Modifier to apply to this composable.
 */
@Composable
fun OfferContent(
    state: CardOfferState,
    modifier: Modifier = Modifier
) {
    // The default (not large) size selects the compact layout. It changes the paddings here, in the
    // indicator and in OfferDetails.
    val isCheckout = state.size == CardOfferSize.DEFAULT

    // The column is inset from the end by 8 dp on a large card or 6 dp on a compact one, so the
    // outer Box extends slightly past the card's bordered edge.
    val endPadding = if (!isCheckout) { 8.dp } else { 6.dp }

    // A sold-out card (hasNoOffers) swaps the primary border colour for the secondary one; every
    // other card keeps the primary colour.
    val borderColor = if (!state.hasNoOffers) {
        AppTheme.colors.border.primary
    } else {
        AppTheme.colors.border.secondary
    }

    Box {
        // Modifier order matters here: padding comes first, so background and border are drawn
        // inside it. The clip comes before clickable, so the ripple follows the card shape. The
        // caller's modifier is appended last and applies inside the clickable card area.
        Column(
            modifier = Modifier
                .padding(end = endPadding)
                .background(designColors().background.primary, designShapes().card)
                .border(2.dp, borderColor, designShapes().card)
                .clip(designShapes().card)
                .clickable { state.onClick?.invoke() }
                .then(modifier)
        ) {
            Box {
                // Image URLs are packed into one string separated by "+", so "a.jpg+b.jpg" becomes
                // two gallery pages; a null sliderImages gives a null list.
                val illustrations = state.sliderImages?.split("+")
                // If the carousel A/B test is off or sliderImages is null, the card falls back to the single
                // imageUrl.
                if (state.isAbTestEnabled && !illustrations.isNullOrEmpty()) {
                    ImageGallery(illustrations)
                } else {
                    AsyncImage(
                        model = state.imageUrl,
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(1.6f)
                            .clip(designShapes().image),
                        contentScale = ContentScale.Crop
                    )
                }

                // The details are laid over the image, below a transparent area of the image's ratio
                Column {
                    // The overlay box uses the same 1.6 ratio as the image, so its BottomEnd
                    // corner lines up with the image's corner, and the details column begins
                    // exactly where the image ends.
                    Box(
                        modifier = Modifier
                            .aspectRatio(1.6f)
                            .background(Color.Transparent)
                    ) {
                        // The badge needs both the showCommentsCount flag and a non-null
                        // commentsCount; if either is missing, the overlay box stays empty.
                        if (state.showCommentsCount) {
                            val count = state.commentsCount
                            if (count != null) {
                                Row(
                                    modifier = Modifier
                                        .padding(end = 8.dp, bottom = 8.dp)
                                        .align(Alignment.BottomEnd),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // A zero count reaches the badge as null, while any other
                                    // value is passed through. Tapping the badge calls
                                    // onCommentClick rather than the card's onClick.
                                    BubbleBadge(
                                        CountTagState(
                                            count = if (count != 0) count else null,
                                            onClick = { state.onCommentClick?.invoke() }
                                        )
                                    )
                                }
                            }
                        }
                    }

                    OfferDetails(
                        state = state,
                        hasCheckout = isCheckout
                    )
                }
            }
        }

        // Status indicator in the top-end corner
        val nextOfferDate = state.startAt
        // The next-offer indicator is used only when startAt exists and isAfterNow reports it as
        // later than now. OfferDetails applies the opposite test to decide when to show the gauge.
        val showNextOffer = nextOfferDate != null && nextOfferDate.isAfterNow()
        // The corners follow a fixed priority: an upcoming start wins over sold-out, and the
        // availability caption is considered only when neither of those applies. showIndicator
        // records whether one of the first two was drawn.
        val showIndicator = if (showNextOffer) {
            // The upcoming-offer indicator receives the start date, the LIGHT type, a flag that is
            // true for large cards, and the localized "next offer" label. It is inset 10 dp from
            // the corner on compact cards and 16 dp on large ones.
            renderCardOffer(
                OfferIndicatorState(
                    nextOfferDate,
                    OfferIndicatorType.LIGHT,
                    !isCheckout,
                    stringResource(R.string.next_offer_in_indicator)
                ),
                Modifier
                    .align(Alignment.TopEnd)
                    .padding(if (isCheckout) { 10.dp } else { 16.dp })
            )
            true
        } else if (state.hasNoOffers) {
            // The sold-out indicator has no date and uses the DARK type, with the same corner
            // insets as the upcoming-offer indicator.
            renderCardOffer(
                OfferIndicatorState(
                    null,
                    OfferIndicatorType.DARK,
                    !isCheckout,
                    stringResource(R.string.soldout_offer_indicator)
                ),
                Modifier
                    .align(Alignment.TopEnd)
                    .padding(if (isCheckout) { 10.dp } else { 16.dp })
            )
            true
        } else {
            false
        }
        if (!showIndicator) {
            // The free-text availability caption appears only when otherLocalText is not null and
            // not blank.
            val availabilityCaption = state.otherLocalText
            if (!availabilityCaption.isNullOrBlank()) {
                renderCardOffer(
                    OfferIndicatorState(
                        null,
                        OfferIndicatorType.DARK,
                        !isCheckout,
                        availabilityCaption
                    ),
                    Modifier
                        .align(Alignment.TopEnd)
                        .padding(
                            when {
                                isCheckout && showIndicator -> 42.dp
                                isCheckout && !showIndicator -> 10.dp
                                !isCheckout && showIndicator -> 62.dp
                                else -> 16.dp
                            }
                        )
                )
            }
        }
    }
}

/**
 * Renders an offer gallery using a swipable pager UI with a page indicator.
 *
 * @param illustrations List of image URLs to display in the gallery.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun ImageGallery(illustrations: List<String>) {
    // The same pager state drives both the pager and the indicator, so the highlighted dot follows
    // the page the user has swiped to.
    val pagerState = rememberPagerState()
    Box {
        HorizontalPager(
            count = illustrations.size,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.6f)
                .clip(AppTheme.shapes.image),
            state = pagerState
        ) {
            // The lambda parameter is the page index, running from 0 to illustrations.size - 1, so
            // each page loads its own URL, cropped to the card's 1.6 ratio.
            AsyncImage(
                model = illustrations[it],
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth()
                    .aspectRatio(1.6f),
                contentScale = ContentScale.Crop
            )
        }
        // The indicator is drawn after the pager in the same Box, so it sits on top of the images,
        // centred 8 dp above the bottom edge.
        HorizontalPagerIndicator(
            pagerState = pagerState,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 8.dp),
            activeColor = AppTheme.colors.accent.primary,
            inactiveColor = Color(0xB3A8A8A8)
        )
    }
}

/**
 * Renders the text block under the image. Title and price always appear when they are non-null.
 * When the offer is not sold out, the subtitle follows, then (on large cards only) the
 * struck-through regular price. Once the start time has passed, an availability gauge is added,
 * and a large card also gets a stock-percentage and countdown row. A true hasCheckout selects
 * smaller type styles, 12 dp side padding instead of 16 dp, and tighter spacing.
 */
@Composable
fun OfferDetails(
    state: CardOfferState,
    hasCheckout: Boolean,
) {
    val textColor = designColors().text.primary
    val horizontalPadding = if (hasCheckout) { 12.dp } else { 16.dp }
    Column(
        modifier = Modifier
            .background(designColors().background.primary)
            .padding(start = horizontalPadding, top = 0.dp, end = horizontalPadding, bottom = 16.dp)
    ) {
        // A null title or price simply omits that line; there are no placeholders.
        state.title?.let {
            Text(
                modifier = Modifier
                    .padding(top = 8.dp),
                text = it,
                color = textColor,
                style = if (hasCheckout) { designTypography().subtitle } else { designTypography().headline }
            )
        }
        // The price has no top padding, so it sits directly under the title, and it is cut off
        // with an ellipsis after two lines.
        state.price?.let {
            Text(
                modifier = Modifier
                    .padding(top = 0.dp),
                text = it,
                color = textColor,
                style = if (hasCheckout) { designTypography().body } else { designTypography().title },
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
        // A sold-out offer keeps its title and price but drops the description, the regular
        // price and the availability gauge.
        if (!state.hasNoOffers) {
            // The subtitle's top gap is 8 dp on large cards and 4 dp on compact ones.
            state.subtitle?.let {
                Text(
                    modifier = Modifier
                        .padding(top = if (!hasCheckout) { 8.dp } else { 4.dp }),
                    text = it,
                    color = textColor,
                    style = if (hasCheckout) { designTypography().caption } else { designTypography().subtitle }
                )
            }
            // Only a large card shows the struck-through regular price and the stock row below the
            // gauge.
            if (state.size == CardOfferSize.LARGE) {
                state.regularPrice?.let {
                    Text(
                        text = it,
                        color = textColor,
                        style = designTypography().title.copy(textDecoration = TextDecoration.LineThrough),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
            }
            val nextOfferDate = state.startAt
            // The gauge appears only for an offer whose known start is not after now. A null
            // startAt shows neither this gauge nor OfferContent's next-offer indicator.
            if (nextOfferDate != null && !nextOfferDate.isAfterNow()) {
                Spacer(modifier = Modifier.height(if (hasCheckout) 8.dp else 16.dp))
                val finiteAvailability = state.remainingPercent
                // A missing remainingPercent is drawn as an empty gauge (0f) rather than hiding
                // it.
                Gauge(
                    GaugeState(finiteAvailability ?: 0f)
                )
                if (state.size == CardOfferSize.LARGE) {
                    Row(
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        Text(
                            text = buildAnnotatedString {
                                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                                    // The percentage is truncated, not rounded, before display, so
                                    // 42.7f shows as "42" in bold, followed by the localized
                                    // stock-available text.
                                    append((finiteAvailability?.toInt() ?: 0).toString())
                                }
                                append(stringResource(R.string.stock_available_percent))
                            },
                            color = textColor,
                            style = designTypography().body
                        )
                        // The countdown runs toward endAt and uses the same text colour as the
                        // rest of the block, with caption typography.
                        Countdown(
                            CountdownTextState(state.endAt, null, textColor, designTypography().caption, true)
                        )
                    }
                }
            }
        }
    }
}
