/*
 * On invoke, builds a Material confirmation dialog for blocking a comment's author, themed by
 * ViewUtils.dialogThemeResId for the given context.
 */
package com.altetor.qoqa.views.fragments

import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.screens.BlockUserDialogListener
import app.support2.ViewUtils
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json_api.Comment
import kotlin.jvm.internal.Lambda

/**
 * Builds the confirmation dialog for blocking the author of a comment.
 */
class BlockUserDialogBuilder(val context: Context,
                             val fragment: CommentsFragment,
                             val text: String,
                             val comment: Comment) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        val themeResId = ViewUtils.dialogThemeResId(context)
        val builder = MaterialAlertDialogBuilder(context, themeResId)
        builder.setTitle(R.string.comment_block_user_confirmation)
        builder.setMessage(R.string.comment_block_user_explain)
        // Only the positive button acts: its BlockUserDialogListener receives the fragment, text
        // and comment. Cancel has a null listener, so it just dismisses. The dialog is created and
        // returned but not shown.
        return builder.setPositiveButton(
            R.string.comment_block_user_cta_block,
            BlockUserDialogListener(fragment, text, comment)
        )
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
