/*
 * Shows a survey card that can be dismissed. It has a question with a close button, a row of emoji
 * rating items, and below them either an opt-out button (before any rating is picked) or a
 * follow-up section (after one is picked). Tapping a rating stores the choice in local state. For
 * a logged-in user with a current survey, the tap also sends the answer in a coroutine on the view
 * model's scope. Dialogs come from a stack held in the view model's surveyStateLiveData: each
 * composition renders the top entry, and the opt-out button pushes a new one. The follow-up
 * section either hands a prefilled form URL to state.displayAction, or shows a thank-you text with
 * a close button.
 */
package app.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.ui.components.BaseItemState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import ch.alpsoft.qoqa.ui.R
import colors.LocalQoqaColors
import colors.LocalShapes as LocalQoqaShapes
import colors.LocalQoqaTypography
import app.ui.components.ShowDialog as AlertDialogWidget
import app.ui.components.CloseButton as CloseIconButton
import app.ui.components.InputQaraqDialog
import app.ui.components.StandardButtonState
import kotlinx.coroutines.launch
import app.support2.CoroutineErrorHandler
import org.koin.androidx.compose.koinViewModel
import app.viewmodel2.SurveyViewModel
import app.viewmodel2.sendSurveyAnswer
import colors.QoqaTheme

@Composable
fun SurveyScreen(
    state: SurveyEntryPointState,
    viewModel: SurveyViewModel = koinViewModel(),
) {
    // Dismissal lives only in remembered local state. Once it is true the card is skipped, but
    // only while this composable stays in the composition.
    var isDismissed by remember { mutableStateOf(false) }
    // Holds the value of the tapped rating item, and null means nothing is chosen. It drives the
    // item fading, the item enlarging, and whether the opt-out button or the follow-up section is
    // shown.
    val selectedRating = remember { mutableStateOf<String?>(null) }
    // observeAsState yields null until the LiveData has a value, so no dialog is rendered before
    // then.
    val viewState by viewModel.surveyStateLiveData.observeAsState()
    // Only the top dialog is shown, if any. content() leaves it on the stack.
    val dialogArgs = viewState?.content()
    // The entry is a composable lambda. Calling theArgs() here, during composition, builds the
    // state that the dialog widget is given.
    dialogArgs?.let { theArgs -> AlertDialogWidget(theArgs()) }
    // One interaction source is shared by every rating item. Because their clickable uses
    // indication = null, a tap shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // This early return comes after the dialog is rendered, so a pending dialog still shows after
    // the card is dismissed.
    if (isDismissed) return

    val survey = state.survey
    val formUrl = survey.formUrl
    val ratingItems = survey.ratingItems
    // The card is clipped first, then padded outside by state.padding, then filled with the
    // background, and finally padded inside by 16dp. The caller's modifier is applied last.
    Column(
        modifier =
            Modifier
                .clip(QoqaTheme.shapes.card)
                .padding(state.padding)
                .fillMaxWidth()
                .background(QoqaTheme.colors.surface.secondary, QoqaTheme.shapes.card)
                .padding(16.dp)
                .then(state.modifier),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // If a question is present, the row splits its width 8:2 between the question and the
        // close button. Without a question, the close box is the only weighted child.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            survey.question?.let {
                Text(
                    text = it,
                    modifier = Modifier.weight(8f),
                    color = QoqaTheme.colors.content.primary,
                    style = QoqaTheme.typography.body,
                )
            }
            Box(
                modifier = Modifier.weight(2f),
                contentAlignment = Alignment.TopEnd,
            ) {
                CloseIconButton(
                    color = QoqaTheme.colors.surface.primary,
                    onClick = { isDismissed = true },
                )
            }
        }
        Spacer(Modifier.height(16.dp))
        // Rating items
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // A null list of rating items leaves this row empty.
            ratingItems?.forEach { ratingItem ->
                val isSelected = selectedRating.value == ratingItem.value
                // With no choice made, all items are fully opaque. For example, after "4" is
                // chosen, item "4" stays at 1.0 and every other item drops to 0.5.
                val alpha = if (isSelected || selectedRating.value == null) 1.0f else 0.5f
                Column(
                    modifier =
                        Modifier
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                            ) {
                                // The selection is set before the null check. Tapping an item
                                // whose value is null therefore sets the selection back to null,
                                // and the opt-out button returns.
                                selectedRating.value = ratingItem.value
                                val value = ratingItem.value
                                if (value != null) {
                                    // The answer is sent only when the session is logged in and
                                    // the view model has a current survey. The selection is shown
                                    // in any case.
                                    if (viewModel.sessionStore.isLoggedIn()) {
                                        val currentSurvey = viewModel.currentSurvey.value
                                        if (currentSurvey != null) {
                                            // The coroutine is launched on the view model's scope,
                                            // so it is not cancelled when this composable leaves
                                            // the composition. Its failures go to
                                            // CoroutineErrorHandler.
                                            viewModel.viewModelScope.launch(CoroutineErrorHandler()) {
                                                sendSurveyAnswer(viewModel, value, currentSurvey)
                                            }
                                        }
                                    }
                                }
                            }
                            .alpha(alpha),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The chosen item grows from 48dp to 50dp, and its emoji grows from 25sp to
                    // 30sp and tilts 15 degrees.
                    Box(
                        modifier =
                            Modifier
                                .height(if (isSelected) 50.dp else 48.dp)
                                .width(if (isSelected) 50.dp else 48.dp)
                                .background(QoqaTheme.colors.surface.primary, QoqaTheme.shapes.round),
                        contentAlignment = Alignment.Center,
                    ) {
                        ratingItem.emoji?.let {
                            Text(
                                text = it,
                                modifier =
                                    Modifier
                                        .rotate(if (isSelected) 15f else 0f)
                                        .padding(bottom = 4.dp),
                                fontSize = (if (isSelected) 30 else 25).sp,
                                textAlign = TextAlign.Center,
                            )
                        }
                    }
                    // A missing label leaves only the emoji circle.
                    ratingItem.label?.let {
                        Text(
                            text = it,
                            color = QoqaTheme.colors.content.primary,
                            textAlign = TextAlign.Center,
                            style = QoqaTheme.typography.label,
                        )
                    }
                }
            }
        }
        Spacer(Modifier.height(16.dp))

        // The opt-out button appears only before a rating is chosen. Once a rating is chosen, the
        // follow-up section replaces it.
        if (selectedRating.value == null) {
            Surface(
                modifier =
                    state.modifier
                        .size(40.dp)
                        .clip(LocalQoqaShapes.current.round)
                        .fillMaxWidth()
                        .clickable {
                            // Queue the opt-out dialog on top of any pending one
                            // (SurveyOptOutContent: its accept opts out, SurveyOptOutLambda).
                            val dialog: @Composable () -> BaseItemState = { SurveyOptOutContent(viewModel, state)(currentComposer, 0) }
                            // The new stack is written back to the LiveData value so that
                            // observers recompose and render the new top dialog. If the current
                            // value is null, push is never called and nothing is queued.
                            val dialogState = viewModel.surveyStateLiveData
                            dialogState.value = dialogState.value?.push(dialog)
                        },
                shape = LocalQoqaShapes.current.round,
                color = LocalQoqaColors.current.surface.primary,
            ) {
                Box(
                    modifier = Modifier.padding(horizontal = 24.dp),
                ) {
                    Row(
                        modifier = Modifier.align(Alignment.Center),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Column {
                            Text(
                                text = survey.uiCopy?.optOutButtonText ?: "",
                                color = LocalQoqaColors.current.content.secondary,
                                textAlign = TextAlign.Start,
                                style = LocalQoqaTypography.current.title,
                            )
                        }
                    }
                }
            }
        } else {
            // The branch is chosen on survey._formUrl, while the link below is built from
            // survey.formUrl.
            if (!survey._formUrl.isNullOrEmpty()) {
                Text(
                    buildAnnotatedString {
                        withStyle(
                            style =
                                SpanStyle(color = QoqaTheme.colors.content.primary)
                                    .merge(QoqaTheme.typography.title.toSpanStyle()),
                        ) {
                            // The title and content are two styled spans in one Text. The leading
                            // space in the second span keeps them apart.
                            append(survey.uiCopy?.nextTitleText ?: "")
                        }
                        withStyle(
                            style =
                                SpanStyle(color = QoqaTheme.colors.content.primary)
                                    .merge(QoqaTheme.typography.body.toSpanStyle()),
                        ) {
                            append(" " + (survey.uiCopy?.nextContentText ?: ""))
                        }
                    },
                )
                Spacer(Modifier.height(16.dp))
                // Pressing the button does nothing if the selection has been cleared to null in
                // the meantime.
                InputQaraqDialog(
                    state =
                        StandardButtonState(
                            text = survey.uiCopy?.nextButtonText ?: "",
                            level = 1,
                            loading = false,
                            onClick = {
                                val value = selectedRating.value
                                if (value != null) {
                                    // Prefill the form with the user's e-mail and the chosen rating
                                    val email = viewModel.sessionStore.user?.email
                                    val url =
                                        if (email != null && !email.isBlank()) {
                                            // The email and rating are appended as they are, with
                                            // no encoding. For example, a formUrl of "F", an email
                                            // of "a@b" and a rating of "4" give
                                            // "F#email=a@b&a_intro=4". A blank or missing email
                                            // gives "F#a_intro=4".
                                            formUrl + "#email=" + email + "&a_intro=" + value
                                        } else {
                                            formUrl + "#a_intro=" + value
                                        }
                                    // The finished URL is handed to the caller through
                                    // state.displayAction.
                                    state.displayAction(url)
                                }
                            },
                        ),
                    modifier = Modifier.fillMaxWidth(),
                )
            } else {
                // When there is no form URL, a thank-you title is shown in place of the follow-up
                // text.
                Text(
                    buildAnnotatedString {
                        withStyle(
                            style =
                                SpanStyle(color = LocalQoqaColors.current.content.primary)
                                    .merge(LocalQoqaTypography.current.title.toSpanStyle()),
                        ) {
                            append(survey.uiCopy?.noUrlThanksText ?: "")
                        }
                    },
                )
                Spacer(Modifier.height(16.dp))
                // This button's only effect is to set isDismissed, which hides the card on the
                // next composition.
                InputQaraqDialog(
                    state =
                        StandardButtonState(
                            text = stringResource(R.string.close_modal),
                            level = 1,
                            loading = false,
                            onClick = { isDismissed = true },
                        ),
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
    }
}
