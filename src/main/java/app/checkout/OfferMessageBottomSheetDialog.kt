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
import androidx.lifecycle.Lifecycle
import app.binding.CelebrationBinding
import app.models.AlertsRepository
import app.models.LanguageDependencies
import app.models.UserModel
import app.support2.PrettyTimeFormatter
import app.support2.dismissSafely
import app.support2.dp
import app.support2.getDefaultProgress
import app.support2.gone
import app.support2.isDarkMode
import app.support2.setHtml
import app.support2.visible
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.Announcement
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.altetor.qoqa.views.view.PushLineView
import nl.dionsegijn.konfetti.KonfettiView

/**
 * Bottom sheet with two modes: with announcementId set it fetches and shows that announcement;
 * otherwise it shows the title, subtitle, HTML content, background image, animation and confetti
 * passed to Factory.create.
 */
class OfferMessageBottomSheetDialog : BottomSheetDialogFragment() {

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
            // Each value is assigned straight to a property on the new instance; any left null
            // turns the matching part of the sheet off.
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
         * Fills the views from a fetched announcement, taking text colours and background from the
         * host's dark mode setting.
         */
        private fun bindAnnouncement(fragment: OfferMessageBottomSheetDialog, announcement: Announcement) {
            // Nothing is bound unless the check against STARTED passes, so a result that arrives
            // later leaves the views untouched.
            if (fragment.t0.c.d(Lifecycle.State.STARTED)) {
                val backgroundImage = fragment.binding.backgroundImage
                val imageLoader = ah.o2_2.j(backgroundImage.context)
                val request = v8.g_2.a_2(backgroundImage.context)
                request.c = announcement.announcementImageUrl
                request.c(backgroundImage)
                // The error drawable to display.
                request.H = R.drawable.modal_qoqa
                // Only the error drawable is set here; the image itself comes from
                // announcementImageUrl.
                request.I = null
                imageLoader.a(request.a())
                fragment.binding.title.text = announcement.title
                fragment.binding.content.setHtml(announcement.content)
                fragment.binding.content.movementMethod = LinkMovementMethod.getInstance()

                // display website name and date
                fragment.binding.subtitle.text = listOf(
                    announcement.websiteName,
                    announcement.startAt?.let {
                        // A null startAt gives null here. The filter below drops null and blank
                        // parts, so "Site, date" becomes "Site" when the date is missing, and an
                        // empty string when both are missing.
                        val date = PrettyTimeFormatter.format(it, fragment.d0(), false)
                        date
                    },
                ).filterNot { it?.isBlank() ?: true }.joinToString(", ")


                // Both branches set every colour, so the views never keep the colours of the other
                // mode.
                if (fragment.s()?.isDarkMode() == true) {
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

                // Uses the same dark mode check as above so the push line matches the sheet.
                fragment.binding.notificationPushLine.setDarkMode(fragment.s()?.isDarkMode() == true)

                // The push line is made visible only when the announcement has a push topic.
                announcement.pushTopicId?.let { pushTopicId ->
                    val userModel = ah.y0_2.s(fragment).a(null, UserModel::class, null) as UserModel
                    val alertsRepository =
                        ah.y0_2.s(fragment).a(null, AlertsRepository::class, null) as AlertsRepository

                    fragment.binding.notificationPushLine.setText(
                        fragment.v().getText(R.string.announcement_push_event)
                    )
                    fragment.binding.notificationPushLine.visible()

                    // The subscription task gets the topic, the announcement and both looked-up
                    // dependencies.
                    ck.u_2.m(fragment).c(
                        PushTopicSubscriptionTask(fragment, userModel, alertsRepository, pushTopicId, announcement, null)
                    )
                }
                // Reflect an existing subscription in the switch.
                announcement.pushTopicId?.let { pushTopicId ->
                    ck.u_2.m(fragment).c {

                        // Any failure while checking the subscription is logged and swallowed, and
                        // the switch is not changed.
                        try {
                            val ar = ah.y0_2.s(fragment).a(null, AlertsRepository::class, null) as AlertsRepository

                            // This only ever turns the switch on. If the topic is not subscribed,
                            // the switch keeps its current state.
                            if (ar.pushTopics.isSubscribed(pushTopicId)) {
                                fragment.binding.notificationPushLine.binding.switchButton.isChecked = true
                            }
                        } catch (ex: Exception) {
                            xy.a_2.a.d(ex)
                        }
                    }
                }
            }
        }
    }

    var title: String? = null
    var subtitle: String? = null
    var content: String? = null
    var backgroundImageRes: Int? = null
    var confettiIconRes: Int? = null
    var animationName: String? = null
    var announcementId: String? = null

    /**
     * Looked up once on first access. SYNCHRONIZED because it is first read inside the fetch
     * block.
     */
    val viewModel: Lazy<LanguageDependencies> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ah.y0_2.s(this).a(null, LanguageDependencies::class, null) as LanguageDependencies
    }
    /**
     * Built once on first access with no locking. The layout is inflated without a parent.
     */
    val binding: CelebrationBinding by lazy(LazyThreadSafetyMode.NONE) {
        var inflater = p0
        if (inflater == null) {
            inflater = P(null)
            p0 = inflater
        }
        val view = inflater.inflate(R.layout.dialog_offer_message, null, false)
        // Id reported when a required child view is missing.
        var missingId = R.id.backgroundImage
        // missingId is moved forward before each lookup, so the exception names the first view
        // that was not found.
        val backgroundImageView = ah.q2_2.J(view, R.id.backgroundImage) as ImageView?
        if (backgroundImageView != null) {
            missingId = R.id.content
            val contentView = ah.q2_2.J(view, R.id.content) as EmojiTextView?
            if (contentView != null) {
                missingId = R.id.dialogOfferMessageLayout
                // This layout is only checked for presence and is not part of the binding.
                if ((ah.q2_2.J(view, R.id.dialogOfferMessageLayout) as ConstraintLayout?) != null) {
                    missingId = R.id.lottieAnimation
                    val lottieView = ah.q2_2.J(view, R.id.lottieAnimation) as LottieAnimationView?
                    if (lottieView != null) {
                        missingId = R.id.modaleClose
                        val closeView = ah.q2_2.J(view, R.id.modaleClose) as ImageView?
                        if (closeView != null) {
                            missingId = R.id.modaleParticles
                            val particlesView = ah.q2_2.J(view, R.id.modaleParticles) as KonfettiView?
                            if (particlesView != null) {
                                missingId = R.id.notificationPushLine
                                val pushLineView = ah.q2_2.J(view, R.id.notificationPushLine) as PushLineView?
                                if (pushLineView != null) {
                                    missingId = R.id.subtitle
                                    val subtitleView = ah.q2_2.J(view, R.id.subtitle) as TextView?
                                    if (subtitleView != null) {
                                        missingId = R.id.title
                                        val titleView = ah.q2_2.J(view, R.id.title) as EmojiTextView?
                                        if (titleView != null) {
                                            // The inflated root must be a ConstraintLayout or this
                                            // cast throws.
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
        // Reached only when one of the lookups above returned null.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }


    override fun I(bundle: Bundle?) {
        super.I(bundle)
        o0(R.style.BottomSheetStatusMessage)
    }

    /**
     * The inflater and container passed in are unused. The root always comes from the cached
     * binding.
     */
    override fun L(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        return binding.root
    }

    override fun Y(view: View) {
        // The close button dismisses the sheet in both modes.
        binding.modaleClose.setOnClickListener {
            dismiss()
        }

        when {
            // A non-null announcementId takes precedence, and all other passed-in values are
            // ignored.
            announcementId != null -> {
                val deferred = mt.z_2<Any?>()
                val exceptionHandler = ReleaseDialogAction(deferred)

                // The progress dialog is dismissed inside the fetch block, either when an
                // announcement arrives or when the call throws.
                val dialog: Dialog = getDefaultProgress(s(), exceptionHandler)

                deferred.D =
                    ck.u_2.m(this@OfferMessageBottomSheetDialog).c {

                        try {
                            // announcementId is a var, so it is read again into a local. If it is
                            // null by now, the block ends without a request.
                            val id = announcementId ?: return@c
                            val repository: LanguageDependencies = viewModel.value

                            // The announcement is requested in the current language.
                            repository.api.getAnnouncement(
                                id,
                                repository.language.code
                            )?.let { announcement ->
                                dialog.dismissSafely()

                                bindAnnouncement(fragment = this@OfferMessageBottomSheetDialog, announcement)
                            }
                        } catch (e: Exception) {
                            dialog.dismissSafely()
                        }
                    }
            }

            else -> {
                binding.title.text = title
                binding.subtitle.text = subtitle
                // A null or blank subtitle is hidden, and the title gets 14dp of top padding in
                // its place.
                if (subtitle == null || subtitle?.isBlank() == true) {
                    binding.subtitle.gone()
                    binding.title.setPadding(0, dp(14), 0, 0)
                }

                binding.content.setHtml(content)
                binding.content.movementMethod = LinkMovementMethod.getInstance()

                val backgroundImage = binding.backgroundImage
                val imageLoader = ah.o2_2.j(backgroundImage.context)
                val request = v8.g_2.a_2(backgroundImage.context)
                request.c = backgroundImageRes
                request.c(backgroundImage)
                imageLoader.a(request.a())

                animationName?.let {
                    // Every ".json" in the name is replaced, so "party.json" loads
                    // "party_full.json".
                    binding.lottieAnimation.setAnimation(it.replace(".json", "_full.json"))
                    val lottie = binding.lottieAnimation
                    lottie.Q.add(LottieAnimationView.UserActionTaken.PLAY_OPTION)
                    lottie.K.i()
                }


                // Show confetti if set.
                confettiIconRes?.let { iconRes ->
                    val drawable = s()?.let {
                        // drawable is null when s() is null or the lookup finds nothing, and then
                        // no confetti is shown.
                        d0.a_2.a(it, iconRes)
                    }

                    if (drawable != null) {
                        binding.modaleParticles.apply {
                            val party = ww.b_2(this)
                            party.a(zw.b_2.b_3(drawable, false))
                            val area = party.a
                            area.a = 500f
                            area.b = 850f
                            area.c = 0f
                            area.d = 0f
                            party.c(0.0, 180.0)
                            party.d(1f, 1.8f)
                            val config = party.f
                            config.a = true
                            party.g.b = 0.02f
                            config.d = true
                            config.e = 0L
                            // Evaluates to 0.17f.
                            party.b.e = 1.7f / 10
                            party.b(
                                zw.c_2(40),
                                zw.c_2(44),
                                zw.c_2(48),
                            )
                            config.b = 1_100L
                            config.c = false

                            val emitter = xw.e_2()
                            emitter.b = -1
                            // Set duration.
                            emitter.d = 4_000L
                            // Evaluates to 0.04f.
                            emitter.f = 1f / 25
                            party.e(emitter)
                        }
                    }
                }
                binding.modaleParticles
            }
        }
    }
}
