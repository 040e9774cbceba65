/*
 * Activity that hosts a web page in Compose under the app theme. It reads the url and title from
 * the extras that IntentBuilder.createIntent puts on the launching intent. It also holds the web
 * view's pending file chooser callback and completes it from onActivityResult.
 */
package com.altetor.qoqa.views.activities

import timber.log.Timber
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat
import ch.alpsoft.qoqa.ui.R
import org.koin.androidx.compose.get
import app.base.BaseActivity
import app.models.AppPreferences
import colors.AppTheme

class WebViewActivity : BaseActivity() {

    /**
     * Set elsewhere when a file chooser opens, then answered and cleared once a result with
     * request code 1 arrives.
     */
    var fileChooserCallback: ValueCallback<Array<Uri>>? = null

    val url by lazy { intent.getStringExtra("url").orEmpty() }
    private val title by lazy { intent.getStringExtra("title").orEmpty() }

    private val finishWithAnimation: Boolean = true

    override fun finish() {
        // The slide transition is applied after super.finish so it replaces the default exit
        // animation.
        super.finish()
        if (finishWithAnimation) {
            overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == 1) {
            Timber.d(intent.toString())
            // parseResult turns the result code and intent into the chosen Uris, or null when the
            // result is not OK. Clearing the callback afterwards means it is answered only once.
            fileChooserCallback?.onReceiveValue(
                WebChromeClient.FileChooserParams.parseResult(
                    resultCode,
                    intent
                )
            )
            fileChooserCallback = null
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the content draw behind the system bars, leaving insets to the composed content.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            val appearanceService = get<AppPreferences>()
            AppTheme(appearanceService.themePreference.label) {
                WebViewContentLambda(this@WebViewActivity)()
            }
        }
    }

    object IntentBuilder {

        @JvmStatic
        fun createIntent(context: Context, url: String, title: String?): Intent {
            return Intent(
                context,
                WebViewActivity::class.java
            ).apply {
                putExtra("url", url)
                putExtra("title", title)
            }
        }
    }
}
