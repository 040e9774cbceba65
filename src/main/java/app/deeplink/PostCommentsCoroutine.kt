package app.deeplink

import android.app.Dialog
import androidx.compose.ui.platform.NavControllers
import app.payment.RequestMapper
import app.screens.CommentsFragmentArgs
import ch.alpsoft.qoqa.ui.R

class PostCommentsCoroutine(private val owner: DeepLinking, private val postId: String, private val dialog: Dialog?) {
    suspend fun run() {
        val post = owner.activity.settingsRepository.value.getPost(postId, false, null)

        val args = CommentsFragmentArgs(true, post).toBundle()
        dialog?.dismiss()

        val navController = NavControllers.find(owner.activity)
        RequestMapper.navigate(navController, R.id.commentsFragment, args)
    }
}
