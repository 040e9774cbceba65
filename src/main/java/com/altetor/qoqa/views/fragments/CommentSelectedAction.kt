/*
 * Ignores the selected comment and calls reload on the fragment's comments view model.
 */
package com.altetor.qoqa.views.fragments

import ch.altetor.api.json_api.Comment

class CommentSelectedAction(val commentsFragment: CommentsFragment) : (Comment) -> Unit {
    override fun invoke(comment: Comment) {
        commentsFragment.commentsViewModel().reload()
    }
}
