/*
 * Hosts the account home screen: a Compose toolbar over NavigationLoader, with the view model's
 * dialog and command streams handed to helper objects. An activity-result launcher registered when
 * the view is created runs a stored pendingRefreshCallback when a started activity returns.
 * refresh() runs that same callback on demand. Each resume launches AccountStatsRefreshCoroutine,
 * and an open_orders argument sends the user straight to the orders screen a single time.
 */
package com.altetor.qoqa.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.support2.CoroutineErrorHandler
import app.support2.Refreshable
import app.deeplink.ConsentManager
import app.payment.RequestMapper
import app.screens.BaseFragment
import colors.QoqaTheme
import app.ui.components.QoqaMainToolbar
import ch.alpsoft.qoqa.ui.R
import app.viewmodel2.AccountViewModel2
import app.screens.AccountNavigationHandler
import app.screens.AccountShowDialogLambda
import app.screens.LogoutDialogAction
import app.viewmodel2.AccountStatsRefreshCoroutine
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountFragment : BaseFragment(), Refreshable {
    /**
     * The activity-result launcher clears this after running it, so one returning activity
     * triggers it at most once.
     */
    var pendingRefreshCallback: (() -> Unit)? = null
    val accountViewModel by viewModel<AccountViewModel2>()
    val consentManager by inject<ConsentManager>()

    init {
        // Called in init, so it runs once per fragment instance rather than on every view
        // creation.
        trackScreen(screenName = "myAccount - home", uaCategoryName = "myAccount", g4CategoryName = "account", shopId = "all")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val wrapper: ComposeView = ComposeView(requireContext()).apply {
            // The launcher is handed to NavigationLoader. When an activity started through it
            // returns, the result itself is ignored and only the pending callback runs.
            val result = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                pendingRefreshCallback?.let {
                    it.invoke()
                    pendingRefreshCallback = null
                }
            }

            setContent {
                // Read inside setContent because the toolbar's cart callback needs a Context to
                // navigate.
                val context = LocalContext.current

                QoqaTheme {
                    Box {
                        QoqaMainToolbar(
                            backButtonVisible = false,
                            profileVisible = false,
                            catalogVisible = false,
                            avoidStatusBar = true,
                            showBadge = true,
                            onNavigateToCart = {
                                NavigationDestinations.CART.navigate(context)
                            }
                        )

                        NavigationLoader(this@AccountFragment, result)
                    }
                }
            }
        }

        return wrapper
    }

    override fun onResume() {
        super.onResume()

        val model = accountViewModel
        // Stats reload on every resume. The job runs in the view model scope, so it is not tied to
        // the view, and its failures go to CoroutineErrorHandler.
        model.viewModelScope.launch(CoroutineErrorHandler()) {
            AccountStatsRefreshCoroutine(model).run()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Removing the flag after navigating keeps a later onViewCreated with the same arguments
        // from opening the orders again.
        if (arguments?.getBoolean("open_orders") == true) {
            RequestMapper.navigate(findNavController(), R.id.action_accountFragment_to_ordersFragment, null)
            arguments?.remove("open_orders")
        }

        // The view model's dialog events are builders, shown on this fragment's context.
        accountViewModel.dialogEvents.observe(viewLifecycleOwner) { build ->
            AccountShowDialogLambda(this)(build)
        }

        // Manage command from user click action
        accountViewModel.commands.observe(viewLifecycleOwner) { command ->
            AccountNavigationHandler(this)(command)
        }
    }

    /** The account screen's logout button: asks first (LogoutDialogAction) and logs out on confirmation. */
    fun logout(view: ComposeView) = LogoutDialogAction(view, this).invoke()

    /**
     * Unlike the launcher callback, this does not clear pendingRefreshCallback, so repeated
     * refreshes run it again; it does nothing when no callback is set.
     */
    override fun refresh() {
        pendingRefreshCallback?.invoke()
    }
}
