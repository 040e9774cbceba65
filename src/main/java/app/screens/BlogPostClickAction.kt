/*
 * Handles a tap on a blog post preview by navigating from the blog list to the post screen,
 * passing the preview's own fields as arguments.
 */
package app.screens

import app.payment.RequestMapper
import androidx.navigation.fragment.findNavController
import ch.altetor.api.json.PostPreview
import com.altetor.qoqa.views.fragments.BlogFragment

class BlogPostClickAction(
    private val fragment: BlogFragment,
) : Function2<PostPreview, Boolean, Unit> {
    override fun invoke(item: PostPreview, click: Boolean) {
        // The publish date is sent as its string form, and the click flag is passed on as given;
        // the fourth argument is fixed at 0, and two arguments are null.
        RequestMapper.navigate(
            fragment.findNavController(),
            ActionBlogFragmentToPostFragment(
                item.id,
                item.publishedAt.toString(),
                item.commentsCount,
                0,
                item.title,
                item.thumbnailUrl,
                item.redactor,
                null,
                null,
                click,
                false
            )
        )
    }
}
