/*
 * Passes the observer held in a shared Ref to k on the fragment's view model; the Ref is read only
 * when invoked and is skipped while empty.
 */
package checkout

import androidx.lifecycle.Observer
import app.sushi.SushiTrain
import app.sushi.SushiTrainFragment
import kotlin.jvm.internal.Ref

class RemoveObserverLambda(private val observerRef: Ref.ObjectRef<Observer<SushiTrain?>>, private val sushiViewModel: SushiTrainFragment) : Function0<Unit> {
    override fun invoke() {
        observerRef.element?.let { sushiViewModel.getViewModel().k(it) }
    }
}
