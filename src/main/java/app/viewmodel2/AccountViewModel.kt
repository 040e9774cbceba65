package app.viewmodel2

import androidx.compose.runtime.Composable
import androidx.lifecycle.MutableLiveData
import app.models.UserModel
import app.support2.ImmutableStack
import app.ui.components.BaseItemState

class AccountViewModel(val repository: UserModel) : BaseViewModel() {

	/**
	 * Starts as an empty stack of composable message builders.
	 */
	val messages = MutableLiveData(ImmutableStack<@Composable () -> BaseItemState>())
	val loading = MutableLiveData(false)
}
