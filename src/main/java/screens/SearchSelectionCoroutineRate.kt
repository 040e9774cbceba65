package screens

import app.support2.ViewUtils
import com.altetor.qoqa.views.fragments.OtherFragment
import com.google.android.play.core.review.ReviewManagerFactory
import timber.log.Timber

/**
 * "Rate the app" on the other page: asks Play for the in-app review flow and launches it; when the
 * request fails, the store page opens instead (ViewUtils.launchReviewFallback).
 */
class SearchSelectionCoroutineRate(private val fragment: OtherFragment) : () -> Unit {
    override fun invoke() {
        val activity = fragment.activity ?: return
        val manager = ReviewManagerFactory.create(activity)
        manager.requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                manager.launchReviewFlow(activity, task.result)
            } else {
                Timber.d("Something when wrong with the in-app review, doing it the old way")
                ViewUtils.launchReviewFallback(activity)
            }
        }
    }
}
