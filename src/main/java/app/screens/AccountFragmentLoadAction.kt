/*
 * Builds a no-argument action for AccountFragment that hands two tasks to dw.f_2.d and returns
 * Unit. The first task is an AccountRefreshTask for the fragment's account view model. The second
 * is an AccountSheetTask built from showLogin.
 */
package app.screens

import com.altetor.qoqa.views.fragments.AccountFragment
import kotlin.jvm.internal.Lambda
import app.support2.CoroutineErrorHandler
import viewmodels.AccountRefreshTask

internal class AccountFragmentLoadAction(private val fragment: AccountFragment, private val scope: dw.e0_2, private val showLogin: p1.f3_2?) :
        Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        val viewModel = fragment.accountViewModel()
        val viewModelScope = ah.q2_2.Q(viewModel)
        // The refresh task goes with a CoroutineErrorHandler and a value derived from the view
        // model. The sheet task goes to the constructor's scope with no handler.
        dw.f_2.d(viewModelScope, CoroutineErrorHandler(), 0, AccountRefreshTask(viewModel, null), 2)
        val sheetTask = AccountSheetTask(showLogin, null)
        dw.f_2.d(scope, null, 0, sheetTask, 3)
        return Unit
    }

}
