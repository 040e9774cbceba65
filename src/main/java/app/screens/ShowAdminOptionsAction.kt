/*
 * Builds the admin and debug menu for the other screen and shows it as a single-choice dialog.
 * Options are collected as label and action pairs: preview entries depend on the current user's
 * permissions, and debug or internal builds add a separator, four server endpoint choices and a
 * fixed list of test actions. The labels go to the dialog in list order, and ActionDialogListener
 * gets the same list, so a tapped position and its action stay aligned.
 */
package app.screens

import ch.altetor.api.json_api.User
import com.altetor.qoqa.views.fragments.OtherFragment
import app.api2.ServerUrls
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlin.jvm.internal.Lambda
import app.support2.ViewUtils

class ShowAdminOptionsAction(val fragment: OtherFragment) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        val options = ArrayList<Pair<String, Any>>()
        val userState = fragment.cartService.user
        // With no user in cartService, both preview entries are skipped, but the debug entries
        // below can still fill the menu.
        if (userState != null) {
            if (userState.can(User.Option.PREVIEW_OFFER)) {
                val bk = ShowAuthDialogAction(fragment)
                options.add(Pair("Preview offer", bk))
            }
            if (userState.can(User.Option.PREVIEW_POST)) {
                val bk = ShowOtherDialogAction(fragment)
                options.add(Pair("Preview post", bk))
            }
        }
        // Either build check alone is enough to add the debug section.
        if (ViewUtils.isDebugBuild(fragment.context) || ViewUtils.isInternalBuild(fragment.context)) {
            options.add(Pair("---- DEBUG ----", UnitLambda))
            val ninja = Pair("\ud83e\udd77 ninja", ServerUrls("https://api.ninja.example/", "https://analytics.ninja.example/"))
            val shogun = Pair("\ud83d\udde1\ufe0f shogun", ServerUrls("https://api.shogun.example/", "https://analytics.shogun.example/"))
            val prod = Pair("\u26a0\ufe0f PRODUCTION \u26a0\ufe0f", ServerUrls("https://api.production.example/", "https://analytics.production.example/"))
            val locale = Pair("\ud83c\udfe0 LOCALE", ServerUrls("https://10.0.2.2/", "https://10.0.2.2/"))
            // The four endpoint pairs keep this order in the menu; each is wrapped in
            // SaveServerUrlsAction and labelled with an "API: " prefix.
            val serverUrls = listOf(ninja, shogun, prod, locale)
            val destination = ArrayList(serverUrls.map { pair ->
                val bk = SaveServerUrlsAction(fragment, pair.second)
                Pair("API: " + pair.first, bk)
            })
            options.addAll(destination)
            // The two toggle labels show the opposite of the stored value: with no
            // datatrans_test_mode stored, the default true makes the label end in false, and with
            // no toast_error stored the label ends in true.
            val view = listOf<Pair<String, Any>>(
                Pair("Preview announcement", OtherContextDialogAction(fragment)),
                Pair("Get push with message", PushMessageSampleAction(fragment)),
                Pair("Maintenance Test", OtherFragmentScopeLauncher(fragment)),
                Pair("Get push with URL", ShowOtherSnackbar(fragment)),
                Pair("Get push with deep link to qwine", OtherShareMessage(fragment)),
                Pair("Get push with relative link", SendTestNotificationAction(fragment)),
                Pair("Push offer \ud83e\udd53 (legacy)", OtherFragmentTestNotification(fragment)),
                Pair("Push offer \ud83e\udd53 (new)", OtherSendTestPush(fragment)),
                Pair("Push offers \ud83e\udd53 (new)", SendTestPushLambda(fragment)),
                Pair("Copy FCM token (push)", CopyTokenAction(fragment)),
                Pair("Log with token", OtherFragmentContextProvider(fragment)),
                Pair("Set Datatrans test mode to: " + !this.fragment.trackerService.preferences.getBoolean("datatrans_test_mode", true), ToggleDatatransTestMode(fragment)),
                Pair("Set Toast ERROR to: " + !this.fragment.trackerService.debugPreferences().getBoolean("toast_error", false), ToggleToastErrorLambda(fragment)),
                Pair("Test OnboardingNotificationsFragment", NavigateToOnboardingNotificationsAction(fragment)),
            )
            options.addAll(view)
        }
        // This branch is reached only when no preview option is granted on a build that is neither
        // debug nor internal; the error is logged and no dialog appears.
        if (options.isEmpty()) {
            timber.log.Timber.e("No admins options!")
        } else {
            // A fragment without a context shows nothing and logs nothing.
            fragment.context?.let { context ->
                val builder = MaterialAlertDialogBuilder(context, ViewUtils.dialogTheme(context))
                val itemNames = options.map { pair ->
                    pair.first
                }.toTypedArray()
                val cb = ActionDialogListener(1, options)
                // -1 leaves no item checked at first; itemNames is mapped from options, so index i
                // in the dialog is options[i].
                builder.setSingleChoiceItems(itemNames, -1, cb)
                builder.show()
            }
        }
    }
}
