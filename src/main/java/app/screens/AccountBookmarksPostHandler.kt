package app.screens

import androidx.navigation.fragment.findNavController

import ch.altetor.api.json.PostPreview
import com.altetor.qoqa.views.fragments.AccountBookmarksFragment

class AccountBookmarksPostHandler(@JvmField val fragment: AccountBookmarksFragment) :
    (PostPreview, Boolean) -> Unit {

    override operator fun invoke(post: PostPreview, isBookmarked: Boolean) {
        val title = post.title
        val thumbnailUrl = post.thumbnailUrl
        // The date reaches the action in whatever form its toString produces.
        val publishedAt = post.publishedAt.toString()
        val id = post.id
        val redactor = post.redactor
        val commentsCount = post.commentsCount
        // The fourth argument is fixed at 0 and the last at false; only the bookmark flag comes
        // from the caller.
        val action = PostDetailAction(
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
        a.f_2.i0(
            fragment.findNavController(),
            action,
        )
    }
}
