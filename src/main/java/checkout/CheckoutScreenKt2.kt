/*
 * Compose UI for the part of the checkout screen that adds more articles. checkoutOfferScreen
 * chooses between two branches. For a manual cart without an offer id, it shows a horizontally
 * scrolling row of offer space cards and a button that navigates to the offer or its spaces.
 * Otherwise it shows a single add-article button. For sushi offers, that button opens a loading
 * dialog and attaches a SushiStateObserver to the sushi state until the dialog is dismissed; for
 * every other offer it calls addNewArticle directly.
 */
package checkout

import app.deeplink.AnalyticsTracker
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import app.offer3.ActionButton
import app.offer3.ActionButtonState
import ch.alpsoft.qoqa.ui.R
import components.StandardButton
import app.ui.components.StandardButtonState
import design.AppTheme
import directions.OfferDirections
import app.widgets.IconKind
import media.MediaImage
import navigation.navigateSafely
import org.koin.androidx.compose.get
import app.models.LanguageModel
import sushi.SushiViewModel
import theme.LocalAppColors
import theme.LocalAppTypography
import app.support2.ViewUtils
import viewmodels.CheckoutViewModel
import app.viewmodel2.OfferSpaceViewModel

/**
 * Examples of the enabled rule: hasReachedMaxQuantity true gives false, null with two cart items
 * gives false, and null with cartItems null gives true.
 */
@Composable
public fun addNewArticleButton(
	state: CheckoutViewModel.CheckoutState,
	checkoutViewModel: CheckoutViewModel,
	activity: FragmentActivity,
	offerId: String?,
	analytics: AnalyticsTracker,
	language: String,
) {
	// Without the max quantity flag, adding is only allowed while the cart has no items
	val enabled = state.cart.hasReachedMaxQuantity?.let { !it } ?: state.cart.cartItems?.isEmpty() ?: true
	val context = LocalContext.current
	StandardButton(
		StandardButtonState(
			label = stringResource(R.string.checkout_add_new_article),
			icon = IconKind.ADD,
			enabled = enabled,
			variant = 2,
			isLoading = false,
			onClick = {
				if (enabled) {
					if (state.cart.offer?.isSushi == true) {
						// The view model is scoped to the activity, so this is the same
						// SushiViewModel instance that other activity-scoped callers get.
						val sushiViewModel = ViewModelProvider(activity)[SushiViewModel::class.java]
						// The observer is declared before the dialog so the dismiss lambda can
						// capture it, but it is assigned afterwards because its constructor needs
						// the dialog.
						var observer: SushiStateObserver? = null
						// The observer is detached again when the loading dialog goes away
						val dialog = ViewUtils.showLoadingDialog(context) {
							observer?.let { sushiViewModel.sushiState.removeObserver(it) }
						}
						observer = SushiStateObserver(
							dialog,
							sushiViewModel,
							context,
							analytics,
							offerId,
							checkoutViewModel,
							state,
							language,
						)
						// observeForever ignores lifecycle, so the observer stays attached until
						// the dialog's dismiss callback removes it.
						sushiViewModel.sushiState.observeForever(observer)
					} else {
						// Any offer that is not flagged as sushi, including a null offer, skips
						// the observer and loading dialog.
						checkoutViewModel.addNewArticle()
					}
				}
			},
		),
		Modifier
			.fillMaxWidth()
			.padding(horizontal = 16.dp),
	)
}

@Composable
public fun offerSpaces(
	state: CheckoutViewModel.CheckoutState,
	offerSpaceViewModel: OfferSpaceViewModel,
	onOfferSpaceClick: ((String) -> Unit)? = null,
	navController: NavController,
) {
	// Koin resolves the LanguageModel, whose language is used for each card's price range.
	val languageModel = get<LanguageModel>()
	Text(
		stringResource(R.string.checkout_add_new_article),
		style = LocalAppTypography.current.title,
		color = LocalAppColors.current.text.primary,
		modifier = Modifier
			.padding(
				start = 16.dp,
				end = 16.dp,
				bottom = 24.dp,
			),
	)
	BoxWithConstraints(
		modifier = Modifier
			.fillMaxWidth()
			.padding(bottom = 24.dp),
		propagateMinConstraints = true,
	) {
		// The row recomposes whenever uiState emits; a null state or a null list leaves only the
		// two edge spacers.
		val spaces =
			offerSpaceViewModel.uiState.collectAsState().value?.offerSpaces ?: emptyList()
		// Two cards share the width left after the paddings, the spacing and a peek of the next card
		val cardWidth = (maxWidth - 2 * 16.dp - 16.dp - 64.dp) / 2

		// With maxWidth 400.dp, cardWidth is (400 − 32 − 16 − 64) / 2 = 144.dp. IntrinsicSize.Max
		// together with each card's fillMaxHeight makes all cards as tall as the tallest one.
		Row(
			modifier = Modifier
				.horizontalScroll(rememberScrollState())
				.height(IntrinsicSize.Max),
			horizontalArrangement = Arrangement.spacedBy(8.dp),
		) {
			// This 8.dp spacer plus the 8.dp arrangement spacing put the first card 16.dp from the
			// edge, in line with the title padding.
			Spacer(modifier = Modifier.width(8.dp))
			spaces.forEach { space ->
				val image =
					space.productAttributeCategorie?.firstOrNull()?.attributes?.firstOrNull()?.image
				// Padding is applied before requiredWidth, so each card's outer width is cardWidth
				// plus 24.dp, for example 168.dp for a 144.dp content width.
				Column(
					modifier = Modifier
						.border(
							width = dimensionResource(R.dimen.stroke_medium),
							color = AppTheme.colors.border.subtle,
							shape = AppTheme.shapes.medium,
						)
						.clip(AppTheme.shapes.medium)
						.clickable(onClick = OfferSpaceClickListener(space, onOfferSpaceClick))
						.padding(12.dp)
						.requiredWidth(cardWidth)
						.fillMaxHeight(),
				) {
					if (image != null) {
						MediaImage(
							image,
							null,
							Modifier
								.aspectRatio(1.5f)
								.fillMaxWidth(),
							alignment = Alignment.Center,
							contentScale = ContentScale.Crop,
						)
						Spacer(modifier = Modifier.height(8.dp))
					}
					Text(
						text = buildAnnotatedString {
							withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
								// A null title or subtitle becomes empty, which can leave just the
								// separating space.
								append(space.title ?: "")
							}
							append(" ")
							append(space.subtitle ?: "")
						},
						color = AppTheme.colors.text.primary,
						overflow = TextOverflow.Ellipsis,
						maxLines = 3,
						style = AppTheme.typography.body,
					)
					val priceRange = space.priceRange(languageModel.language)
					// The price line is shown only when priceRange returns a value for the current
					// language.
					if (priceRange != null) {
						Text(
							text = priceRange,
							color = AppTheme.colors.text.primary,
							overflow = TextOverflow.Ellipsis,
							maxLines = 2,
							style = AppTheme.typography.label,
						)
					}
				}
			}
			Spacer(modifier = Modifier.width(8.dp))
		}
	}
	Box(
		modifier = Modifier
			.fillMaxWidth()
			.padding(horizontal = 16.dp),
	) {
		ActionButton(
			ActionButtonState(stringResource(R.string.see_all_products), null, false),
			onClick = {
				val cart = state.cart
				val offerSpacesCount = cart.offer?.offerSpacesCount ?: 1
				val offerId = cart.offer?.id
				val reservedStockBuyable = cart.offer?.policies?.isReservedStockBuyable == true
				val destination = if (offerSpacesCount > 1) {
					// A count of 3 leads to the offer spaces list. A count of 1, or a missing
					// offer (which defaults to 1), leads to toOffer. In both cases offerId is
					// passed through as is, even if null.
					OfferDirections.toOfferSpaces(
						offerId = offerId,
						reservedStockBuyable = reservedStockBuyable,
					)
				} else {
					OfferDirections.toOffer(
						offerId = offerId,
						reservedStockBuyable = reservedStockBuyable,
					)
				}
				navController.navigateSafely(destination)
			},
		)
	}
}

@Composable
public fun checkoutOfferScreen(
	state: CheckoutViewModel.CheckoutState,
	checkoutViewModel: CheckoutViewModel,
	offerSpaceViewModel: OfferSpaceViewModel,
	activity: FragmentActivity,
	offerId: String?,
	analytics: AnalyticsTracker,
	language: String,
	navController: NavController,
	isManualCart: Boolean,
	onOfferSpaceClick: ((String) -> Unit)? = null,
) {
	// Offer spaces are shown only when both conditions hold; a manual cart that has an offer id
	// still gets the add-article button.
	if (isManualCart && offerId == null) {
		offerSpaces(
			state,
			offerSpaceViewModel,
			onOfferSpaceClick,
			navController,
		)
	} else {
		addNewArticleButton(
			state,
			checkoutViewModel,
			activity,
			offerId,
			analytics,
			language,
		)
	}
}
