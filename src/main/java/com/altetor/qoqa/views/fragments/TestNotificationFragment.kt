/*
 * A fragment that draws the notification diagnostic in Compose. onCreateView hosts
 * TestNotificationContent inside the theme, and that composable observes the view model's status
 * title and step list. Each step becomes an AnalysisStep, with its status mapped from the status
 * ordinal and an action that starts the step's intent if it has one. When any step has status
 * ordinal 3, a retry button calls initSteps to run the steps again.
 */
package com.altetor.qoqa.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.alpsoft.qoqa.ui.R
import app.ui.components.AnalysisStep
import app.ui.components.AnalysisStepState
import app.ui.components.InputQaraqDialog
import app.ui.components.StandardButtonState
import org.koin.androidx.compose.koinViewModel
import app.screens.BaseFragment
import colors.QaraqTheme
import app.viewmodel2.TestNotificationViewModel

/**
 * Screen showing the test notification diagnostic steps.
 */
class TestNotificationFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // The screen reads the theme's colours and type, so it draws inside the theme.
                QaraqTheme.ProvideTheme {
                TestNotificationContent()
                }
            }
        }

    @Composable
    private fun TestNotificationContent() {
        val viewModel = koinViewModel<TestNotificationViewModel>()
        // Holds the status title resource, which is null until the LiveData first emits.
        val installationId by viewModel.statusTitleResource.observeAsState()
        // Gives "title: status" when a status resource exists, and only the title while it is
        // null.
        val message = stringResource(R.string.test_notification_diag_title) +
            (installationId?.let { ": " + stringResource(it) } ?: "")
        Text(
            text = message,
            modifier = Modifier.padding(bottom = 24.dp),
            style = QaraqTheme.typography.bodyLarge,
            color = QaraqTheme.colors.text.primary
        )
        val testSteps by viewModel.steps.observeAsState()
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Until the steps LiveData emits, testSteps is null and no step rows are drawn.
            testSteps?.forEach { stepInfo ->
                AnalysisStep(
                    AnalysisStepState(
                        stringResource(stepInfo.titleResource),
                        stepInfo.messageResource?.let { stringResource(it) },
                        stepInfo.actionTextResource?.let { stringResource(it) },
                        startTestNotificationIntent(stepInfo),
                        stepInfo.toStepState()
                    )
                )
                // Draws a 1dp divider after every step, including the last.
                Spacer(
                    modifier = Modifier
                        .height(1.dp)
                        .fillMaxSize()
                        .background(QaraqTheme.colors.background.default)
                )
            }
            // The fourth status (ordinal 3) is the failed one
            if (testSteps?.any { it.status.ordinal == 3 } == true) {
                // Adds space between the last divider and the retry button.
                Spacer(modifier = Modifier.height(24.dp))
                // Clicking the button runs the steps again through initSteps.
                InputQaraqDialog(
                    StandardButtonState(
                        stringResource(R.string.notification_solver_retry),
                        null,
                        true,
                        2,
                        loading = false,
                        onClick = { viewModel.initSteps() }),
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }

    /**
     * Maps ordinals 0 to 3 onto the four AnalysisStep statuses in the same order; any other
     * ordinal throws NoWhenBranchMatchedException.
     */
    private fun TestNotificationViewModel.TestNotificationStep.toStepState() =
        when (status.ordinal) {
            0 -> AnalysisStepState.StepStatus.TO_DO
            1 -> AnalysisStepState.StepStatus.IN_PROGRESS
            2 -> AnalysisStepState.StepStatus.SUCCESS
            3 -> AnalysisStepState.StepStatus.FAILURE
            else -> throw NoWhenBranchMatchedException()
        }

    /**
     * Returns a lambda instead of starting the activity, so the intent starts only when the step's
     * action is tapped; a step with a null intent does nothing.
     */
    private fun startTestNotificationIntent(
        stepInfo: TestNotificationViewModel.TestNotificationStep
    ) = {
        if (stepInfo.intent != null) startActivity(stepInfo.intent)
    }
}
