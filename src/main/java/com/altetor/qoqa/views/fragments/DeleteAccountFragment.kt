/*
 * Builds the account-deletion screen as a Compose view hosted in a fragment: a text form, a
 * bulleted list of kept items, a terms checkbox with an optional warning, and a delete button. The
 * checkbox reads and flips the view model's accepted value. The button receives accepted and
 * showTermsWarning together with the fragment through DeleteAccountConfirmAction. Whatever dialog
 * content the view model's contentState currently holds is rendered below the button. Navigation
 * commands from the view model's events are observed once the view exists and handed to
 * DeleteAccountEventHandler.
 */
package com.altetor.qoqa.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.alpsoft.qoqa.ui.R
import app.viewmodel2.DialogStateViewModel
import colors.QaraqTheme
import app.ui.components.MessageKind
import app.ui.components.ShowDialog
import app.ui.components.StandardButton
import app.ui.components.StandardButtonState
import androidx.compose.runtime.livedata.observeAsState
import app.ui.components.WarningMessage
import app.ui.components.WarningMessageState
import app.models.AppPreferences
import org.koin.androidx.compose.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.screens.BaseFragment
import app.screens.DeleteAccountEventHandler

/**
 * DeleteAccountFragment handles the deletion of an account.
 * it shows the deletion explanations and a checkbox to accept the Terms and conditions
 */
class DeleteAccountFragment : BaseFragment() {
    /**
     * Scoped with ownerProducer to this fragment itself, so the composables below and the event
     * observer share one instance tied to the fragment's lifetime.
     */
    val viewModel: DialogStateViewModel by viewModel(ownerProducer = { this })

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Takes the current values as parameters instead of reading the view model, so a toggle writes
     * the negation of what was rendered; for example, if accepted is false, a tap on the row or
     * box stores true.
     */
    @Composable
    fun TermsSection(accepted: Boolean, showWarning: Boolean) {
        // Accept Terms and Conditions
        Row(
            modifier = Modifier.clickable { viewModel.accepted.value = !accepted },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // onCheckedChange ignores the value Compose passes in and negates the parameter, so it
            // matches the row's click handler.
            Checkbox(
                checked = accepted,
                onCheckedChange = { viewModel.accepted.value = !accepted },
                colors = CheckboxDefaults.colors(
                    checkedColor = QaraqTheme.colors.brand.primary,
                    uncheckedColor = QaraqTheme.colors.brand.primary,
                    checkmarkColor = QaraqTheme.colors.brand.onPrimary
                )
            )

            Spacer(modifier = Modifier.width(14.dp))

            Text(
                text = stringResource(R.string.delete_account_terms),
                modifier = Modifier.fillMaxWidth(),
                color = QaraqTheme.colors.text.primary,
                style = QaraqTheme.typography.bodyMedium
            )
        }

        // The warning and its 12dp gap are only composed while showWarning is true, so nothing
        // takes up space otherwise.
        if (showWarning) {
            Spacer(modifier = Modifier.height(12.dp))

            WarningMessage(
                WarningMessageState(
                    stringResource(R.string.delete_account_terms_not_accepted),
                    MessageKind.WARNING
                )
            )
        }
    }

    /**
     * Emits four stacked texts with no container of its own, so they are laid out by the caller's
     * Column.
     */
    @Composable
    fun FormSection() {
        Text(
            modifier = Modifier.padding(bottom = 32.dp),
            text = stringResource(R.string.account_deletion_title),
            color = QaraqTheme.colors.text.primary,
            style = QaraqTheme.typography.headlineSmall
        )

        Text(
            modifier = Modifier.padding(bottom = 4.dp),
            text = stringResource(R.string.account_deletion_form_1),
            color = QaraqTheme.colors.text.primary,
            style = QaraqTheme.typography.titleSmall
        )

        // This string resource is formatted with the literal "7" as its single argument.
        Text(
            modifier = Modifier.padding(bottom = 32.dp),
            text = stringResource(R.string.account_deletion_form_2, "7"),
            color = QaraqTheme.colors.text.primary,
            style = QaraqTheme.typography.bodyMedium
        )

        Text(
            modifier = Modifier.padding(bottom = 32.dp),
            text = stringResource(R.string.account_deletion_form_3_subtitle),
            color = QaraqTheme.colors.text.primary,
            style = QaraqTheme.typography.labelMedium
        )
    }

    /**
     * Titles and texts are paired by position, so textItems must have at least as many entries as
     * titleItems, or textItems[index] throws IndexOutOfBoundsException.
     */
    @Composable
    fun KeepItemsSection() {
        val titleItems = listOf(
            stringResource(R.string.account_delete_keep_title_1),
            stringResource(R.string.account_delete_keep_title_2)
        )
        val textItems = listOf(
            stringResource(R.string.account_delete_keep_text_1),
            stringResource(R.string.account_delete_keep_text_2)
        )
        // Read once here because the Canvas draw lambda is a DrawScope, not a composable scope, so
        // it cannot read the theme itself.
        val color = QaraqTheme.colors.text.primary

        titleItems.forEachIndexed { index, title ->
            Row(
                modifier = Modifier.padding(bottom = 16.dp)
            ) {
                // bullet point
                Canvas(
                    modifier = Modifier
                        .padding(
                            start = 8.dp,
                            top = 10.dp,
                            end = 8.dp
                        )
                        .size(6.dp)
                ) {
                    // With no radius or center given, drawCircle fills the 6dp box: radius 3dp,
                    // centred in it.
                    drawCircle(color = color)
                }

                Column {
                    Text(
                        text = title,
                        color = color,
                        style = QaraqTheme.typography.titleSmall
                    )
                    Text(
                        text = textItems[index],
                        color = color,
                        style = QaraqTheme.typography.bodyMedium
                    )
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = ComposeView(requireContext())
        // Called before setContent, with false as the second argument.
        applyInsetsAndContent(view, false)
        view.setContent {
            // The theme is chosen from the label of the preference fetched through Koin on each
            // composition of this lambda.
            QaraqTheme(get<AppPreferences>().themePreference.label) {
                // verticalScroll is applied before padding, so the 16dp padding sits inside the
                // scrolling area and scrolls with the content.
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .padding(16.dp)
                ) {
                    FormSection()
                    KeepItemsSection()
                    TermsSection(viewModel.accepted.value, viewModel.showTermsWarning.value)
                    // The delete button (it marks the attempt, then opens the confirm dialog once the terms are
                    // accepted) and the top of the view model's dialog stack.
                    StandardButton(StandardButtonState(stringResource(R.string.account_deletion_cta), level = 2,
                        onClick = DeleteAccountConfirmAction(this@DeleteAccountFragment, viewModel.showTermsWarning, viewModel.accepted)))
                    // observeAsState yields null until contentState first emits, and content() may
                    // also give null; in either case no dialog is drawn. Otherwise the returned
                    // function is invoked and its result passed to ShowDialog.
                    viewModel.contentState.observeAsState().value?.content()?.let { ShowDialog(it()) }
                }
            }
        }
        return view
    }

    /**
     * Observing with viewLifecycleOwner stops delivery when the view is destroyed and avoids
     * stacking observers when the view is recreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observe emitted events
        viewModel.events.observe(viewLifecycleOwner) { event ->
            handleEvent(event)
        }
    }

    /**
     * A new DeleteAccountEventHandler is built for each event, given this fragment, and invoked
     * with the command.
     */
    private fun handleEvent(event: app.viewmodel2.NavigationViewModel.NavigationCommand) = DeleteAccountEventHandler(this)(event)
}
