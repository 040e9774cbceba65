package com.altetor.qoqa.views.fragments

import ch.altetor.api.json_api.Faq
import app.checkout.CommentEditDialog

/**
 * Opens the dialog for editing a FAQ entry; a saved edit is handed back to the fragment.
 */
internal class EditFaqDialogOpener(
    private val fragment: CommentsFragment,
    private val faq: Faq,
) {
    operator fun invoke(): CommentEditDialog {
        val commentDialog = CommentEditDialog()
        commentDialog.commentIdArg = faq.getId()
        commentDialog.commentContentArg = faq.getContent()
        // The dialog starts with the entry's id and content. A saved edit goes to
        // CommentSelectedAction for this fragment.
        commentDialog.onCommentSaved = CommentSelectedAction(fragment)
        commentDialog.show(fragment.parentFragmentManager, "edit_comment_dialog")
        return commentDialog
    }
}
