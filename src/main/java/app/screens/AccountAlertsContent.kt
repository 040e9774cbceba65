/*
 * Builds the rows of the account alerts lazy list from the fragment and four observed states.
 * invoke adds, in order, a sticky header, a spacer row, one row per push topic kind, a grouping
 * row and a further row that both need alertSettings to have a user, one row that is always added,
 * and a survey row last. Each state is read once while the list is built, so the rows follow the
 * values current at that moment.
 */
package app.screens

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import ch.altetor.api.json.PushTopicKind
import com.altetor.qoqa.views.fragments.AccountAlertsFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.viewmodel2.NotificationSettingsViewModel
import app.viewmodel2.SurveyViewModel

class AccountAlertsContent(
    val fragment: AccountAlertsFragment,
    val emailEnabledState: State<Boolean?>,
    val topicKindsState: State<List<PushTopicKind>?>,
    val groupingState: State<NotificationSettingsViewModel.State?>,
    val surveyState: State<SurveyViewModel.SurveyState?>,
) : Function1<LazyListScope, Unit> {
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.stickyHeader { StickyHeaderContent(emailEnabledState, fragment)() }
        lazyListScope.item { ToggleSpacerItem(emailEnabledState)() }
        // A null topic list counts as empty, so no topic rows are added.
        val topicKinds = topicKindsState.value ?: emptyList()
        lazyListScope.items(topicKinds.size) { PushTopicsContent(topicKinds, fragment)(it) }
        if (fragment.alertSettings.user != null) {
            // resolves the view model before reading the remote flag
            fragment.alertsViewModel.interactor
            // The grouping row needs both a user and this remote flag to be true.
            if (FirebaseRemoteConfig.getInstance().getBoolean("grouped_notifications_enabled")) {
                lazyListScope.item { AccountAlertsItem(groupingState, fragment)() }
            }
        }
        if (fragment.alertSettings.user != null) {
            lazyListScope.item { AccountAlertsItemContent(fragment)() }
        }
        lazyListScope.item { AccountAlertsItemContent2(fragment)() }
        val surveyViewState = surveyState.value
        if (surveyViewState != null) {
            val survey = surveyViewState.currentSurvey
            if (survey != null) {
                lazyListScope.item { SurveyItemContent(survey, fragment)(this) }
            }
        }
    }
}
