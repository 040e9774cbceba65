/*
 * Declares a view model that holds a UserModel repository and adds no behaviour.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import app.models.UserModel

class AccountRepoViewModel(val repository: UserModel) : ViewModel()
