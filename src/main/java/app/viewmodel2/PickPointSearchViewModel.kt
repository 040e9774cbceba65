/*
 * Searches pick-up points. search records the query and launches a SearchPickPostCoroutine, and
 * PickPointMediator combines the loading, results, query and selection LiveData into one State
 * that is republished whenever any of them changes.
 */
package app.viewmodel2

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.models.AddressDependencies
import app.models.AppPreferences
import ch.altetor.api.json_api.PickPostPoint
import kotlinx.coroutines.launch

class PickPointSearchViewModel(val pickPostRepository: AddressDependencies,
                               val sessionSettings: AppPreferences) : BaseViewModel() {

    data class State(val loading: Boolean,
                     val pickPostsPoints: List<PickPostPoint>?,
                     val query: String?,
                     val selectedPoint: PickPostPoint?)

    val pickPoints: MutableLiveData<List<PickPostPoint>> = MutableLiveData()
    val loading: MutableLiveData<Boolean> = MutableLiveData()
    val query: MutableLiveData<String> = MutableLiveData()
    val selectedPoint: MutableLiveData<PickPostPoint> = MutableLiveData()
    val mediator = PickPointMediator(this)

    /**
     * The query is stored before the coroutine starts, so the mediator publishes it ahead of any
     * results; the coroutine takes query before the two flags.
     */
    fun search(pickPost: Boolean, myPost24: Boolean, query: String) {
        this.query.value = query
        viewModelScope.launch(block = SearchPickPostCoroutine(this, query, pickPost, myPost24))
    }

    class PickPointMediator(viewModel: PickPointSearchViewModel) : MediatorLiveData<State>() {

        private var loading = false
        private var points: List<PickPostPoint>? = null
        /**
         * Starts as an empty string even though State.query is nullable, so a published State
         * carries an empty query until the first search.
         */
        private var query = ""
        private var selectedPoint: PickPostPoint? = null

        init {
            addSource(viewModel.loading) {
                loading = it
                publish()
            }
            // Results and selection are typed as nullable, so setting a source to null clears that
            // field in the next State.
            addSource(viewModel.pickPoints) { value: List<PickPostPoint>? ->
                points = value
                publish()
            }
            addSource(viewModel.query) {
                query = it
                publish()
            }
            addSource(viewModel.selectedPoint) { value: PickPostPoint? ->
                selectedPoint = value
                publish()
            }
        }

        private fun publish() {
            this.value = State(loading, points, query, selectedPoint)
        }
    }
}
