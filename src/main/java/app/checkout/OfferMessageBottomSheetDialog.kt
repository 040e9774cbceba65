/*
 * Shows a celebration bottom sheet in one of two modes chosen in onViewCreated: with an
 * announcementId it shows a progress dialog, fetches the announcement for the current language and
 * binds it through bindAnnouncement; otherwise it fills the views straight from the title,
 * subtitle, content, image, animation and confetti fields. Factory.create sets those fields before
 * the sheet is shown, and onSaveInstanceState and onCreate carry them across recreation under
 * matching keys. Views come from a hand-built CelebrationBinding that is inflated the first time
 * binding is read. In announcement mode a push-topic switch is also shown and kept in step with
 * AlertsRepository.
 */
package app.checkout

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.emoji.widget.EmojiTextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.binding.CelebrationBinding
import app.models.AlertsRepository
import app.models.LanguageDependencies
import app.models.UserModel
import app.support2.PrettyTimeFormatter
import app.support2.ViewUtils
import utils.gone
import utils.visible
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.Announcement
import coil.imageLoader
import coil.request.ImageRequest
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.altetor.qoqa.views.view.PushLineView
import kotlin.jvm.internal.Ref
import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.ParticleSystem
import nl.dionsegijn.konfetti.emitters.StreamEmitter
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size
import androidx.viewbinding.ViewBindings
import org.koin.android.ext.android.get
import timber.log.Timber

/**
 * Everything shown is read from the fields when onViewCreated runs, so the fields must be set
 * before the fragment is shown.
 */
class OfferMessageBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Configures a new instance through its public fields, not an arguments bundle, so these
     * values survive recreation only through the save and restore keys below. A null
     * confettiIconRes means no confetti is shown.
     */
    object Factory {

        @JvmStatic
        fun create(
            title: String?,
            subtitle: String?,
            content: String?,
            @DrawableRes backgroundImageRes: Int?,
            animationName: String?,
            announcementId: String?,
            confettiIconRes: Int? = null
        ): OfferMessageBottomSheetDialog {
            val bottomDialog = OfferMessageBottomSheetDialog()
            bottomDialog.title = title
            bottomDialog.subtitle = subtitle
            bottomDialog.content = content
            bottomDialog.backgroundImageRes = backgroundImageRes
            bottomDialog.animationName = animationName
            bottomDialog.announcementId = announcementId
            bottomDialog.confettiIconRes = confettiIconRes

            return bottomDialog
        }
    }

    companion object {

        /**
         * Called from the fetch coroutine in onViewCreated. The views, the push line and the two
         * extra coroutines are touched only while the fragment is at least STARTED, so an
         * announcement that arrives below that state is dropped and nothing is bound.
         */
        private fun bindAnnouncement(fragment: OfferMessageBottomSheetDialog, announcement: Announcement) {
            if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                val backgroundImage = fragment.binding.backgroundImage
                val imageLoader = backgroundImage.context.imageLoader
                // Coil loads announcementImageUrl into backgroundImage asynchronously after
                // enqueue. The call returns at once, so the text below is bound before the image
                // appears.
                val request = ImageRequest.Builder(backgroundImage.context)
                request.data(announcement.announcementImageUrl)
                request.target(backgroundImage)
                // The error drawable to display.
                // Only the error drawable is set here; the image itself comes from
                // announcementImageUrl.
                request.error(R.drawable.modal_qoqa)
                imageLoader.enqueue(request.build())
                fragment.binding.title.text = announcement.title
                ViewUtils.setFormattedText(fragment.binding.content, announcement.content)
                // LinkMovementMethod makes link spans inside the formatted content respond to
                // taps.
                fragment.binding.content.movementMethod = LinkMovementMethod.getInstance()

                // display website name and date
                fragment.binding.subtitle.text = listOf(
                    announcement.websiteName,
                    announcement.startAt?.let {
                        // The date entry is null when startAt is null. Null and blank entries are
                        // then dropped and the rest joined with ", ", so a missing date leaves
                        // only the website name, and if both are missing the subtitle is empty.
                        val date = PrettyTimeFormatter.formatTimeAgo(it, fragment.requireContext(), false)
                        date
                    },
                ).filterNot { it?.isBlank() ?: true }.joinToString(", ")


                // A null context counts as light mode because the comparison with true fails. Both
                // branches set the root and all three text colors, so the result never falls back
                // on layout defaults.
                if (fragment.context?.let { ViewUtils.isDarkMode(it) } == true) {
                    fragment.binding.root.setBackgroundColor(Color.BLACK)
                    fragment.binding.subtitle.setTextColor(Color.parseColor("#d0d0d0"))
                    fragment.binding.title.setTextColor(Color.WHITE)
                    fragment.binding.content.setTextColor(Color.WHITE)
                } else {
                    fragment.binding.root.setBackgroundColor(Color.WHITE)
                    fragment.binding.subtitle.setTextColor(Color.parseColor("#505050"))
                    fragment.binding.title.setTextColor(Color.BLACK)
                    fragment.binding.content.setTextColor(Color.BLACK)
                }

                // The push line takes the same dark-mode decision, evaluated again with the same
                // null-context rule.
                fragment.binding.notificationPushLine.setDarkMode(fragment.context?.let { ViewUtils.isDarkMode(it) } == true)

                // Without a pushTopicId the push line keeps its inflated visibility and no
                // subscription work starts.
                announcement.pushTopicId?.let { pushTopicId ->
                    val userModel = fragment.get<UserModel>()
                    val alertsRepository =
                        fragment.get<AlertsRepository>()

                    fragment.binding.notificationPushLine.text =
                        fragment.resources.getText(R.string.announcement_push_event)

                    fragment.binding.notificationPushLine.visible()

                    // launchWhenStarted suspends the block while the lifecycle is below STARTED.
                    // PushTopicSubscriptionTask is invoked with the fragment, both models, the
                    // topic id and the announcement.
                    fragment.lifecycleScope.launchWhenStarted {
                        PushTopicSubscriptionTask(fragment, userModel, alertsRepository, pushTopicId, announcement)()
                    }
                }
                // Reflect an existing subscription in the switch.
                announcement.pushTopicId?.let { pushTopicId ->
                    fragment.lifecycleScope.launchWhenStarted {

                        // This runs as a coroutine separate from the task above. A failing lookup
                        // is logged and leaves the switch unchanged, and this block only ever
                        // turns the switch on, never off.
                        try {
                            val alertsRepository = fragment.get<AlertsRepository>()

                            if (alertsRepository.pushTopicService.containsAddress(pushTopicId)) {
                                fragment.binding.notificationPushLine.binding.pushLineSwitch.isChecked = true
                            }
                        } catch (ex: Exception) {
                            Timber.e(ex)
                        }
                    }
                }
            }
        }
    }

    /**
     * These are display inputs, and null means the element is absent. When announcementId is
     * non-null, onViewCreated reads none of the others.
     */
    var title: String? = null
    var subtitle: String? = null
    var content: String? = null
    var backgroundImageRes: Int? = null
    var confettiIconRes: Int? = null
    var animationName: String? = null
    var announcementId: String? = null

    /**
     * Koin resolves this on the first .value, which happens only inside the announcement
     * coroutine, so local-mode sheets never create it.
     */
    val viewModel: Lazy<LanguageDependencies> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<LanguageDependencies>()
    }
    /**
     * Each required child is looked up in a fixed order, and missingId is advanced before every
     * lookup, so the exception names the first absent id. For example, if backgroundImage and
     * content exist but dialogOfferMessageLayout does not, the message names
     * dialogOfferMessageLayout. NONE skips locking; every access shown here comes from lifecycle
     * callbacks or lifecycleScope coroutines on the main thread.
     */
    val binding: CelebrationBinding by lazy(LazyThreadSafetyMode.NONE) {
        val inflater = layoutInflater
        // The view is inflated without a parent, so the root's own layout_ attributes are not
        // applied at this point.
        val view = inflater.inflate(R.layout.dialog_offer_message, null, false)
        // Id reported when a required child view is missing.
        var missingId = R.id.backgroundImage
        val backgroundImageView = ViewBindings.findChildViewById<View>(view, R.id.backgroundImage) as ImageView?
        if (backgroundImageView != null) {
            missingId = R.id.content
            val contentView = ViewBindings.findChildViewById<View>(view, R.id.content) as EmojiTextView?
            if (contentView != null) {
                missingId = R.id.dialogOfferMessageLayout
                // This layout is only checked for presence; it is not passed into the binding.
                if ((ViewBindings.findChildViewById<View>(view, R.id.dialogOfferMessageLayout) as ConstraintLayout?) != null) {
                    missingId = R.id.lottieAnimation
                    val lottieView = ViewBindings.findChildViewById<View>(view, R.id.lottieAnimation) as LottieAnimationView?
                    if (lottieView != null) {
                        missingId = R.id.modaleClose
                        val closeView = ViewBindings.findChildViewById<View>(view, R.id.modaleClose) as ImageView?
                        if (closeView != null) {
                            missingId = R.id.modaleParticles
                            val particlesView = ViewBindings.findChildViewById<View>(view, R.id.modaleParticles) as KonfettiView?
                            if (particlesView != null) {
                                missingId = R.id.notificationPushLine
                                val pushLineView = ViewBindings.findChildViewById<View>(view, R.id.notificationPushLine) as PushLineView?
                                if (pushLineView != null) {
                                    missingId = R.id.subtitle
                                    val subtitleView = ViewBindings.findChildViewById<View>(view, R.id.subtitle) as TextView?
                                    if (subtitleView != null) {
                                        missingId = R.id.title
                                        val titleView = ViewBindings.findChildViewById<View>(view, R.id.title) as EmojiTextView?
                                        if (titleView != null) {
                                            // The root is cast to ConstraintLayout, so the
                                            // inflated layout's root must be one.
                                            return@lazy CelebrationBinding(
                                                view as ConstraintLayout, backgroundImageView, contentView,
                                                lottieView, closeView, particlesView, pushLineView,
                                                subtitleView, titleView
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/name of the first missing id.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }


    /**
     * setStyle has to run before the dialog is created for the theme to apply, which is why it
     * sits in onCreate.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetStatusMessage)
        // A saved bundle means the fragment is being recreated; Factory is not run again, so the
        // fields start null and are filled only from these keys.
        if (bundle != null) {
            title = bundle.getString("title")
            subtitle = bundle.getString("subtitle")
            content = bundle.getString("content")
            // Ints are stored only when they are non-null, so containsKey tells a missing value
            // from a real 0; without the check getInt would return 0.
            backgroundImageRes = if (bundle.containsKey("backgroundImageRes")) bundle.getInt("backgroundImageRes") else null
            confettiIconRes = if (bundle.containsKey("confettiIconRes")) bundle.getInt("confettiIconRes") else null
            animationName = bundle.getString("animationName")
            announcementId = bundle.getString("announcementId")
        }
    }

    /**
     * The keys must match those read in onCreate exactly, or that value is lost after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("title", title)
        outState.putString("subtitle", subtitle)
        outState.putString("content", content)
        // Null ints are skipped rather than stored, and onCreate reads a missing key back as null.
        backgroundImageRes?.let { outState.putInt("backgroundImageRes", it) }
        confettiIconRes?.let { outState.putInt("confettiIconRes", it) }
        outState.putString("animationName", animationName)
        outState.putString("announcementId", announcementId)
    }

    /**
     * The first call inflates the binding; later calls return the same root view.
     */
    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The close icon dismisses the sheet in both modes.
        binding.modaleClose.setOnClickListener {
            dismiss()
        }

        when {
            // On the remote path a progress dialog covers the fetch; it is dismissed when an
            // announcement arrives or the fetch throws.
            announcementId != null -> {
                // The holder is handed to ReleaseDialogAction before the job exists and is filled
                // with the launched job in the assignment below, so the action sees the job only
                // through this holder.
                val deferred = Ref.ObjectRef<Any?>()
                val exceptionHandler = ReleaseDialogAction(deferred)

                val dialog: Dialog = ViewUtils.showProgressDialog(context, exceptionHandler)

                deferred.element =
                    lifecycleScope.launchWhenStarted {

                        try {
                            // announcementId is a mutable property, so it is read into a local
                            // before use, and a null value ends the coroutine.
                            val id = announcementId ?: return@launchWhenStarted
                            val repository: LanguageDependencies = viewModel.value

                            // The request uses the language that is current when the coroutine
                            // runs, not when the sheet was created.
                            repository.api.getAnnouncement(
                                id,
                                repository.language.currentLanguage
                            )?.let { announcement ->
                                ViewUtils.dismissSafely(dialog)

                                // Dismissal comes before binding, so the progress dialog is gone
                                // even when bindAnnouncement binds nothing.
                                bindAnnouncement(fragment = this@OfferMessageBottomSheetDialog, announcement)
                            }
                        } catch (e: Exception) {
                            // Any failure during the fetch closes the progress dialog and leaves
                            // the views as inflated.
                            ViewUtils.dismissSafely(dialog)
                        }
                    }
            }

            else -> {
                binding.title.text = title
                binding.subtitle.text = subtitle
                // A null or blank subtitle is removed from the layout with gone, and the title
                // gets a top padding of 14 dp converted to pixels instead. For example, a subtitle
                // of "  " hides the line.
                if (subtitle == null || subtitle?.isBlank() == true) {
                    binding.subtitle.gone()
                    binding.title.setPadding(0, ViewUtils.dpToPx(14), 0, 0)
                }

                ViewUtils.setFormattedText(binding.content, content)
                binding.content.movementMethod = LinkMovementMethod.getInstance()

                // Coil loads the resource id held in backgroundImageRes; unlike the announcement
                // path, no error drawable is set.
                val backgroundImage = binding.backgroundImage
                val imageLoader = backgroundImage.context.imageLoader
                val request = ImageRequest.Builder(backgroundImage.context)
                request.data(backgroundImageRes)
                request.target(backgroundImage)
                imageLoader.enqueue(request.build())

                animationName?.let {
                    // The asset name is rewritten before loading, so "win.json" loads
                    // "win_full.json". Every occurrence of ".json" is replaced, and a name without
                    // it is used unchanged.
                    binding.lottieAnimation.setAnimation(it.replace(".json", "_full.json"))
                    val lottie = binding.lottieAnimation
                    lottie.playAnimation()
                }


                // Show confetti if set.
                confettiIconRes?.let { iconRes ->
                    val drawable = context?.let {
                        // drawable is null when context is null or the lookup finds nothing, and then
                        // no confetti is shown.
                        d0.a_2.a(it, iconRes)
                    }

                    // Confetti starts only when a drawable was found, and the ParticleSystem draws
                    // into modaleParticles.
                    if (drawable != null) {
                        binding.modaleParticles.apply {
                            val party = ParticleSystem(this)
                            // Passing false keeps the drawable's own colors instead of tinting it.
                            party.addShapes(Shape.DrawableShape(drawable, false))
                            // setPosition takes a minimum and maximum x and y, so particles start
                            // anywhere from x 500 to 850 at y 0.
                            party.setPosition(500f, 850f, 0f, 0f)
                            // Emission directions range over 0 to 180 degrees.
                            party.setDirection(0.0, 180.0)
                            party.setSpeed(1f, 1.8f)
                            party.setFadeOutEnabled(true)
                            party.setGravity(0.02f)
                            party.setAccelerationEnabled(true)
                            party.setDelay(0L)
                            // 1.7f / 10 evaluates to 0.17.
                            party.setMaxAcceleration(1.7f / 10)
                            // Each particle takes one of these three sizes.
                            party.addSizes(
                                Size(40),
                                Size(44),
                                Size(48),
                            )
                            // Each particle lives 1 100 ms and fades out toward the end because
                            // setFadeOutEnabled is on.
                            party.setTimeToLive(1_100L)
                            party.setRotationEnabled(false)

                            val emitter = StreamEmitter()
                            // Set duration (4 s), 25 particles a second (a rate of 1f / 25 =
                            // 0.04f) and no particle cap (-1).
                            party.emitter(emitter.build(25, 4_000L, -1))
                        }
                    }
                }
                binding.modaleParticles
            }
        }
    }
}
