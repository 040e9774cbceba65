/*
 * Full-screen maintenance notice. onCreate inflates the layout and checks each required child in a
 * fixed order, throwing with the first missing id. It then sets the content, wires the social
 * icons and fills the themed status bar compose view. The activity finishes itself when the
 * application-level maintenance LiveData emits false. onResume and onPause start and cancel a
 * refresh coroutine kept in the view model's pendingJob, so at most one refresh launched here runs
 * while the screen is in the foreground.
 */
package com.altetor.qoqa.views.activities

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import appstate.MaintenanceStateProvider
import ch.alpsoft.qoqa.ui.R
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.base.MaintenanceViewModel
import app.base.onPressBackCoroutine
import app.base.refreshMaintenanceCoroutine
import app.base.themeContent
import app.models.LanguageModel
import app.paymentmethod.SwitchClickListener
import app.models.AppPreferences
import colors.AppTheme

class MaintenanceActivity : AppCompatActivity() {
    private val viewModel: MaintenanceViewModel by viewModel()
    private val appPreferences: AppPreferences by inject()
    /** The language picks the social links the icons open. */
    val languageModel: LanguageModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_maintenance, null, false)

        // Look up every required child view; report the first missing id
        var missingId = R.id.facebookIcon
        val facebookIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.facebookIcon)
        if (facebookIcon != null) {
            missingId = R.id.headerImage
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.headerImage) != null) {
                missingId = R.id.iconLayout
                if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.iconLayout) != null) {
                    missingId = R.id.instagramIcon
                    val instagramIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.instagramIcon)
                    if (instagramIcon != null) {
                        missingId = R.id.statusBarModifier
                        val statusBarModifier =
                            ViewBindings.findChildViewById<ComposeView>(view, R.id.statusBarModifier)
                        if (statusBarModifier != null) {
                            missingId = R.id.subtitleMaintenance
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.subtitleMaintenance) != null) {
                                missingId = R.id.titleMaintenance
                                if (ViewBindings.findChildViewById<TextView>(view, R.id.titleMaintenance) != null) {
                                    missingId = R.id.twitterIcon
                                    val twitterIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.twitterIcon)
                                    if (twitterIcon != null) {
                                        setContentView(view as ConstraintLayout)

                                        (applicationContext as? MaintenanceStateProvider)?.apply {
                                            // Observed only if the application implements
                                            // MaintenanceStateProvider and returns a LiveData. The
                                            // observer is tied to this activity's lifecycle, and a
                                            // false value finishes the activity.
                                            getMaintenanceLiveData()
                                                ?.observe(this@MaintenanceActivity) {
                                                    if (!it) finish()
                                                }
                                        }

                                        // Each icon gets a SwitchClickListener with its own
                                        // numeric argument and this activity.
                                        instagramIcon.setOnClickListener(SwitchClickListener(9, this))
                                        facebookIcon.setOnClickListener(SwitchClickListener(4, this))

                                        // The compose view only hosts the theme wrapper, using the
                                        // saved theme preference label and the shared
                                        // themeContent.
                                        statusBarModifier.setContent {
                                            AppTheme(
                                                appPreferences.themePreference.label,
                                                themeContent
                                            )
                                        }
                                        // Returning here skips the throw below, which is reached
                                        // only when a lookup returned null.
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBackPressed() {
        // The back press is handed to the view model's coroutine in place of the default
        // behaviour. Launching it in viewModelScope lets it outlive this call.
        viewModel.viewModelScope.launch { viewModel.onPressBackCoroutine() }
    }

    override fun onPause() {
        super.onPause()
        // Stops any refresh started by onResume while the screen is not in the foreground.
        viewModel.pendingJob?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Cancelling before launching keeps a single refresh job, and storing it in pendingJob
        // lets onPause cancel it.
        viewModel.pendingJob?.cancel()
        viewModel.pendingJob = viewModel.viewModelScope.launch { viewModel.refreshMaintenanceCoroutine(this) }
    }
}
