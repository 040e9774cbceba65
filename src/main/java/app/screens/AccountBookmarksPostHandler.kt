/*
 * Opens a bookmarked post from the account bookmarks list. Fields of the PostPreview are copied
 * into the directions for the post screen, with publishedAt passed as its string form and the
 * given bookmark flag passed along. The fixed 0, two nulls and final false are the same for every
 * post. Navigation goes through RequestMapper with the fragment's NavController.
 */
package app.screens

import app.payment.RequestMapper
import androidx.navigation.fragment.findNavController

import ch.altetor.api.json.PostPreview
import com.altetor.qoqa.views.fragments.AccountBookmarksFragment

class AccountBookmarksPostHandler(@JvmField val fragment: AccountBookmarksFragment) :
    (PostPreview, Boolean) -> Unit {

    override operator fun invoke(post: PostPreview, isBookmarked: Boolean) {
        val title = post.title
        val thumbnailUrl = post.thumbnailUrl
        val publishedAt = post.publishedAt.toString()
        val id = post.id
        val redactor = post.redactor
        val commentsCount = post.commentsCount
        val action = ActionAccountBookmarksFragmentToPostFragment(
            id,
            publishedAt,
            commentsCount,
            0,
            title,
            thumbnailUrl,
            redactor,
            null,
            null,
            isBookmarked,
            false,
        )
        RequestMapper.navigate(
            fragment.findNavController(),
            action,
        )
    }
}
