/*
 * Dialog callback that detaches the stored observer from viewModel.viewModel so no later update is
 * handled; an empty holder removes nothing.
 */
package app.deeplink

import androidx.lifecycle.Observer
import app.sushi.SushiTrain
import app.sushi.SushiTrainViewModel
import kotlin.jvm.internal.Ref

class DismissDialogAction(
    private val dialogHolder: Ref.ObjectRef<Observer<SushiTrain>?>,
    private val viewModel: SushiTrainViewModel
) : Function0<Unit> {
    override fun invoke() {
        dialogHolder.element?.let { viewModel.viewModel.removeObserver(it) }
    }
}
