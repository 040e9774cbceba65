/*
 * Supplies the two-argument content body for CheckoutAddressesFragment. It obtains an
 * AppPreferences instance from the scope held by z3_2.G and draws CheckoutLoginLambda, built from
 * the stored time and the fragment, inside QaraqTheme.Content with the preferences' dark-theme
 * flag.
 */
package app.screens

import androidx.compose.ui.platform.z3_2
import com.altetor.qoqa.views.fragments.CheckoutAddressesFragment
import kotlin.jvm.internal.Lambda
import org.joda.time.DateTime
import app.models.AppPreferences
import colors.QaraqTheme

internal class CheckoutAddressesContent2(private val time: DateTime, private val fragment: CheckoutAddressesFragment) :
        Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as d2.g_2
        // When the flags masked with 0xB equal 2 and composer.r() is true, only composer.v() runs.
        // For example, flags 2 skip the body and flags 3 do not.
        if (((p2 as Number).toInt() and 0xB) == 2 && composer.r()) {
            composer.v()
        } else {
            composer.e(860969189)
            // This throws IllegalStateException with the given message if z3_2.G is null.
            val koinApplication = checkNotNull(z3_2.G) { "KoinApplication has not been started" }
            val koinScope = koinApplication.a.d
            composer.e(511388516)
            val changed = composer.H(null) or composer.H(null)
            val remembered = composer.f()
            // The preferences are looked up again only on a reported change or while the slot
            // holds the empty marker; otherwise the remembered instance is reused.
            val preferencesInstance = if (changed || remembered === d2.g_2.a_2.a) {
                tl.e0_2.a(AppPreferences::class.java, koinScope, null, null, composer)
            } else {
                remembered
            }
            composer.F()
            composer.F()
            QaraqTheme.Content((preferencesInstance as AppPreferences).themeSettings().darkTheme,
                    androidx.activity.o_2.q(composer, -280048344, CheckoutLoginLambda(time, fragment)), composer, 0x30, 0)
        }
        return Unit
    }

}
