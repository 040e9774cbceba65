/*
 * Fills the orders lazy list. Once loading is false, it adds a sticky header and a small spacer.
 * Next comes a divider while the data source loads, or else an empty-state item, or else one row
 * per paged order. A large spacer always closes the list.
 */
package app.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.items
import app.entity.PurchaseEntity
import app.models.PurchaseDataSource
import app.viewmodel2.PurchaseQuery
import com.altetor.qoqa.views.fragments.OrdersFragment

class OrdersListBuilder(
    private val loading: Boolean,
    private val pagingItems: LazyPagingItems<PurchaseEntity>,
    private val fragment: OrdersFragment,
    private val pagingState: State<PurchaseQuery>,
    private val loadState: State<PurchaseDataSource.LoadState>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        if (!loading) {
            scope.stickyHeader { OrdersStickyHeader(fragment, pagingState)(this, currentComposer, 0) }
            scope.item { ListComposables.listSpacerSmall() }
        }
        // The divider replaces the list only when the data source reports LOADING and the loading
        // flag is false. Otherwise the branch below is shown, even while loading is true.
        if (loadState.value == PurchaseDataSource.LoadState.LOADING && !loading) {
            scope.item { ListComposables.listDividerContent() }
        } else {
            // With zero paged items, a single OrdersLazyItemContent entry stands in for the whole
            // list.
            if (pagingItems.itemCount == 0) {
                scope.item { OrdersLazyItemContent(loading, fragment)(this, currentComposer, 0) }
            } else {
                scope.items(pagingItems) { order ->
                    OrdersListItemContent(order, pagingItems, fragment, loading)
                }
                // The remote mediator's refresh state, absent when no mediator is used
                val refreshState = pagingItems.loadState.mediator?.refresh
                // The alternate divider is appended after the rows only while a remote mediator
                // refresh is in progress.
                if (refreshState is LoadState.Loading) {
                    scope.item { ListComposables.listDividerContentAlt() }
                }
            }
        }
        scope.item { ListComposables.listSpacerLarge() }
    }
}
