/*
 * A callable action that switches the auth sheet to LOGIN, sets the visibility flag and launches
 * the sheet expansion in the given scope, returning that Job. The state is written synchronously
 * before launching, so the sheet already holds the login screen when expansion begins.
 */
package app.checkout2

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
class ShowLoginSheetAction(
    private val coroutineScope: CoroutineScope,
    private val authScreen: MutableState<AuthScreen>,
    private val isSheetVisible: MutableState<Boolean>,
    private val sheetState: BottomSheetScaffoldState
) : () -> Job {

    override fun invoke(): Job {
        authScreen.value = AuthScreen.LOGIN
        isSheetVisible.value = true
        return coroutineScope.launch {
            OpenLoginSheetContinuation(sheetState)
        }
    }
}
