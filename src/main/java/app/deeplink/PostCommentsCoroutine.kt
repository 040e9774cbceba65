/*
 * Loads a post by id, closes the optional progress dialog and then opens the post's comments
 * screen with context shown.
 */
package app.deeplink

import android.app.Dialog
import app.payment.RequestMapper
import app.screens.CommentsFragmentArgs
import ch.alpsoft.qoqa.ui.R
import kotlinx.coroutines.CancellationException

class PostCommentsCoroutine(private val owner: DeepLinking, private val postId: String, private val dialog: Dialog?) {
    suspend fun run() {
        val post = try {
            owner.activity.settingsRepository.value.getPost(postId, false, null)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // The post could not be loaded: the dialog closes and nothing opens.
            dialog?.dismiss()
            return
        }

        val args = CommentsFragmentArgs(showContext = true, post = post).toBundle()
        dialog?.dismiss()

        val navController = owner.activity.navController
        RequestMapper.navigate(navController, R.id.commentsFragment, args)
    }
}
