/*
 * Base activity that picks a Koin scope and applies the stored language to the context before the
 * activity is attached. On every resume it shows the debug notification and logs the resume to
 * Crashlytics. In debug or staging builds whose overridden API URL starts with the checked prefix,
 * it also flashes the status bar and shows a warning dialog. The flashing animator lives from
 * onResume until onPause, which cancels and clears it.
 */
package app.base

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import app.di.DebugInfoNotifier
import app.models.LanguageModel
import app.utils.alertTheme
import app.utils.isDebugBuild
import app.utils.isStagingBuild
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.altetor.qoqa.QoqaApp
import org.koin.android.ext.android.get
import org.koin.android.ext.android.getKoin
import org.koin.android.scope.AndroidScopeComponent
import org.koin.android.scope.createScope
import org.koin.core.component.getScopeId
import org.koin.core.scope.Scope
import java.util.Locale

abstract class BaseActivity : AppCompatActivity(), AndroidScopeComponent {

    /**
     * Must be assigned before anything reads it; attachBaseContext runs before onCreate, so it is
     * set first.
     */
    override lateinit var scope: Scope

    /**
     * Holds the running status-bar animator so onPause can stop it; it is null while none runs.
     */
    private var statusBarAnimator: ValueAnimator? = null

    override fun attachBaseContext(newBase: Context) {
        // Reuses a scope already registered under this activity's scope id, otherwise creates one
        // bound to this activity.
        val injectedLocalScope =
            getKoin().getScopeOrNull(getScopeId())

        scope = when {
            injectedLocalScope != null -> {
                injectedLocalScope
            }
            else -> {
                createScope(this)
            }
        }
        // The language is read before super.attachBaseContext so the wrapped context loads
        // resources for it; for example, currentLanguage "fr" gives Locale("fr"), which becomes
        // the default and the configuration locale.
        val languageModel = get<LanguageModel>()
        val currentLanguage = languageModel.currentLanguage
        val locale = Locale(currentLanguage)
        Locale.setDefault(locale)
        val context = newBase.run {
            // On API 24 and above the locale is set on the configuration and a new context is
            // built from it; below 24 the existing resources are updated in place and newBase
            // itself is passed on.
            if (Build.VERSION.SDK_INT >= 24) {
                createConfigurationContext(resources.configuration.apply { setLocale(locale) })
            } else {
                val resources = resources
                resources.configuration.apply {
                    this.locale = locale
                    resources.updateConfiguration(this, resources.displayMetrics)
                }
                this
            }
        }
        super.attachBaseContext(context)
    }

    override fun onPause() {
        // Cancelling stops the infinite animation from writing to the status bar while paused;
        // onResume builds a new animator when the condition holds.
        statusBarAnimator?.cancel()
        statusBarAnimator = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so the notification and the log line repeat every time the activity
        // comes back to the foreground.
        val debugInfoNotifier = get<DebugInfoNotifier>()
        debugInfoNotifier.showDebugNotification()
        val logger = FirebaseCrashlytics.getInstance()
        logger.log("I/BaseActivity: ${javaClass.simpleName}: onResume")
        if (isDebugBuild() || isStagingBuild()) {
            val serverUrls = QoqaApp.INSTANCE
                .getServerUrlsOverride()
            // A null override or a null apiUrl makes the comparison with true fail, so no flashing
            // and no dialog happen then.
            val isProd = serverUrls
                ?.apiUrl
                ?.startsWith("https://api.shop.example/") == true
            if (isProd) {
                // This flag must be set for window.statusBarColor to be drawn.
                window.addFlags(
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                )
                // Five keyframes, black, red, black, yellow, black, over 1200 ms; each cycle
                // begins and ends on black, so RESTART loops without a jump, and INFINITE means
                // only onPause stops it.
                val valueAnimator: ValueAnimator = ValueAnimator.ofArgb(
                    Color.BLACK,
                    Color.RED,
                    Color.BLACK,
                    Color.YELLOW,
                    Color.BLACK
                )
                with(valueAnimator) {
                    repeatMode = ValueAnimator.RESTART
                    repeatCount = ValueAnimator.INFINITE
                    duration = 1200L
                    addUpdateListener { animation ->
                        window.statusBarColor = animation.animatedValue as Int
                    }
                    start()
                }
                statusBarAnimator = valueAnimator
                // The dialog is shown again on every resume while the condition holds.
                val themeRes = alertTheme()
                MaterialAlertDialogBuilder(this, themeRes)
                    .setMessage("ATTENTION, c'est la production ;)")
                    .setPositiveButton("Je suis un ouf!", null)
                    .show()
            }
        }
    }
}
