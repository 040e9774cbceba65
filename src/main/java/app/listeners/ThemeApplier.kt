/*
 * Re-colors an offer detail info row for night or day mode. It first starts a delayed transition
 * on the row's view that plays a fade-out and then a fade-in in sequence. Each branch sets the row
 * background, text colors, icon tints and separator colors, and toggles the social bar's own
 * nightMode flag. Run it on the thread that owns the views, since it changes them directly.
 */
package app.listeners

import android.graphics.Color
import android.view.ViewGroup
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet as c0_2

class ThemeApplier(private val holder: OfferDetailAdapter.OfferDetailInfoViewHolder, private val nightMode: Boolean) : Runnable {
    override fun run() {
        // The row view is cast to ViewGroup, so a row whose root is not a ViewGroup throws
        // ClassCastException here.
        holder.itemView.let { parent ->
            TransitionManager.beginDelayedTransition(
                parent as ViewGroup,
                c0_2().also { transition ->
                    transition.ordering = c0_2.ORDERING_SEQUENTIAL
                    // ORDERING_SEQUENTIAL makes the fade-out finish before the fade-in starts.
                    transition.addTransition(Fade(Fade.OUT))
                    transition.addTransition(Fade(Fade.IN))
                })
            holder.binding.let { binding ->
                if (nightMode) {
                    // Night mode uses one shared color for the price, delivery and call-to-action
                    // texts. It uses a separate color for the catchline, another for the three
                    // icon tints and another for the separators.
                    parent.setBackgroundColor(Color.BLACK)
                    binding.lowestPriceText.setTextColor(Color.parseColor("#BFBFBF"))
                    binding.depositPrice.setTextColor(Color.parseColor("#BFBFBF"))
                    binding.activationPrice.setTextColor(Color.parseColor("#BFBFBF"))
                    binding.priceWarningText.setTextColor(Color.parseColor("#BFBFBF"))
                    binding.deliveryTaxText.setTextColor(Color.parseColor("#BFBFBF"))
                    binding.deliveryDateText.setTextColor(Color.parseColor("#BFBFBF"))
                    binding.deliveryInfoCTA.setTextColor(Color.parseColor("#BFBFBF"))
                    binding.offerDetailInfoCatchline.setTextColor(Color.parseColor("#9d9d9f"))
                    binding.shippingImage.setColorFilter(Color.parseColor("#ABABAB"))
                    binding.calendarImage.setColorFilter(Color.parseColor("#ABABAB"))
                    binding.deliveryInfoImage.setColorFilter(Color.parseColor("#ABABAB"))
                    binding.splitBar5.setBackgroundColor(Color.parseColor("#575757"))
                    // The social bar takes a mode flag rather than colors, so its own styling
                    // follows from this value.
                    binding.offerDetailInfoSocialBar.nightMode = true
                    binding.separatorShippingSocialBar.setBackgroundColor(Color.parseColor("#575757"))
                    holder.binding.separatorSocialBarNextOffer.setBackgroundColor(Color.parseColor("#575757"))
                } else if (!nightMode) {
                    // Day mode styles exactly the same views as the night branch. Any view added
                    // to one branch needs a matching line here, or it keeps the previous mode's
                    // color.
                    parent.setBackgroundColor(Color.WHITE)
                    binding.lowestPriceText.setTextColor(Color.parseColor("#2D2D2D"))
                    binding.depositPrice.setTextColor(Color.parseColor("#2D2D2D"))
                    binding.activationPrice.setTextColor(Color.parseColor("#2D2D2D"))
                    binding.priceWarningText.setTextColor(Color.parseColor("#2D2D2D"))
                    binding.deliveryTaxText.setTextColor(Color.parseColor("#2D2D2D"))
                    binding.deliveryDateText.setTextColor(Color.parseColor("#2D2D2D"))
                    binding.deliveryInfoCTA.setTextColor(Color.parseColor("#2D2D2D"))
                    binding.offerDetailInfoCatchline.setTextColor(Color.parseColor("#57585a"))
                    binding.shippingImage.setColorFilter(Color.parseColor("#585858"))
                    binding.calendarImage.setColorFilter(Color.parseColor("#585858"))
                    binding.deliveryInfoImage.setColorFilter(Color.parseColor("#585858"))
                    binding.splitBar5.setBackgroundColor(Color.parseColor("#DEDEDE"))
                    holder.binding.offerDetailInfoSocialBar.nightMode = false
                    holder.binding.separatorShippingSocialBar.setBackgroundColor(Color.parseColor("#F4F4F4"))
                    holder.binding.separatorSocialBarNextOffer.setBackgroundColor(Color.parseColor("#F4F4F4"))
                }
            }
        }
    }
}
