/*
 * Supplies the pick-up point rows to a LazyList, as a LazyListScope builder that reads the search
 * view model's state.
 */
package app.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import app.viewmodel2.PickPointSearchViewModel
import com.altetor.qoqa.views.fragments.PickPostFragment

/** The result list's rows in PickPostContent: one PickPostItemsContent row per point found. */
class PickPostResultsContent(
    private val state: State<PickPointSearchViewModel.State?>,
    private val fragment: PickPostFragment,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // A null state or a null point list gives zero rows, so the list shows empty.
        val points = state.value?.pickPostsPoints.orEmpty()
        scope.items(points.size) { index -> PickPostItemsContent(points, fragment)(index) }
    }
}
