package app.listeners

import android.graphics.Color
import android.view.ViewGroup
import b7.b0_2
import b7.c0_2
import b7.i_2

/**
 * Recolors one offer-detail info row for night or day mode; it touches views, so run it on the
 * main thread.
 */
class ThemeApplier(private val holder: OfferDetailAdapter.OfferDetailInfoViewHolder, private val nightMode: Boolean) : Runnable {
    override fun run() {
        holder.itemView.let { parent ->
            b0_2.a(
                parent as ViewGroup,
                c0_2().also { transition ->
                    transition.Q(1)
                    transition.M(i_2(2))
                    transition.M(i_2(1))
                })
            holder.binding.let { binding ->
                if (nightMode) {
                    parent.setBackgroundColor(Color.BLACK)
                    binding.titleText.setTextColor(Color.parseColor("#BFBFBF"))
                    binding.subtitleText.setTextColor(Color.parseColor("#BFBFBF"))
                    binding.labelText.setTextColor(Color.parseColor("#BFBFBF"))
                    binding.descriptionText.setTextColor(Color.parseColor("#BFBFBF"))
                    binding.detailText.setTextColor(Color.parseColor("#BFBFBF"))
                    binding.moreText.setTextColor(Color.parseColor("#BFBFBF"))
                    binding.infoText.setTextColor(Color.parseColor("#BFBFBF"))
                    // Hint text takes a dimmer gray than the other text, in both modes.
                    binding.hintText.setTextColor(Color.parseColor("#9d9d9f"))
                    binding.leadingIcon.setColorFilter(Color.parseColor("#ABABAB"))
                    binding.trailingIcon.setColorFilter(Color.parseColor("#ABABAB"))
                    binding.chevronIcon.setColorFilter(Color.parseColor("#ABABAB"))
                    binding.divider.setBackgroundColor(Color.parseColor("#575757"))
                    // contentView is switched through its own night-mode setter rather than
                    // recolored here.
                    binding.contentView.setNightMode(true)
                    binding.headerBackground.setBackgroundColor(Color.parseColor("#575757"))
                    holder.binding.footerBackground.setBackgroundColor(Color.parseColor("#575757"))
                } else if (!nightMode) {
                    // Day: white background, near-black text, gray icons, and light-gray divider,
                    // header and footer.
                    parent.setBackgroundColor(Color.WHITE)
                    binding.titleText.setTextColor(Color.parseColor("#2D2D2D"))
                    binding.subtitleText.setTextColor(Color.parseColor("#2D2D2D"))
                    binding.descriptionText.setTextColor(Color.parseColor("#2D2D2D"))
                    binding.detailText.setTextColor(Color.parseColor("#2D2D2D"))
                    binding.moreText.setTextColor(Color.parseColor("#2D2D2D"))
                    binding.infoText.setTextColor(Color.parseColor("#2D2D2D"))
                    binding.hintText.setTextColor(Color.parseColor("#57585a"))
                    binding.leadingIcon.setColorFilter(Color.parseColor("#585858"))
                    binding.trailingIcon.setColorFilter(Color.parseColor("#585858"))
                    binding.chevronIcon.setColorFilter(Color.parseColor("#585858"))
                    binding.divider.setBackgroundColor(Color.parseColor("#DEDEDE"))
                    holder.binding.contentView.setNightMode(false)
                    holder.binding.headerBackground.setBackgroundColor(Color.parseColor("#F4F4F4"))
                    holder.binding.footerBackground.setBackgroundColor(Color.parseColor("#F4F4F4"))
                }
            }
        }
    }
}
