/*
 * Fills the offers history bottom sheet with the fragment's filters sheet, handing it a dismiss
 * action that wraps onDismiss.
 */
package app.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.altetor.qoqa.views.fragments.OffersHistoryFragment
import kotlinx.coroutines.Job

internal class OffersHistorySheetContent(private val fragment: OffersHistoryFragment, private val onDismiss: () -> Job) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Rebuilt only when a different onDismiss is passed.
        val dismiss = remember(onDismiss) { OffersHistoryDismissAction(onDismiss) }
        fragment.FiltersSheet(dismiss)
    }
}
