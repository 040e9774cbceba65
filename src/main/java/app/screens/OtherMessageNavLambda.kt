package app.screens

import androidx.navigation.fragment.NavHostFragment
import com.altetor.qoqa.views.fragments.OtherFragment

/** "Preview post": opens the post with the typed id as a preview. */
class OtherMessageNavLambda(private val fragment: OtherFragment) : (String) -> Unit {
    override fun invoke(postId: String) {
        NavHostFragment.findNavController(fragment).navigate(
            OtherToPostAction(postId, null, 0, 0, null, null, null, null, null, false, true)
        )
    }
}
