package app.screens

import ch.altetor.api.json.PushTopicKind
import com.altetor.qoqa.views.fragments.AccountAlertsFragment
import viewmodels.AccountAlertsViewModel
import app.viewmodel2.SurveyViewModel

/**
 * Adds lazy list items in a fixed order: sticky header, spacer, topics, grouping toggle, account
 * items, and survey.
 */
class AccountAlertsContent(
    val fragment: AccountAlertsFragment,
    val emailEnabledState: d2.a3_2<Boolean>,
    val topicKindsState: d2.a3_2<List<PushTopicKind>?>,
    val groupingState: d2.a3_2<AccountAlertsViewModel.State>,
    val surveyState: d2.a3_2<SurveyViewModel.State?>,
) : Function1<t1.l0_2, Unit> {
    override fun invoke(lazyListScope: t1.l0_2) {
        b0.d_2.f(
            lazyListScope, null,
            androidx.activity.o_2.r(2060343352, StickyHeaderContent(emailEnabledState, fragment), true), 3,
        )
        b0.d_2.b(
            lazyListScope, null,
            androidx.activity.o_2.r(1254993653, ToggleSpacerItem(emailEnabledState), true), 3,
        )
        // Null topics produce zero topic rows.
        val topicKinds = topicKindsState.value ?: emptyList()
        lazyListScope.a(
            topicKinds.size,
            null,
            TopicContentType(topicKinds, NoContentType),
            androidx.activity.o_2.r(-632812321, PushTopicsContent(topicKinds, fragment), true),
        )
        // The grouping toggle needs a signed-in user and the remote flag to be true.
        if (fragment.sessionManager.currentUser != null) {
            // resolves the view model before reading the remote flag
            fragment.alertsViewModel.interactor
            if (androidx.compose.ui.platform.o0_2.m().c("grouped_notifications_enabled")) {
                b0.d_2.b(
                    lazyListScope, null,
                    androidx.activity.o_2.r(-335465520, AccountAlertsItem(groupingState, fragment), true), 3,
                )
            }
        }
        // Checked separately, so this item is shown for any signed-in user whatever the flag.
        if (fragment.sessionManager.currentUser != null) {
            b0.d_2.b(
                lazyListScope, null,
                androidx.activity.o_2.r(-1033725497, AccountAlertsItemContent(fragment), true), 3,
            )
        }
        // This item is added for every user, signed in or not.
        b0.d_2.b(
            lazyListScope, null,
            androidx.activity.o_2.r(-1610817620, AccountAlertsItemContent2(fragment), true), 3,
        )
        val surveyViewState = surveyState.value
        // The survey item appears only when both the survey state and its current survey are
        // present.
        if (surveyViewState != null) {
            val survey = surveyViewState.currentSurvey
            if (survey != null) {
                b0.d_2.b(
                    lazyListScope, null,
                    androidx.activity.o_2.r(-777727222, SurveyItemContent(survey, fragment), true), 3,
                )
            }
        }
    }
}
