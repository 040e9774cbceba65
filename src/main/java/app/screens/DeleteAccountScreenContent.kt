/*
 * Composable wrapper that calls the fragment's keepItemsSection, passing changed with its lowest
 * bit forced on.
 */
package app.screens

import androidx.compose.runtime.Composable
import com.altetor.qoqa.views.fragments.DeleteAccountFragment

class DeleteAccountScreenContent(
    private val fragment: DeleteAccountFragment,
    val changed: Int
): @Composable () -> Unit {
    @Composable
    override fun invoke() = fragment.keepItemsSection(changed or 1)
}
