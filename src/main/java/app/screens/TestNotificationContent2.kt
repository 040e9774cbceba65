/*
 * Two-argument callback that, outside the early branch, calls applyInsetsAndContent and obtains
 * AppPreferences. It reuses the composer's stored value unless that value is invalid or equals
 * d2.g_2.a_2.a. It then renders TestNotificationContent inside AppTheme using the preferences'
 * appearance theme.
 */
package app.screens

import com.altetor.qoqa.views.fragments.TestNotificationFragment

import colors.AppTheme

import app.models.AppPreferences

import kotlin.jvm.internal.Lambda

class TestNotificationContent2(
    private val fragment: TestNotificationFragment,
) : Lambda<Unit>(2), Function2<d2.g_2, Int, Unit> {
    override fun invoke(composer: d2.g_2, changed: Int) {
        if ((changed and 11) == 2 && composer.r()) composer.v()
        else {
            applyInsetsAndContent(fragment, fragment.contentView)
            composer.e(860969189)
            // A null androidx.compose.ui.platform.z3_2.G stops the call here with
            // IllegalStateException.
            val koinApplication = androidx.compose.ui.platform.z3_2.G
                ?: throw IllegalStateException("KoinApplication has not been started")
            val scope = koinApplication.a.d
            composer.e(511388516)
            // Boolean or does not short-circuit, so both composer.H calls always run.
            val invalid = composer.H(null) or composer.H(null)
            val remembered = composer.f()
            // A fresh value comes from tl.e0_2.a when invalid is true or the stored value equals
            // the d2.g_2.a_2.a sentinel; otherwise the stored value is reused.
            val preferences = if (invalid || remembered == d2.g_2.a_2.a) {
                tl.e0_2.a(AppPreferences::class.java, scope, null, null, composer)
            } else {
                remembered
            }
            composer.F()
            composer.F()
            AppTheme((preferences as AppPreferences).appearance.theme, androidx.activity.o_2.q(composer, 1858989599, TestNotificationContent(fragment)), composer, 48, 0)
        }
    }
}
