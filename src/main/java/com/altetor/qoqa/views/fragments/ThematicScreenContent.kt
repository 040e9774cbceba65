/*
 * Renders the thematic screen from the view model's screenState LiveData inside a full-size Box.
 * While the state is loading or has no thematic, it shows a centred, accent-coloured loader.
 * Otherwise it shows a scrolling column with the thematic, an optional push-topic switch with an
 * information message, and a call-to-action button. The close column is placed after the content
 * in the same Box, so Compose draws it above the content in the top end corner.
 */
package com.altetor.qoqa.views.fragments

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import ch.alpsoft.qoqa.ui.R
import app.ui.components.ActionButton
import app.ui.components.InputQaraqDialog
import app.ui.components.MessageKind
import app.ui.components.StandardButtonState
import app.ui.components.StatusBannerKt
import app.ui.components.SwitchSelectorState
import app.ui.components.ThematicView
import app.ui.components.WarningMessage
import app.ui.components.WarningMessageState
import app.widgets.IconKind
import colors.AppTheme
import colors.LocalColors
import app.viewmodel2.PushTopicFilter
import ch.altetor.api.json.PushTopicKind

/**
 * Content of the thematic screen: the thematic with its notification switch and call to action,
 * or a loader while it is not available, plus a close button in the top end corner.
 */
class ThematicScreenContent(val fragment: ThematicFragment, val view: ComposeView) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
            // applyInsetsAndContent runs on every pass through the body, before any layout, whether
            // or not the thematic is loaded.
            fragment.applyInsetsAndContent(view)
            Box(Modifier.fillMaxSize()) {
                // observeAsState yields null while the LiveData holds no value, and the check
                // below treats null as loading.
                val uiState = fragment.viewModel.screenState.observeAsState()
                val value = uiState.value
                // Because && binds tighter than ||, this reads as (state present and isLoading) or
                // no thematic. The loader shows for a null state, a loading state or a missing
                // thematic; isLoading false with a thematic present takes the else branch.
                if (value != null && value.isLoading || uiState.value?.thematic == null) {
                    CircularProgressIndicator(Modifier.align(Alignment.Center), color = AppTheme.colors.palette.accent)
                } else {
                    val scrollModifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())
                    val columnModifier = scrollModifier.background(LocalColors.current.background.value)
                    Column(columnModifier) {
                        val value2 = uiState.value
                        // Re-reads the state inside the Column lambda; when no thematic is present
                        // the column stays empty.
                        val thematic = if (value2 != null) value2.thematic else null
                        if (thematic != null) {
                            val pushTopicId = thematic.pushTopicId
                            val viewModel = fragment.viewModel
                            val topicId = thematic.pushTopicId
                            val subscribed: LiveData<Boolean>
                            // Without a push topic id the switch source is a constant false
                            // LiveData. With one, the pushTopics LiveData is mapped through
                            // PushTopicFilter for that id to a Boolean.
                            if (topicId == null) {
                                subscribed = MutableLiveData(false)
                            } else {
                                subscribed = viewModel.pushTopics.map { PushTopicFilter<List<PushTopicKind>, Boolean>(topicId).apply(it) }
                            }
                            // The same observed state drives the switch and is handed to
                            // ThematicTopicPushLambda, so the click handler gets the state the
                            // switch displays.
                            val subscribedState = subscribed.observeAsState()
                            val imageUrl = thematic.imageUrl
                            // A missing or blank image URL gets a 40dp top spacer before
                            // ThematicView; when an image is present, no spacer is added.
                            if (imageUrl == null || imageUrl.isBlank()) {
                                Spacer(Modifier.height(40.dp))
                            }
                            ThematicView(thematic)
                            // The switch, the 16dp gap and the GLOBAL information message appear
                            // only when the thematic has a push topic id.
                            if (pushTopicId != null) {
                                // Both null, before anything is emitted, and false show the switch
                                // off.
                                val enabled = subscribedState.value == true
                                val label = view.context.getString(R.string.enable_temporary_notifications)
                                // Clicking the switch runs ThematicTopicPushLambda with the
                                // fragment, the topic id and the observed subscription state.
                                val switchState = SwitchSelectorState(enabled = enabled, title = label, icon = IconKind.BELL, onClick = ThematicTopicPushLambda(fragment, pushTopicId, subscribedState))
                                val padding = 16.dp
                                StatusBannerKt(switchState, Modifier.padding(horizontal = padding))
                                Spacer(Modifier.height(padding))
                                val info = stringResource(R.string.information_on_temporary_notifications)
                                val messageKind = MessageKind.GLOBAL
                                val infoModifier = Modifier.padding(horizontal = padding)
                                WarningMessage(WarningMessageState(info, messageKind, infoModifier))
                            }
                            // The call-to-action button is framed by 40dp spacers above and below.
                            val spacing = 40.dp
                            Spacer(Modifier.height(spacing))
                            val cta = stringResource(R.string.thematic_cta)
                            val onClick = ComposeViewNavigateBackLambda(view)
                            // The level 2 button state is passed as is, and the button fills the
                            // width minus 16dp on each side.
                            InputQaraqDialog(StandardButtonState(cta, level = 2, onClick = onClick), Modifier.padding(horizontal = 16.dp).fillMaxWidth())
                            Spacer(Modifier.height(spacing))
                        }
                    }
                }
                val closePadding = 16.dp
                // The close column fills the width and aligns its child to the end, which keeps
                // the button 16dp from the top and end edges whichever branch rendered above.
                val paddedCloseModifier = Modifier.fillMaxWidth().padding(top = closePadding, end = closePadding)
                Column(paddedCloseModifier, Arrangement.Top, Alignment.End) {
                    // The close button goes back, as the call to action does.
                    ActionButton(onClick = ComposeViewNavigateBackLambda(view))
                }
            }
    }
}
