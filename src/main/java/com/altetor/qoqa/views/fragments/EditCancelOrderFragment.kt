/*
 * Shows a Compose warning modal that asks the user to confirm an order edit or cancellation,
 * hosted in a ComposeView built in onCreateView. EditCancelContent draws an icon, a title, the
 * body text and three controls, and each control's click is a small Function0 class that calls
 * hideModal first; only the accept button then runs approveAction. getViewModel exposes the
 * navigation arguments, and dialogViewModel's commands are observed with the nav controller for as
 * long as the view lifecycle lasts.
 */
package com.altetor.qoqa.views.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ch.alpsoft.qoqa.ui.R
import app.ui.components.ActionButton
import app.ui.components.InputQaraqDialog
import app.ui.components.StandardButtonState
import kotlinx.coroutines.Job
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.screens.BaseFragment
import screens.EditCancelOrderContent
import app.screens.EditCancelOrderFragmentArgs
import colors.appColors
import colors.appTypography
import app.viewmodel2.DialogViewModel
import app.viewmodel2.NavigationViewModel

class EditCancelOrderFragment : BaseFragment() {

    /**
     * Parsed lazily from the fragment's arguments on first access, so it must not be read before
     * the fragment has arguments.
     */
    val editOrderViewModelDelegate by navArgs<EditCancelOrderFragmentArgs>()

    /**
     * Resolved through Koin and scoped to this fragment, so the same instance is kept across
     * configuration changes while the fragment lives.
     */
    val dialogViewModel: DialogViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // requireContext throws if the fragment is not attached; the ComposeView built on it is
        // returned as the fragment's whole view.
        val contextCompose: Context = requireContext()
        val composeView = ComposeView(contextCompose)
        composeView.setContent {
            // Passes both the fragment and the host view, so the content can call back into this
            // fragment's members.
            EditCancelOrderContent(this, composeView)
        }
        // The edit goes on to checkout through the view model's navigation commands.
        dialogViewModel.commands.observe(viewLifecycleOwner, NavigationViewModel.NavigationObserver(findNavController()))

        return composeView
    }

    /**
     * hideModal returns a Job, so closing can run asynchronously; every control calls it, and
     * approveAction is run only by the accept button, after hideModal has been started.
     */
    @Composable
    fun EditCancelContent(
        title: String,
        content: String,
        hideModal: () -> Job,
        approveAction: () -> Unit
    ) {
        Column(
            modifier = Modifier
                .background(appColors().background.primary)
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                .fillMaxWidth()
        ) {
            // The Box stacks the close-button column on top of the scrolling column; the 72.dp top
            // padding keeps the icon below the close button, which sits 16.dp from the top.
            Box {
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .padding(top = 72.dp)
                ) {
                    Icon(
                        modifier = Modifier
                            .height(56.dp)
                            .width(56.dp),
                        tint = appColors().content.warning,
                        painter = painterResource(id = R.drawable.ic_warning),
                        contentDescription = null
                    )

                    Text(
                        modifier = Modifier.padding(
                            top = 8.dp,
                            bottom = 8.dp
                        ),
                        color = appColors().content.primary,
                        text = title,
                        style = appTypography().title
                    )

                    // Only the exact lowercase tag "<br/>" becomes a line break: "Step
                    // one<br/>Step two" shows two lines, while "<br>" or "<BR/>" stay in the text
                    // as written.
                    Text(
                        color = appColors().content.primary,
                        text = content.replace("<br/>", "\n"),
                        style = appTypography().body,
                    )

                    // Buttons
                    Spacer(modifier = Modifier.height(48.dp))

                    // onClick is remembered with hideModal and approveAction as keys, so
                    // recompositions keep the same ApproveAction until either lambda instance
                    // changes.
                    InputQaraqDialog(
                        state = StandardButtonState(
                            text = stringResource(R.string.order_edit_accept),
                            level = 2,
                            loading = false,
                            onClick = remember(
                                hideModal,
                                approveAction
                            ) { ApproveAction(hideModal, approveAction) }
                        ),
                        modifier = Modifier
                            .fillMaxWidth(),
                    )

                    Spacer(Modifier.height(24.dp))

                    // Keyed on hideModal only; this click hides the modal and does not run
                    // approveAction.
                    InputQaraqDialog(
                        state = StandardButtonState(
                            text = stringResource(R.string.order_edit_stop),
                            level = 3,
                            loading = false,
                            onClick = remember(
                                hideModal
                            ) { StopOrderAction(hideModal) }
                        ),
                        modifier = Modifier
                            .fillMaxWidth(),
                    )

                    Spacer(Modifier.height(40.dp))
                }

                // Close
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    horizontalAlignment = Alignment.End
                ) {
                    ActionButton(
                        onClick = remember(hideModal) { DismissAction(hideModal) },
                    )
                }
            }
        }

    }

    /**
     * Returns the navArgs instance, not a view model; the lazy delegate gives the same object on
     * every call.
     */
    fun getViewModel(): EditCancelOrderFragmentArgs {
        return editOrderViewModelDelegate
    }

    /**
     * Adapts hideModal to a plain () -> Unit click handler; the Job it returns is dropped.
     */
    private class DismissAction(
        private val hideModal: () -> Job,
    ) : Function0<Unit> {

        override fun invoke() {
            hideModal()
        }
    }

    private class StopOrderAction(
        private val hideModal: () -> Job,
    ) : Function0<Unit> {
        override fun invoke() {
            hideModal.invoke()
        }
    }

    private class ApproveAction(
        private val hideModal: () -> Job,
        private val approveAction: () -> Unit
    ) : Function0<Unit> {
        /**
         * hideModal only starts the Job and is not awaited, so approveAction runs right after,
         * possibly while the modal is still closing.
         */
        override fun invoke() {
            hideModal.invoke()
            approveAction.invoke()
        }

    }

    enum class EditMode {
        EDIT, CANCEL
    }
}
