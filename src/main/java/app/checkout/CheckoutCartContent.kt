/*
 * Builds the Compose body of the cart sheet from the checkout state. It paints the binding's
 * MotionLayout root in the theme's background colour. Then it stacks an optional cashback message,
 * an optional promotion banner and one product card per cart item. Each card's buttons are wired
 * to handler objects that call the view model, so all changes to the cart go back through it.
 */
package app.checkout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.motion.widget.MotionLayout
import app.binding.CartBinding
import app.screens.BaseFragment
import app.ui.components.CartItemState
import app.posts.ShowCashbackInlineMessage as CashbackInlineMessage
import app.posts.CashbackInlineMessageState
import app.ui.components.ProductCard
import app.posts.PromotionBanner
import colors.CheckoutTheme
import checkout2.CheckoutViewModel

@Composable
fun CheckoutCartContent(
	cartState: State<CheckoutViewModel.CheckoutState?>,
	layoutHolder: CartBinding,
	viewModel: CheckoutViewModel,
	contextProvider: BaseFragment
) {
	
	val background = CheckoutTheme.colors.background.primary
	
	// This runs on every recomposition, so the View root keeps the same colour as the Compose
	// column whenever the theme changes. The root view must be a MotionLayout, or the cast throws.
	layoutHolder.apply {
		(rootView as MotionLayout).setBackgroundColor(
			background.toArgb()
		)
	}
	
	Column(
		modifier = Modifier
			.background(background)
			.padding(
				start = 16.dp,
				end = 16.dp,
				bottom = 16.dp
			)
			.fillMaxWidth(),
	) {
		
		// A null state, cart or cashback skips the message entirely, and no spacing is left
		// behind.
		val cashback = cartState.value?.cart?.cashback
		
		cashback?.let {
			CashbackInlineMessage(
				CashbackInlineMessageState(null, it),
				Modifier.padding(
					top = 16.dp
				)
			)
		}
		
		// The banner shows only when informationBanner is non-null, yet PromotionBanner receives
		// the whole promotion object.
		cartState.value?.cart?.promotion
			?.informationBanner?.let {
				Spacer(Modifier.height(16.dp))
				PromotionBanner(
					cartState.value?.cart?.promotion, 0.dp,
					null, 0.dp
				)
			}
		
		// A null or empty item list draws no cards. Each card is preceded by its own 16dp spacer.
		cartState.value?.cart?.cartItems?.forEach { item ->
			Spacer(Modifier.height(16.dp))
			// A missing price or offer stock id becomes an empty string, and a missing quantity
			// becomes 0. The remove button uses DeleteOfferHandler, which takes off one unit. The
			// delete button uses RemoveOfferHandler, which calls removeFromCart. Adding is
			// disabled for every card at once when the cart reports hasReachedMaxQuantity.
			ProductCard(
				CartItemState(
					title = item.fullName,
					subtitle = null,
					price = item.monetizedLotPrice ?: "",
					quantity = item.lotQuantity ?: 0,
					offerStockId = item.offerStockId ?: "",
					warningMessage = item.message,
					imageUrl = item.imageUrl,
					onAddClick = OfferStockClickHandler(viewModel),
					onRemoveClick = DeleteOfferHandler(
						contextProvider,
						viewModel,
						cartState
					),
					onDeleteClick = RemoveOfferHandler(
						contextProvider,
						viewModel,
						cartState
					),
					addEnable = !(cartState.value?.cart?.hasReachedMaxQuantity ?: false),
					removeEnable = true,
					itemDetails = null,
					clickOnImage = null
				)
			)
		}
		
	}
}
