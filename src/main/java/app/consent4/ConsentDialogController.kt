/*
 * Closes a consent banner once the user responds. The inner listener forwards the response to a
 * one-shot handler. It then either animates the banner out or tears the dialog down at once.
 * Finally it clears the controller's own fields and the shared BannerRegistry. Errors are shown as
 * an alert on the owning activity.
 */
package app.consent4

import alerts.AlertHelper
import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionManager
import banner.BannerCallback
import banner.TransitionEndListener
import session.BannerRegistry
import session.InitialState

/**
 * Handles banner results and dismissal animations.
 */
class ConsentDialogController(
    private val context: Activity,
    private val callbacks: BannerSettings
) {
    /**
     * Set while a banner is showing, and cleared after every result so the next result finds no
     * dialog to close.
     */
    private var dialog: ConsentDialogController2? = null
    private var onResult: ((ConsentUserResponse) -> Unit)? = null

    inner class ResultListener : BannerCallback {
        override fun onResult(response: ConsentUserResponse) {
            // The handler is read into a local and cleared right after it runs, so a repeated
            // result does not call it twice.
            val handler = onResult
            handler?.invoke(response)
            onResult = null

            val dialogController = dialog
            if (dialogController != null) {
                val banner = dialogController.bannerLayer
                // When bannerLayer is null the let yields null, and the teardown below runs
                // instead of any animation.
                val closeController =
                    banner?.let {
                        val dialogRef = DismissDialogReference(dialogController)
                        // The animated path slides the content toward the bottom and fades the
                        // root layout, each over 300 ms; the dismiss reference goes to the fade's
                        // end listener.
                        if (it.animate) {
                            val contentExit =
                                Slide(Gravity.BOTTOM).apply {
                                    duration = 300L
                                    addTarget(it.contentView)
                                }
                            // beginDelayedTransition must come before the visibility change, or
                            // the change is applied without the slide.
                            TransitionManager.beginDelayedTransition(it.contentView as ViewGroup, contentExit)
                            it.contentView.setVisibility(View.INVISIBLE)

                            val bgFade =
                                Fade(Fade.OUT).apply {
                                    duration = 300L
                                    addTarget(it.rootLayout())
                                    addListener(TransitionEndListener(dialogRef))
                                }
                            TransitionManager.beginDelayedTransition(it.rootLayout(), bgFade)
                            it.rootLayout().setVisibility(View.INVISIBLE)
                        } else {
                            // Without animation the dismiss reference is invoked right away.
                            dialogRef()
                        }
                    }
                // Releases the TCF view before dismissing the dialog, and nulls every reference so
                // the views are not held afterwards.
                if (closeController == null) {
                    dialogController.tcfView?.release()
                    dialogController.tcfView = null
                    dialogController.dialog?.dismiss()
                    dialogController.dialog = null
                    dialogController.containerView = null
                    dialogController.bannerLayer = null
                }
            }

            dialog = null
            onResult = null
            // Clearing the registry leaves no banner settings, listener or layout marked as active
            // after a result.
            BannerRegistry.activeSettings = null
            BannerRegistry.activeListener = null
            BannerRegistry.activeState = androidx.compose.ui.platform.z_2.v(InitialState.instance)
            BannerRegistry.activeLayout = null
        }

        override fun onError(s: String) {
            AlertHelper.show(context, s)
        }
    }

}
