package com.altetor.qoqa.views.fragments

import ch.altetor.api.json_api.Faq

/**
 * Sends the removal of a FAQ entry to the fragment's view model.
 */
internal class DeleteFaqAction(
    private val fragment: CommentsFragment,
    private val faq: Faq,
) {
    operator fun invoke() {
        // The id and parent id name the entry to remove.
        fragment.viewModel.postComment(faq.getId(), faq.getParentId(), true)
    }
}
