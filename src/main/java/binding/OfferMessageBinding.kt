package binding

import android.widget.ImageView
import android.widget.TextView
import ch.alpsoft.qoqa.ui.R
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.emoji.widget.EmojiTextView
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.altetor.qoqa.views.view.CountDownTextView
import nl.dionsegijn.konfetti.KonfettiView

/**
 * The view binding for view_offer_message.xml, filled by its view, which looks the views up itself.
 */
class OfferMessageBinding(
    private val rootView: ConstraintLayout,
    val messageContainer: ConstraintLayout,
    val lottie: LottieAnimationView,
    val image: ImageView,
    val particles: KonfettiView,
    val offerMessageRoot: ConstraintLayout,
    val subtitle: EmojiTextView,
    val subtitleCountdown: CountDownTextView,
    val title: EmojiTextView,
    val titleCountdown: CountDownTextView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    // OfferDetailView reads the same views under the layout's id names; the badge is looked up in the root.
    val offerMessageTitle: EmojiTextView get() = title
    val offerMessageSubtitle: EmojiTextView get() = subtitle
    val offerMessageImage: ImageView get() = image
    val offerMessageContainer: ConstraintLayout get() = messageContainer
    val offerMessageCountdown: CountDownTextView get() = subtitleCountdown
    val offerMessageNextOfferCountdown: CountDownTextView get() = titleCountdown
    val offerMessageBadge: TextView get() = rootView.findViewById(R.id.offerMessageBadge)
}
