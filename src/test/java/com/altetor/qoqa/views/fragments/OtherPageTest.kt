package com.altetor.qoqa.views.fragments

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import app.models.AppPreferences
import app.models.LanguageModel
import app.screens.OpenVouchersAction
import app.screens.OtherLegalNoticesAction
import androidx.compose.runtime.mutableStateOf
import app.viewmodel2.OfferSpaceViewModel2
import ch.alpsoft.qoqa.ui.R
import org.junit.After
import com.altetor.qoqa.QoqaApp
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import screens.PawClickAction

/** The "Other" page (links from the server, legal notices in the webview, offer vouchers) in MainActivity on a started QoqaApp. */
@RunWith(RobolectricTestRunner::class)
class OtherPageTest {

    /** The body of the "vouchers" offer, null for 404. */
    private var vouchers: String? = null
    private val app by lazy { AppOnLocalServer { request ->
        when {
            request.startsWith("GET /v2/other_links") ->
                """[{"title":"Help","content":[{"title":"FAQ","redirect_url":"https://shop.example/faq"}]}]"""
            request.startsWith("GET /v2/websites") -> """[{"id":"1","identifier":"wwwqoqach","domain":"shop.example"}]"""
            request.startsWith("GET /v1/offers/vouchers") -> vouchers
            else -> null
        }
    } }

    @After
    fun stopServer() = app.close()

    @Test
    fun showsTheServerLinksAndOpensLegalNoticesInTheWebview() {
        val (activity, fragment) = app.open(R.id.otherFragment)
        fragment as OtherFragment
        assertTrue(fragment.view is ComposeView)
        val viewModel = fragment.getViewModel<OfferSpaceViewModel2>()

        // The screen observes the links: fetched from the server, stored, then read back from the cache.
        app.await { viewModel.links.value?.firstOrNull()?.content?.isNotEmpty() == true }
        val section = viewModel.links.value!!.single()
        assertEquals("Help", section.title)
        assertEquals("https://shop.example/faq", section.content!!.single().redirectUrl)

        // No "vouchers" offer (404): the entry stays hidden and the answer is remembered.
        app.await { viewModel.hasOfferVouchers.value == false && app.wasAsked("GET /v1/offers/vouchers") }
        assertEquals(false, viewModel.hasOfferVouchers.value)
        assertEquals(false, fragment.get<AppPreferences>().getPreferences().getBoolean("has_offre_vouchers", true))

        // Legal notices: the site's page of the app's language, in the webview, titled as the row.
        OtherLegalNoticesAction(fragment).invoke()
        var started: Intent? = null
        app.await { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        val language = fragment.get<LanguageModel>().currentLanguage
        assertEquals("https://shop.example/$language/legal_notices?no_layout=1", started!!.getStringExtra("url"))
        assertEquals(fragment.getString(R.string.other_legal_notices), started!!.getStringExtra("title"))
    }

    @Test
    fun showsTheVouchersEntryWhenTheVouchersOfferExistsAndItOpensThatOffersPage() {
        vouchers = """{"data":{"type":"offer","id":"vouchers","attributes":{}}}"""
        val (activity, fragment) = app.open(R.id.otherFragment)
        val viewModel = fragment.getViewModel<OfferSpaceViewModel2>()

        app.await { viewModel.offer.value != null }
        assertEquals("vouchers", viewModel.offer.value!!.id)
        assertEquals(true, viewModel.hasOfferVouchers.value)
        assertEquals(true, fragment.get<AppPreferences>().getPreferences().getBoolean("has_offre_vouchers", false))

        // The entry opens the offer page of the "vouchers" offer, handing it the fetched offer.
        OpenVouchersAction(fragment as OtherFragment, mutableStateOf(viewModel.offer.value)).invoke()
        app.idle(1000)
        assertEquals(R.id.offerDetailFragment, activity.navController.currentDestination?.id)
        assertEquals("vouchers", activity.navController.currentBackStackEntry?.arguments?.getString("offerID"))
    }

    @Test
    fun thePawOpensTheDebugMenuOnlyInADebugBuildAndItsServerEntryStoresTheServerUrls() {
        val (activity, fragment) = app.open(R.id.otherFragment)
        fragment as OtherFragment
        // No user and a release build: nothing to offer, so no menu opens.
        PawClickAction(fragment).invoke()
        assertNull(ShadowDialog.getLatestDialog())

        // A debug build: the menu lists the servers; on a device the activity's application is QoqaApp.
        activity.applicationInfo.flags = activity.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        ReflectionHelpers.setField(activity, "mApplication", QoqaApp.INSTANCE)
        PawClickAction(fragment).invoke()
        val menu = ShadowDialog.getLatestDialog() as AlertDialog
        val labels = (0 until menu.listView.adapter.count).map { menu.listView.adapter.getItem(it).toString() }
        val ninja = labels.indexOfFirst { it.startsWith("API: ") && it.endsWith("ninja") }
        menu.listView.performItemClick(null, ninja, ninja.toLong())
        val stored = activity.getSharedPreferences("beta-config", Context.MODE_PRIVATE).getString("server_urls", null)
        assertEquals(listOf("https://api.ninja.example/", "https://analytics.ninja.example/"),
            JSONArray(stored).let { urls -> List(urls.length()) { urls.getString(it) } })
        assertTrue(!menu.isShowing)
        // Storing them restarts the app (Koin again, the activity recreated): Robolectric cannot relaunch it.
        try { app.idle(100) } catch (relaunch: NullPointerException) { }
    }
}
