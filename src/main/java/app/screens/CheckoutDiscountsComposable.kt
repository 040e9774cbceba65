package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.altetor.qoqa.views.fragments.CheckoutDiscountsFragment
import app.models.AppPreferences
import org.joda.time.DateTime
import org.koin.android.ext.android.get
import colors.AppTheme

class CheckoutDiscountsComposable(
        @JvmField val time: DateTime,
        @JvmField val fragment: CheckoutDiscountsFragment,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Looks up AppPreferences from the started Koin application
        // Throws when no Koin application has been started, so this must not compose before
        // startup.
        // AppPreferences is looked up when the slot holds no remembered value.
        val appComponent = remember { fragment.get<AppPreferences>() }
        // The theme follows the preference value read during this composition.
        AppTheme(appComponent.themePreference.label) { CheckoutDiscountsContentLambda(time, fragment)() }
    }
}
