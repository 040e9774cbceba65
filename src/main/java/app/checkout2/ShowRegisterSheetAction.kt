/*
 * A callable action that switches the auth sheet to REGISTER, sets the visibility flag and
 * launches the expansion in the given scope, returning that Job. The state is written before
 * launching, so the sheet already holds the register screen when expansion begins.
 */
package app.checkout2

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
class ShowRegisterSheetAction(
    private val action: CoroutineScope,
    private val screen: MutableState<AuthScreen>,
    private val title: MutableState<Boolean>,
    private val visible: BottomSheetScaffoldState
) : () -> Job {

    override fun invoke(): Job {
        screen.value = AuthScreen.REGISTER
        title.value = true
        return action.launch {
            OpenRegisterSheetContinuation(visible)
        }
    }
}
