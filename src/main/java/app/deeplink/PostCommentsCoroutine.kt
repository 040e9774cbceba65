package app.deeplink

import android.app.Dialog
import app.payment.RequestMapper
import app.screens.CommentsFragmentArgs
import ch.alpsoft.qoqa.ui.R

class PostCommentsCoroutine(private val owner: DeepLinking, private val postId: String, private val dialog: Dialog?) {
    suspend fun run() {
        val post = owner.activity.settingsRepository.value.getPost(postId, false, null)

        val args = CommentsFragmentArgs(showContext = true, post = post).toBundle()
        dialog?.dismiss()

        val navController = owner.activity.navController
        RequestMapper.navigate(navController, R.id.commentsFragment, args)
    }
}
