package binding

import android.widget.ImageView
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
}
