package app.ui3

import androidx.transition.TransitionManager
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.view.CartButtonView
import utils.hide
import utils.show
import utils.toPx

class CartButtonUpdater(
	val cartButton: CartButtonView,
	val state: CartButtonView.State
) : Runnable {

	/**
	 * This is a Runnable so it can be posted to the button and run on its UI thread.
	 */
	override fun run() {
		cartButton.apply {
			val paddingHorizontal = 24.toPx()
			// The horizontal padding is reset on every run, so the 20dp padding that the collapsed
			// NEW state sets on all four sides does not carry over to other states.
			binding.root.setPadding(paddingHorizontal, 0, paddingHorizontal, 0)

			when (state) {
				CartButtonView.State.NEW -> {
					// set initial displays states
					// check if button is expanded
					if (isButtonExpanded) {
						// This animates the add view appearing when an expanded button enters NEW.
						TransitionManager.beginDelayedTransition(this, null)
						binding.add.show()
					} else {
						binding.add.hide()
						binding.root.apply {
							val padding = 20.toPx()
							setPadding(padding, padding, padding, padding)
						}
					}
					binding.ready.hide()
					binding.cancel.hide()
					// set button background
					binding.container.setBackgroundResource(R.drawable.background_cart_button)
				}

				CartButtonView.State.READY -> {
					binding.ready.show()
					binding.cancel.hide()
					binding.add.hide()
					// set button background
					binding.container.setBackgroundResource(R.drawable.background_cart_button)
				}

				CartButtonView.State.SOLDOUT -> {
					binding.ready.hide()
					binding.cancel.show()
					binding.add.hide()
					// set soldout button background
					binding.container.setBackgroundResource(R.drawable.background_cart_button_soldout)
				}
			}
		}
	}
}
