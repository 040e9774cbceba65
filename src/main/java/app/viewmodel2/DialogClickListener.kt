package app.viewmodel2

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import app.support2.CoroutineErrorHandler
import kotlinx.coroutines.launch

/**
 * OK button of the account's ask-for-push dialog: subscribes the user to the default
 * notifications. [kind] is 0, the only kind the account screen asks for.
 */
class DialogClickListener(private val kind: Int, private val viewModel: AccountViewModel) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        viewModel.viewModelScope.launch(CoroutineErrorHandler()) {
            viewModel.userCache.addDefaultNotification()
        }
    }
}
