package app.screens

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.altetor.qoqa.views.fragments.AccountBookmarksFragment
import colors.AppTheme
import app.models.AppPreferences
import org.koin.core.context.GlobalContext

class AccountBookmarksContent(private val fragment: AccountBookmarksFragment, private val onBackClick: () -> Unit) {
    @Composable
    operator fun invoke() {
            // Fails fast when no KoinApplication exists, instead of resolving from null.
            val koin = GlobalContext.getOrNull()
                ?: throw IllegalStateException("KoinApplication has not been started")
            // Both keys are null, so invalid is always false and the choice rests only on the
            // cached slot.
            // resolve from Koin unless a value is already remembered
            val userPreferences = remember(null, null) { koin.get<Any>(AppPreferences::class) }
            BackHandler(onBack = onBackClick)
            // Theme mode is read on every pass. The cast throws if the resolved value is not a
            // AppPreferences.
            AppTheme(
                (userPreferences as AppPreferences).themePreference.label,
            ) { BookmarksContent(fragment) }
    }
}
