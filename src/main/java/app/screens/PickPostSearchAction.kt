package app.screens

import com.altetor.qoqa.views.fragments.PickPostFragment

/** The search field's action in PickPostContent: searches the points of the services the screen was opened for. */
class PickPostSearchAction(private val fragment: PickPostFragment) : (String) -> Unit {
    override fun invoke(query: String) {
        fragment.lazyViewModel.search(pickPost = fragment.viewModel.pickPost, myPost24 = fragment.viewModel.myPost24, query = query)
    }
}
