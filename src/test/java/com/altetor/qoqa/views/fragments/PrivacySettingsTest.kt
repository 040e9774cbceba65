/*
 * Checks that saving the consent SDK's choices from the account menu's privacy row reaches
 * Firebase's consent mode. Consents are set in Usercentrics up front, and the shadow records in
 * `given` the consent map handed to Firebase. Teardown clears the consents and that record so each
 * test starts with neither.
 */
package com.altetor.qoqa.views.fragments

import android.app.AlertDialog
import android.content.DialogInterface
import androidx.compose.ui.semantics.SemanticsActions
import app.checkout.clickables
import app.checkout.texts
import app.deeplink.ShadowFirebaseAnalyticsConsent
import ch.alpsoft.qoqa.ui.R
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType
import com.usercentrics.sdk.Usercentrics
import com.usercentrics.sdk.UsercentricsServiceConsent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The account menu's privacy settings row opens the consent SDK's second layer (ConsentManager), and the
 * choices saved there go to Firebase's consent mode.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseAnalyticsConsent::class])
class PrivacySettingsTest {
    /**
     * No request needs an answer, so the stub returns null for every one.
     */
    private val app by lazy { AppOnLocalServer { null } }

    @After
    fun tearDown() {
        app.close()
        Usercentrics.setConsents(emptyList())
        ShadowFirebaseAnalyticsConsent.given = null
    }

    @Test
    fun turningAServiceOffInThePrivacySettingsDeniesAnalytics() {
        Usercentrics.setConsents(listOf(UsercentricsServiceConsent("firebase", true), UsercentricsServiceConsent("appsflyer", true)))
        val (_, fragment) = app.open(R.id.accountFragment)
        val row = clickables(fragment.requireView()).first { fragment.getString(R.string.list_item_privacy_settings) in it.texts() }
        // Cleared after the screen opens, so only the consent set by saving is checked.
        ShadowFirebaseAnalyticsConsent.given = null
        row.config[SemanticsActions.OnClick].action!!.invoke()
        app.idle(500)

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(listOf("firebase", "appsflyer"), (0 until dialog.listView.count).map { dialog.listView.getItemAtPosition(it).toString() })
        // The click toggles the second service, which is on, to off.
        dialog.listView.performItemClick(dialog.listView.getChildAt(1), 1, 1L) // appsflyer off
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.idle(500)

        assertEquals(listOf(true, false), Usercentrics.getConsents().map { it.status })
        // With the second service off, analytics storage is denied even though the first stays on.
        assertEquals(ConsentStatus.DENIED, ShadowFirebaseAnalyticsConsent.given?.get(ConsentType.ANALYTICS_STORAGE))
    }
}
