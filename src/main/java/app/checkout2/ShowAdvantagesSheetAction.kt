/*
 * A callable action that switches the auth sheet to ADVANTAGES, sets the visibility flag and
 * launches the sheet expansion in the given scope, returning that Job. The state is written
 * synchronously before launching, so the sheet already holds the advantages screen when expansion
 * begins.
 */
package app.checkout2

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
class ShowAdvantagesSheetAction(
    private val action: CoroutineScope,
    private val observable: MutableState<AuthScreen>,
    private val disposable: MutableState<Boolean>,
    private val subscription: BottomSheetScaffoldState
) : () -> Job {

    override fun invoke(): Job {
        observable.value = AuthScreen.ADVANTAGES
        disposable.value = true
        return action.launch {
            OpenAdvantagesSheetContinuation(subscription)
        }
    }
}
