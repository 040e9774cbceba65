/*
 * A Runnable that applies a CartButtonView.State to a cart button when run. It first resets the
 * root's horizontal padding to 24dp. It then shows the left-hand child views that match the state
 * and hides the rest. Finally it picks the oval background: the sold-out drawable for SOLD_OUT,
 * the normal one otherwise.
 */
package app.ui3

import androidx.transition.TransitionManager
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.view.CartButtonView
import app.support2.hide
import app.support2.show
import app.support2.ViewUtils.toPx

class CartButtonUpdater(
	val cartButton: CartButtonView,
	val state: CartButtonView.State
) : Runnable {

	override fun run() {
		cartButton.apply {
			val paddingHorizontal = toPx(24)
			binding.root.setPadding(paddingHorizontal, 0, paddingHorizontal, 0)

			when (state) {
				CartButtonView.State.ADD_TO_CART -> {
					// set initial displays states
					// check if button is expanded
					if (CartButtonView.isButtonExpanded(this)) {
						// The delayed transition animates the leftAdd view becoming visible on an
						// expanded button instead of showing it at once.
						TransitionManager.beginDelayedTransition(this, null)
						binding.leftAdd.show()
					} else {
						binding.leftAdd.hide()
						binding.root.apply {
							// A collapsed button gets a uniform 20dp padding, which overrides the
							// 24dp horizontal padding set just above because it is applied later.
							val padding = toPx(20)
							setPadding(padding, padding, padding, padding)
						}
					}
					binding.leftLayout.hide()
					binding.leftSoldOut.hide()
					// set button background
					binding.ovalButton.setBackgroundResource(R.drawable.background_cart_button)
				}

				CartButtonView.State.CART_PENDING -> {
					binding.leftLayout.show()
					binding.leftSoldOut.hide()
					binding.leftAdd.hide()
					// set button background
					binding.ovalButton.setBackgroundResource(R.drawable.background_cart_button)
				}

				CartButtonView.State.SOLD_OUT -> {
					binding.leftLayout.hide()
					binding.leftSoldOut.show()
					binding.leftAdd.hide()
					// set soldout button background
					binding.ovalButton.setBackgroundResource(R.drawable.background_cart_button_soldout)
				}
			}
		}
	}
}
