/*
 * Holds the sushi train screen state: an injected component bundle and cart repository, a lazily
 * built SushiViewModel, and live data for an error message and the selected sushi.
 */
package app.sushi

import androidx.lifecycle.MutableLiveData
import app.interop.ViewFinder
import app.models.CartsRepository
import app.viewmodel2.NavigationViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SushiTrainViewModel : NavigationViewModel(), KoinComponent {
    val sushiTrainState: ComponentBundle by inject()
    val cartService: CartsRepository by inject()

    val viewModel: SushiViewModel by lazy { SushiViewModel(sushiTrainState, ViewFinder.scopeOf(this)) }
    val disposables = CompositeDisposable()

    val errorMessage = MutableLiveData<String?>(null)

    /** The id of the sushi the offers pager shows. */
    val selectedSushiId = MutableLiveData<String?>()

    override fun onCleared() {
        // Reading viewModel here builds it if it was never used, and then cancels its job if one
        // is set.
        viewModel.job?.cancel(null)
        disposables.dispose()
    }
}
