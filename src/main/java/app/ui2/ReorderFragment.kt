/*
 * Hosts a reorder screen whose list view model is created from the current value of the
 * activity-scoped transaction model. The list model's five live events get observers in onStart,
 * and onStop removes them, so the observers react only while the fragment is started. The shared
 * screen model is marked busy for that same span.
 */
package app.ui2

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.observer.ActionObserver
import app.observer.NavigationObserver
import app.observer.OrderObserver
import app.observer.ScreenObserver2
import app.observer.ScreenViewModel
import app.observer.TransactionViewModel
import payment.ui.CardFormObserver

class ReorderFragment : Fragment() {

    private val reorderViewModel: ScreenViewModel by activityViewModels()

    private val dragViewModel: TransactionViewModel by activityViewModels()

    private val listViewModel: ReorderListViewModel by viewModels {
        ReorderListState(dragViewModel.model.value())
    }

    override fun onStart() {
        super.onStart()

        listViewModel.canProceed.observe(this, NavigationObserver(3, this))
        listViewModel.infoDialog.observe(this, ActionObserver(2, this))
        listViewModel.orderSuccess.observe(this, ScreenObserver2(2, this))
        listViewModel.orderError.observe(this, OrderObserver(3, this))
        listViewModel.openCardForm.observe(this, CardFormObserver(3, this))

        with(reorderViewModel) { setBusy(true) }
    }

    override fun onStop() {
        super.onStop()

        // Each onStart creates new observer instances, so without these removals every restart
        // would stack another observer on each event.
        listViewModel.canProceed.removeObservers(this)
        listViewModel.infoDialog.removeObservers(this)
        listViewModel.orderSuccess.removeObservers(this)
        listViewModel.orderError.removeObservers(this)
        listViewModel.openCardForm.removeObservers(this)

        with(reorderViewModel) { setBusy(false) }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
