package app.screens

import ch.altetor.api.json.Survey
import com.altetor.qoqa.views.fragments.AccountAlertsFragment
import app.checkout.ui.WebViewUrlOpener

class SurveyItemContent(val survey: Survey, val fragment: AccountAlertsFragment) :
    Function3<t1.g_2, d2.g_2, Int, Unit> {
    override fun invoke(p1: t1.g_2, p2: d2.g_2, p3: Int) {
        val checked = p3;
        if ((checked and 0x51) == 16 && p2.r()) {
            p2.v();
        } else {
            // requireActivity throws if the fragment is not attached, so this must only run while
            // it is.
            val requireActivity = fragment.requireActivity();
            val createPaddingValues = ej.b_2.e(16f, 16f, 24f, 2)
            // The p1 scope is not read; the survey uses only captured values.
            SurveyEntryPoint.showSurvey(SurveyEntryPointState(survey, WebViewUrlOpener(requireActivity), createPaddingValues), null, p2, 8, 2)
        }
    }
}
